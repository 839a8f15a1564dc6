/*
 * Declares the handle for one media carousel slide: an image view, a progress bar and a
 * coming-soon text view taken from listing_media_carousel_item. It has no bindable variables, so
 * callers update these views directly through the public fields. They first get the binding from
 * inflate or bind, each of which resolves the layout with a binding component.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

/**
 * Data binding base for R.layout.listing_media_carousel_item. The data binding library creates the concrete
 * subclass.
 */
public abstract class ListingMediaCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView imageComingSoonText;

  @NonNull
  public final ImageView mediaCarouselImage;

  @NonNull
  public final ProgressBar mediaCarouselProgress;

  /**
   * Receives the three views already found in the inflated layout, in the order text, image,
   * progress bar.
   */
  protected ListingMediaCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView imageComingSoonText, ImageView mediaCarouselImage, ProgressBar mediaCarouselProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageComingSoonText = imageComingSoonText;
    this.mediaCarouselImage = mediaCarouselImage;
    this.mediaCarouselProgress = mediaCarouselProgress;
  }

  @NonNull
  public static ListingMediaCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingMediaCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingMediaCarouselItemBinding>inflateInternal(inflater, R.layout.listing_media_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListingMediaCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingMediaCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, leaving the caller to add the view.
    return ViewDataBinding.<ListingMediaCarouselItemBinding>inflateInternal(inflater, R.layout.listing_media_carousel_item, null, false, component);
  }

  public static ListingMediaCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingMediaCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from listing_media_carousel_item, the
    // layout id passed along.
    return (ListingMediaCarouselItemBinding)bind(component, view, R.layout.listing_media_carousel_item);
  }
}
