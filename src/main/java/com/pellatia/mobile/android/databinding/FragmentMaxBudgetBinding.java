/*
 * Gives typed access to the maximum rent budget layout: an EditTextWithBackEvent for the amount, a
 * title label and an error label. Both inflate methods create the layout from
 * R.layout.fragment_max_budget and pass its root to bind. bind checks the three views in order and
 * throws NullPointerException naming the first one missing. Otherwise it builds the binding around
 * the ConstraintLayout root.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.ui.EditTextWithBackEvent;

public final class FragmentMaxBudgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextWithBackEvent edtRentBudget;

  @NonNull
  public final AppCompatTextView rentBudgetTitle;

  @NonNull
  public final AppCompatTextView txtError;

  /**
   * Private so that every instance comes from bind, which has checked all three views for null.
   */
  private FragmentMaxBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextWithBackEvent edtRentBudget, @NonNull AppCompatTextView rentBudgetTitle,
      @NonNull AppCompatTextView txtError) {
    this.rootView = rootView;
    this.edtRentBudget = edtRentBudget;
    this.rentBudgetTitle = rentBudgetTitle;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaxBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaxBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_max_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaxBudgetBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that was not found
    int id;
    // The order edit text, title, error label decides which id is named when more than one view is
    // missing.
    missingId: {
      id = R.id.edt_rent_budget;
      // The lookup's generic type is inferred as EditTextWithBackEvent, so a view of another class
      // at this id fails with ClassCastException on assignment.
      EditTextWithBackEvent edtRentBudget = ViewBindings.findChildViewById(rootView, id);
      if (edtRentBudget == null) {
        break missingId;
      }

      id = R.id.rent_budget_title;
      AppCompatTextView rentBudgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentBudgetTitle == null) {
        break missingId;
      }

      id = R.id.txt_error;
      // Last lookup; reaching the return below means all three views were found.
      AppCompatTextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMaxBudgetBinding((ConstraintLayout) rootView, edtRentBudget,
          rentBudgetTitle, txtError);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
