/*
 * Declares the binding type for the lease-terms item, holding only a bindable lease-terms view
 * model and exposing no view references. Static factories inflate or bind
 * R.layout.item_listing_profile_lease_terms, while a subclass supplies setViewModel and the actual
 * view updates. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which do the work.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.LeaseTermsViewModel;

public abstract class ItemListingProfileLeaseTermsBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setViewModel and returned as is by getViewModel; null until set.
   */
  @Bindable
  protected LeaseTermsViewModel mViewModel;

  /**
   * Takes no view references, so callers reach no named views through this type; _localFieldCount
   * sizes the observed-field registrations.
   */
  protected ItemListingProfileLeaseTermsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LeaseTermsViewModel viewModel);

  @Nullable
  public LeaseTermsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemListingProfileLeaseTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListingProfileLeaseTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemListingProfileLeaseTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileLeaseTermsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileLeaseTermsBinding>inflateInternal(inflater, R.layout.item_listing_profile_lease_terms, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileLeaseTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<ItemListingProfileLeaseTermsBinding>inflateInternal(inflater, R.layout.item_listing_profile_lease_terms, null, false, component);
  }

  @Deprecated
  public static ItemListingProfileLeaseTermsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the lease-terms layout.
    return (ItemListingProfileLeaseTermsBinding)bind(component, view, R.layout.item_listing_profile_lease_terms);
  }
}
