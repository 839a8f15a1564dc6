/*
 * Wraps one inflated row_results_small_contact_section tree and exposes its call, email and apply
 * controls, three Groups and three divider views as final fields. Both inflate overloads end in
 * bind. bind looks up each required child by id and builds the object only when every lookup
 * succeeds. Otherwise it throws, naming the first id it could not find. The fields are set once in
 * the private constructor, so a binding keeps pointing at the views of the tree it was bound to.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsSmallContactSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCall;

  @NonNull
  public final AppCompatButton buttonEmail;

  /**
   * In a ConstraintLayout a Group refers to other views by id, so setting its visibility shows or
   * hides all its members together. groupApply, groupCall and groupEmail let the apply, call and
   * email parts be toggled as units.
   */
  @NonNull
  public final Group groupApply;

  @NonNull
  public final Group groupCall;

  @NonNull
  public final Group groupEmail;

  @NonNull
  public final AppCompatButton textApply;

  @NonNull
  public final View viewApplyAndCallSeprator;

  @NonNull
  public final View viewCallBackground;

  @NonNull
  public final View viewEmailSeparator;

  private RowResultsSmallContactSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCall, @NonNull AppCompatButton buttonEmail,
      @NonNull Group groupApply, @NonNull Group groupCall, @NonNull Group groupEmail,
      @NonNull AppCompatButton textApply, @NonNull View viewApplyAndCallSeprator,
      @NonNull View viewCallBackground, @NonNull View viewEmailSeparator) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonEmail = buttonEmail;
    this.groupApply = groupApply;
    this.groupCall = groupCall;
    this.groupEmail = groupEmail;
    this.textApply = textApply;
    this.viewApplyAndCallSeprator = viewApplyAndCallSeprator;
    this.viewCallBackground = viewCallBackground;
    this.viewEmailSeparator = viewEmailSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsSmallContactSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsSmallContactSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the row from it. Keeping
    // attachToRoot false makes inflate return the row itself rather than parent. The addView below
    // then attaches it when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_results_small_contact_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsSmallContactSectionBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched for. When a lookup fails and breaks out of
    // the labeled block, the code after the block therefore names exactly that view. Lookups run
    // in field order, so only the first absent view is reported.
    int id;
    missingId: {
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

      id = R.id.group_apply;
      Group groupApply = ViewBindings.findChildViewById(rootView, id);
      if (groupApply == null) {
        break missingId;
      }

      id = R.id.group_call;
      Group groupCall = ViewBindings.findChildViewById(rootView, id);
      if (groupCall == null) {
        break missingId;
      }

      id = R.id.group_email;
      Group groupEmail = ViewBindings.findChildViewById(rootView, id);
      if (groupEmail == null) {
        break missingId;
      }

      id = R.id.text_apply;
      AppCompatButton textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.view_apply_and_call_seprator;
      View viewApplyAndCallSeprator = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyAndCallSeprator == null) {
        break missingId;
      }

      id = R.id.view_call_background;
      View viewCallBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewCallBackground == null) {
        break missingId;
      }

      id = R.id.view_email_separator;
      View viewEmailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailSeparator == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view. The cast assumes the layout's root
      // element is a ConstraintLayout and throws ClassCastException if it is not.
      return new RowResultsSmallContactSectionBinding((ConstraintLayout) rootView, buttonCall,
          buttonEmail, groupApply, groupCall, groupEmail, textApply, viewApplyAndCallSeprator,
          viewCallBackground, viewEmailSeparator);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, an absent
    // button_email is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
