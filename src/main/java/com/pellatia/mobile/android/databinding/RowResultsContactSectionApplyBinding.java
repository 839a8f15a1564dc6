/*
 * Holds the three buttons of the apply contact section, which sits on a ConstraintLayout root. The
 * section can be inflated alone or bound to an existing view. RowResultItemPremiumPlacardBinding
 * binds it on its included section, so a button missing there surfaces as this class's exception.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsContactSectionApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCall;

  @NonNull
  public final AppCompatButton buttonEmail;

  @NonNull
  public final AppCompatButton textApply;

  private RowResultsContactSectionApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCall, @NonNull AppCompatButton buttonEmail,
      @NonNull AppCompatButton textApply) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonEmail = buttonEmail;
    this.textApply = textApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsContactSectionApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsContactSectionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so bind gets the section's
    // own root. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_results_contact_section_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsContactSectionApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so at most one missing id is
      // reported per call.
      id = R.id.button_call;
      AppCompatButton buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_email;
      AppCompatButton buttonEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmail == null) {
        break missingId;
      }

      id = R.id.text_apply;
      AppCompatButton textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      // The root is cast, not checked, so calling bind on a view that is not a ConstraintLayout
      // throws ClassCastException after all three buttons were found.
      return new RowResultsContactSectionApplyBinding((ConstraintLayout) rootView, buttonCall,
          buttonEmail, textApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
