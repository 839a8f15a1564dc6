/*
 * Defines the binding for the placard media carousel layout. Final fields expose the layout's
 * views and two stub proxies, and two bindable fields hold a carousel logic delegate and a media
 * carousel view model. The static inflate and bind methods get an instance for
 * R.layout.placard_media_carousel through the data binding runtime. The setters are abstract, so
 * the concrete subclass decides how a new value marks work and schedules a rebind, while the
 * getters return the last stored value.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel;
import com.pellatia.mobile.android.ui.LoopViewPager;

public abstract class PlacardMediaCarouselBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonVideo;

  @NonNull
  public final TextView carouselImageCounter;

  @NonNull
  public final LoopViewPager carouselLoopViewPager;

  @NonNull
  public final ImageView carouselNextButton;

  @NonNull
  public final ImageView carouselPrevButton;

  @NonNull
  public final ViewStubProxy propertyDescriptionStub;

  @NonNull
  public final ViewStubProxy propertyTitleStub;

  @NonNull
  public final TextView tvVirtualTour;

  @NonNull
  public final View viewSeparatorForVideoAndTour;

  /**
   * Written only by the subclass setter and kept here so getLogicDelegate can return it without
   * knowing how the subclass reacts to a change.
   */
  @Bindable
  protected CarouselLogicDelegate mLogicDelegate;

  @Bindable
  protected MediaCarouselViewModel mMediaCarousel;

  /**
   * The subclass passes views it has already located in the inflated hierarchy, plus the number of
   * observable objects it watches as _localFieldCount; this constructor only stores them.
   */
  protected PlacardMediaCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonVideo, TextView carouselImageCounter, LoopViewPager carouselLoopViewPager,
      ImageView carouselNextButton, ImageView carouselPrevButton,
      ViewStubProxy propertyDescriptionStub, ViewStubProxy propertyTitleStub,
      TextView tvVirtualTour, View viewSeparatorForVideoAndTour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonVideo = buttonVideo;
    this.carouselImageCounter = carouselImageCounter;
    this.carouselLoopViewPager = carouselLoopViewPager;
    this.carouselNextButton = carouselNextButton;
    this.carouselPrevButton = carouselPrevButton;
    this.propertyDescriptionStub = propertyDescriptionStub;
    this.propertyTitleStub = propertyTitleStub;
    this.tvVirtualTour = tvVirtualTour;
    this.viewSeparatorForVideoAndTour = viewSeparatorForVideoAndTour;
  }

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

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static PlacardMediaCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlacardMediaCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached, passing a null parent and false, so the returned root has no parent
   * until the caller adds it.
   */
  @NonNull
  @Deprecated
  public static PlacardMediaCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlacardMediaCarouselBinding>inflateInternal(inflater, R.layout.placard_media_carousel, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PlacardMediaCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlacardMediaCarouselBinding>inflateInternal(inflater, R.layout.placard_media_carousel, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from placard_media_carousel, using the default binding
   * component, instead of inflating a new one.
   */
  public static PlacardMediaCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlacardMediaCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlacardMediaCarouselBinding)bind(component, view, R.layout.placard_media_carousel);
  }
}
