/*
 * Binds the report issue list item layout to a ReportIssueViewModel. It holds the model for the
 * concrete subclass and offers static factories that inflate the layout or attach to an existing
 * view. It exposes no child views as fields, so callers reach the layout only through the root
 * view. Every factory passes R.layout.item_listing_profile_report_issue to ViewDataBinding,
 * falling back to DataBindingUtil's default component.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ReportIssueViewModel;

public abstract class ItemListingProfileReportIssueBinding extends ViewDataBinding {
  @Bindable
  protected ReportIssueViewModel mViewModel;

  protected ItemListingProfileReportIssueBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the observed-slot count is passed up, since there are no view references to store.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ReportIssueViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ReportIssueViewModel mViewModel);

  @NonNull
  public static ItemListingProfileReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListingProfileReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached, so the caller places the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListingProfileReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileReportIssueBinding>inflateInternal(inflater, R.layout.item_listing_profile_report_issue, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemListingProfileReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileReportIssueBinding>inflateInternal(inflater, R.layout.item_listing_profile_report_issue, root, attachToRoot, component);
  }

  public static ItemListingProfileReportIssueBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileReportIssueBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListingProfileReportIssueBinding)bind(component, view, R.layout.item_listing_profile_report_issue);
  }
}
