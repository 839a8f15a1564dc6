/*
 * Binds the row_results_small_contact_section_for_basic layout: plain TextViews for call, email
 * and apply, three Groups, and three separator views, all held in final fields. inflate builds the
 * tree and hands it to bind. bind resolves every required child by id before calling the private
 * constructor, and throws with the resource name of the first one it cannot find. getRoot returns
 * the ConstraintLayout the lookups were done against.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsSmallContactSectionForBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView here, not a button class, so callers get only TextView behaviour through
   * buttonCall and buttonEmail even though the names say button.
   */
  @NonNull
  public final TextView buttonCall;

  @NonNull
  public final TextView buttonEmail;

  /**
   * These Groups work as visibility switches for the apply, call and email views they reference in
   * the ConstraintLayout. Changing one Group's visibility changes all of its members at once.
   */
  @NonNull
  public final Group groupApply;

  @NonNull
  public final Group groupCall;

  @NonNull
  public final Group groupEmail;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final View viewApplyAndCallSeparator;

  @NonNull
  public final View viewEmailAndCallSeparator;

  @NonNull
  public final View viewTopContactSeparator;

  private RowResultsSmallContactSectionForBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCall, @NonNull TextView buttonEmail, @NonNull Group groupApply,
      @NonNull Group groupCall, @NonNull Group groupEmail, @NonNull TextView textApply,
      @NonNull View viewApplyAndCallSeparator, @NonNull View viewEmailAndCallSeparator,
      @NonNull View viewTopContactSeparator) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonEmail = buttonEmail;
    this.groupApply = groupApply;
    this.groupCall = groupCall;
    this.groupEmail = groupEmail;
    this.textApply = textApply;
    this.viewApplyAndCallSeparator = viewApplyAndCallSeparator;
    this.viewEmailAndCallSeparator = viewEmailAndCallSeparator;
    this.viewTopContactSeparator = viewTopContactSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsSmallContactSectionForBasicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsSmallContactSectionForBasicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false so the returned view is the
    // inflated row, not the parent. Attaching is done separately below, and only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_results_small_contact_section_for_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsSmallContactSectionForBasicBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching. A break out of the labeled block leaves id
    // at the view that was missing, which the exception message then reports. Earlier views in the
    // sequence must be present for later ones to be checked at all.
    int id;
    missingId: {
      id = R.id.button_call;
      TextView buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_email;
      TextView buttonEmail = ViewBindings.findChildViewById(rootView, id);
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
      TextView textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.view_apply_and_call_separator;
      View viewApplyAndCallSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyAndCallSeparator == null) {
        break missingId;
      }

      id = R.id.view_email_and_call_separator;
      View viewEmailAndCallSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailAndCallSeparator == null) {
        break missingId;
      }

      id = R.id.view_top_contact_separator;
      View viewTopContactSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewTopContactSeparator == null) {
        break missingId;
      }

      // All nine views were found at this point. rootView must actually be a ConstraintLayout, or
      // the cast fails with ClassCastException.
      return new RowResultsSmallContactSectionForBasicBinding((ConstraintLayout) rootView,
          buttonCall, buttonEmail, groupApply, groupCall, groupEmail, textApply,
          viewApplyAndCallSeparator, viewEmailAndCallSeparator, viewTopContactSeparator);
    }
    // The id is converted to its resource name so the message reads, for example, "Missing
    // required view with ID: …/view_top_contact_separator" instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
