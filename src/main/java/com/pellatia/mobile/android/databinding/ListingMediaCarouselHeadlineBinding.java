/*
 * Declares the handle for the media carousel headline layout, which exposes no view fields and one
 * bindable String headline. inflate and bind resolve listing_media_carousel_headline with a
 * binding component and cast the result to this type. The concrete subclass supplies setHeadline,
 * and getHeadline returns whatever was last set, or null.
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

/**
 * Data binding base for R.layout.listing_media_carousel_headline. The data binding library creates the concrete
 * subclass.
 */
public abstract class ListingMediaCarouselHeadlineBinding extends ViewDataBinding {
  /**
   * A plain String, not an observable, so a new value reaches the view only through setHeadline.
   */
  @Bindable
  protected String mHeadline;

  /**
   * No views are passed because the layout has no children with ids; the subclass keeps the root
   * TextView privately.
   */
  protected ListingMediaCarouselHeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeadline(@Nullable String headline);

  @Nullable
  public String getHeadline() {
    return mHeadline;
  }

  @NonNull
  public static ListingMediaCarouselHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingMediaCarouselHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingMediaCarouselHeadlineBinding>inflateInternal(inflater, R.layout.listing_media_carousel_headline, root, attachToRoot, component);
  }

  @NonNull
  public static ListingMediaCarouselHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingMediaCarouselHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached.
    return ViewDataBinding.<ListingMediaCarouselHeadlineBinding>inflateInternal(inflater, R.layout.listing_media_carousel_headline, null, false, component);
  }

  public static ListingMediaCarouselHeadlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingMediaCarouselHeadlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from listing_media_carousel_headline.
    return (ListingMediaCarouselHeadlineBinding)bind(component, view, R.layout.listing_media_carousel_headline);
  }
}
