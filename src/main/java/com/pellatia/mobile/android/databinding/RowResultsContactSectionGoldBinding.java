/*
 * Holds the call and email buttons and the divider view of the gold contact section, whose root is
 * a LinearLayout. Inflate creates the layout and passes its root to bind. bind resolves each child
 * by id and throws on the first one missing, so a returned binding has all three fields set.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsContactSectionGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonCall;

  @NonNull
  public final AppCompatButton buttonEmail;

  /**
   * Typed as a plain View, so any view class carrying the verticalDivider2 id satisfies the
   * lookup.
   */
  @NonNull
  public final View verticalDivider2;

  private RowResultsContactSectionGoldBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonCall, @NonNull AppCompatButton buttonEmail,
      @NonNull View verticalDivider2) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonEmail = buttonEmail;
    this.verticalDivider2 = verticalDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsContactSectionGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsContactSectionGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so bind always receives the
    // LinearLayout root. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_results_contact_section_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsContactSectionGoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same button_call and button_email ids appear in the apply contact section binding;
      // lookups here search only under this rootView.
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

      id = R.id.verticalDivider2;
      View verticalDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider2 == null) {
        break missingId;
      }

      // The cast happens after the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view exception.
      return new RowResultsContactSectionGoldBinding((LinearLayout) rootView, buttonCall,
          buttonEmail, verticalDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
