/*
 * Holds references to the five views of the fragment_listing_report_issue layout, whose root is a
 * RelativeLayout. inflate inflates the layout and passes the root to bind. bind looks up each view
 * by id and throws a NullPointerException naming the first one it cannot find; otherwise it builds
 * the binding through the private constructor. All five views are required and none is optional.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentListingReportIssueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final NestedScrollView inputWrap;

  @NonNull
  public final AppCompatTextView lblReason;

  @NonNull
  public final AppCompatSpinner reasonSpinner;

  @NonNull
  public final TextInputLayout txtInputInfo;

  private FragmentListingReportIssueBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull NestedScrollView inputWrap,
      @NonNull AppCompatTextView lblReason, @NonNull AppCompatSpinner reasonSpinner,
      @NonNull TextInputLayout txtInputInfo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.inputWrap = inputWrap;
    this.lblReason = lblReason;
    this.reasonSpinner = reasonSpinner;
    this.txtInputInfo = txtInputInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListingReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListingReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from the
    // parent, while addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_listing_report_issue, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListingReportIssueBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // Lookups run in the order btnSubmit, inputWrap, lblReason, reasonSpinner, txtInputInfo. For
    // example, if both lblReason and reasonSpinner are absent, the block is left with id equal to
    // R.id.lblReason and the spinner is never looked up.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.inputWrap;
      NestedScrollView inputWrap = ViewBindings.findChildViewById(rootView, id);
      if (inputWrap == null) {
        break missingId;
      }

      id = R.id.lblReason;
      AppCompatTextView lblReason = ViewBindings.findChildViewById(rootView, id);
      if (lblReason == null) {
        break missingId;
      }

      id = R.id.reasonSpinner;
      AppCompatSpinner reasonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reasonSpinner == null) {
        break missingId;
      }

      id = R.id.txtInputInfo;
      TextInputLayout txtInputInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInputInfo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentListingReportIssueBinding((RelativeLayout) rootView, btnSubmit, inputWrap,
          lblReason, reasonSpinner, txtInputInfo);
    }
    // Runs only after a break. getResourceName turns the failed id into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
