/*
 * Offers static factories that either inflate R.layout.listing_profile_review_container or bind an
 * existing view of it, returning this type. The type has no view fields or variables of its own.
 * The shorter overloads fill in DataBindingUtil.getDefaultComponent() and call the deprecated
 * ones, which reach ViewDataBinding.inflateInternal or bind.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

/**
 * Data binding base for R.layout.listing_profile_review_container. The data binding library creates the concrete
 * subclass.
 */
public abstract class ListingProfileReviewContainerBinding extends ViewDataBinding {
  /**
   * Forwards to ViewDataBinding; the concrete class shown passes a local field count of 0.
   */
  protected ListingProfileReviewContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListingProfileReviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileReviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added as a child of root, and the returned
    // binding still wraps the inflated layout.
    return ViewDataBinding.<ListingProfileReviewContainerBinding>inflateInternal(inflater, R.layout.listing_profile_review_container, root, attachToRoot, component);
  }

  @NonNull
  public static ListingProfileReviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileReviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListingProfileReviewContainerBinding>inflateInternal(inflater, R.layout.listing_profile_review_container, null, false, component);
  }

  public static ListingProfileReviewContainerBinding bind(@NonNull View view) {
    // Use this when the view already exists, for example one inflated by other means.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingProfileReviewContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view.
    return (ListingProfileReviewContainerBinding)bind(component, view, R.layout.listing_profile_review_container);
  }
}
