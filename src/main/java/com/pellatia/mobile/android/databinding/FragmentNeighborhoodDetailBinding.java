/*
 * Declares the shared binding type for the neighborhood-detail layout. It holds the views that
 * every variant of the layout provides (headerImage may be null) and the two bindable variables.
 * Its static factories inflate or bind R.layout.fragment_neighborhood_detail and return whichever
 * concrete variant the data binding library creates for that layout. Setters are abstract so each
 * variant decides how a new value marks its views dirty and schedules a rebind, while the getters
 * only read the protected fields those setters write.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentNeighborhoodDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nullable because a variant of the layout can lack this view;
   * FragmentNeighborhoodDetailBindingImpl passes null here, so callers must null-check before use.
   */
  @Nullable
  public final ImageView headerImage;

  @NonNull
  public final View mainContent;

  @NonNull
  public final ListingMediaCarouselBinding mediaCarouselLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Last value handed to setLogicDelegate; the concrete variants write it and push it into
   * mediaCarouselLayout during executeBindings.
   */
  @Bindable
  protected CarouselLogicDelegate mLogicDelegate;

  /**
   * Last view model handed to setMediaCarousel; the variants also register a change listener on it
   * so its notifications mark the carousel dirty.
   */
  @Bindable
  protected MediaCarouselViewModel mMediaCarousel;

  /**
   * _localFieldCount is the number of observable slots the variant tracks (both variants pass 2);
   * the views arrive already located, cast from the variant's bindings array.
   */
  protected FragmentNeighborhoodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView headerImage, View mainContent,
      ListingMediaCarouselBinding mediaCarouselLayout, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.headerImage = headerImage;
    this.mainContent = mainContent;
    this.mediaCarouselLayout = mediaCarouselLayout;
    this.recycler = recycler;
  }

  /**
   * Abstract so the concrete variant can set its own dirty bit, notify observers and request a
   * rebind; the getter below only reads the stored field.
   */
  public abstract void setLogicDelegate(@Nullable CarouselLogicDelegate logicDelegate);

  @Nullable
  public CarouselLogicDelegate getLogicDelegate() {
    return mLogicDelegate;
  }

  public abstract void setMediaCarousel(@Nullable MediaCarouselViewModel mediaCarousel);

  @Nullable
  public MediaCarouselViewModel getMediaCarousel() {
    return mMediaCarousel;
  }

  @NonNull
  public static FragmentNeighborhoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null if none was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNeighborhoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and builds the matching variant; attachToRoot follows
    // LayoutInflater rules, so root may be null only when attachToRoot is false.
    return ViewDataBinding.<FragmentNeighborhoodDetailBinding>inflateInternal(inflater, R.layout.fragment_neighborhood_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNeighborhoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNeighborhoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root view is inflated detached, so layout parameters that depend on a
    // parent are not applied.
    return ViewDataBinding.<FragmentNeighborhoodDetailBinding>inflateInternal(inflater, R.layout.fragment_neighborhood_detail, null, false, component);
  }

  public static FragmentNeighborhoodDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNeighborhoodDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout; the cast relies on bind returning one of the variants
    // of FragmentNeighborhoodDetailBinding for this layout id.
    return (FragmentNeighborhoodDetailBinding)bind(component, view, R.layout.fragment_neighborhood_detail);
  }
}
