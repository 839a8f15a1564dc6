package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyStatsBindingViewModel;

/**
 * Holds the views with IDs of the listing_carousel_and_stats layout, its root view and its
 * bound variables.
 */
public abstract class ListingCarouselAndStatsBinding extends ViewDataBinding {
  /**
   * Protected so the implementing subclass can store values here. The getters below only read
   * these fields, so each returns null until its setter has run.
   */
  @Bindable
  protected CarouselLogicDelegate mLogicDelegate;

  @Bindable
  protected MediaCarouselViewModel mMediaCarousel;

  @Bindable
  protected PropertyStatsBindingViewModel mPropertyStats;

  /**
   * The stats views live in a stub and do not exist until it is inflated. Reach them through this
   * proxy rather than assuming they are already present.
   */
  @NonNull
  public final ViewStubProxy statsStub;

  /**
   * Inflates the views in the layout.
   *
   * @param inflater     The LayoutInflater used to inflate the views.
   * @param root         The layout XML's root view. Pass in `null` if there is no parent.
   * @param attachToRoot `true` if you want to attach the inflated views to the root.
   * @return ListingCarouselAndStatsBinding containing all of the views with IDs in your layout XML file.
   */
  @NonNull
  public static ListingCarouselAndStatsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater     The LayoutInflater used to inflate the views.
   * @param root         The layout XML's root view. Pass in `null` if there is no parent.
   * @param attachToRoot `true` if you want to attach the inflated views to the root.
   * @param component    The binding component.
   * @return ListingCarouselAndStatsBinding containing all of the views with IDs in your layout XML file.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings({"UnusedParameters", "deprecation", "unchecked"})
  public static ListingCarouselAndStatsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The cast holds because R.layout.listing_carousel_and_stats maps to this binding class.
    return ((ListingCarouselAndStatsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listing_carousel_and_stats, root, attachToRoot, component));
  }

  /**
   * Inflates the views in the layout.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @return ListingCarouselAndStatsBinding containing all of the views with IDs in your layout XML file.
   */
  @NonNull
  public static ListingCarouselAndStatsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static ListingCarouselAndStatsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ((ListingCarouselAndStatsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listing_carousel_and_stats, null, false, component));
  }

  /**
   * root must be the root view of a listing_carousel_and_stats layout, because the result is cast
   * to this type.
   */
  public static ListingCarouselAndStatsBinding bind(@NonNull final View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static ListingCarouselAndStatsBinding bind(@NonNull final View root,
      @Nullable final Object component) {
    return ((ListingCarouselAndStatsBinding)ViewDataBinding.bind(component, root, R.layout.listing_carousel_and_stats));
  }

  /**
   * localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * unchanged to ViewDataBinding.
   */
  protected ListingCarouselAndStatsBinding(@Nullable final Object bindingComponent, @NonNull
      final View root, final int localFieldCount, final ViewStubProxy statsStub) {
    super(bindingComponent, root, localFieldCount);
    this.statsStub = statsStub;
  }

  /**
   * Abstract here. getLogicDelegate returns only what mLogicDelegate holds, and this class never
   * writes that field itself.
   */
  public abstract void setLogicDelegate(@Nullable CarouselLogicDelegate logicDelegate);

  @Nullable
  public CarouselLogicDelegate getLogicDelegate() {
    return mLogicDelegate;
  }

  /**
   * Abstract here. getMediaCarousel reflects the value only after a subclass stores it in
   * mMediaCarousel.
   */
  public abstract void setMediaCarousel(@Nullable MediaCarouselViewModel mediaCarousel);

  @Nullable
  public MediaCarouselViewModel getMediaCarousel() {
    return mMediaCarousel;
  }

  /**
   * Abstract here. getPropertyStats reflects the value only after a subclass stores it in
   * mPropertyStats.
   */
  public abstract void setPropertyStats(@Nullable PropertyStatsBindingViewModel propertyStats);

  @Nullable
  public PropertyStatsBindingViewModel getPropertyStats() {
    return mPropertyStats;
  }
}
