/*
 * Declares the view handles and two bindable variables of the media carousel layout for
 * implementing subclasses, along with static helpers that inflate or bind that layout. The
 * constructor stores each view a subclass passes in, and the getters return whatever values the
 * subclass setters have stored. Each non-deprecated helper fills in DataBindingUtil's default
 * component and delegates to a deprecated overload. The inflate overloads use inflateInternal and
 * the bind overload uses ViewDataBinding.bind, both with R.layout.listing_media_carousel.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ListingMediaCarouselBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The view fields are public final and set only in the constructor, so they stay the same view
   * objects for the life of the binding.
   */
  @NonNull
  public final TextView carouselImageCounter;

  @NonNull
  public final LoopViewPager carouselLoopViewPager;

  @NonNull
  public final ImageView carouselNextButton;

  @NonNull
  public final ImageView carouselPrevButton;

  @NonNull
  public final FrameLayout imageMatterPort;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final View innerRect;

  @NonNull
  public final View outerRect;

  /**
   * The two stubs are exposed as proxies, so the description and title views may not exist until
   * inflated.
   */
  @NonNull
  public final ViewStubProxy propertyDescriptionStub;

  @NonNull
  public final ViewStubProxy propertyTitleStub;

  /**
   * Protected so subclass setters can assign it. The getter returns this field directly.
   */
  @Bindable
  protected CarouselLogicDelegate mLogicDelegate;

  @Bindable
  protected MediaCarouselViewModel mMediaCarousel;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves for
   * updateRegistration. The base constructor receives it before any view field is stored.
   */
  protected ListingMediaCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carouselImageCounter, LoopViewPager carouselLoopViewPager,
      ImageView carouselNextButton, ImageView carouselPrevButton, FrameLayout imageMatterPort,
      ImageView imagePlay, View innerRect, View outerRect, ViewStubProxy propertyDescriptionStub,
      ViewStubProxy propertyTitleStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselImageCounter = carouselImageCounter;
    this.carouselLoopViewPager = carouselLoopViewPager;
    this.carouselNextButton = carouselNextButton;
    this.carouselPrevButton = carouselPrevButton;
    this.imageMatterPort = imageMatterPort;
    this.imagePlay = imagePlay;
    this.innerRect = innerRect;
    this.outerRect = outerRect;
    this.propertyDescriptionStub = propertyDescriptionStub;
    this.propertyTitleStub = propertyTitleStub;
  }

  /**
   * Implementations store the value and decide which views to rebind. The getter below just reads
   * what they stored.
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
  public static ListingMediaCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and that null is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingMediaCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListingMediaCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is the functional interface method which should be invoked
   * via our single 3-arg inflate method.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ListingMediaCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic call makes the result ListingMediaCarouselBinding, so no cast is needed here.
    return ViewDataBinding.<ListingMediaCarouselBinding>inflateInternal(inflater, R.layout.listing_media_carousel, root, attachToRoot, component);
  }

  /**
   * This routine is the functional interface method which should be invoked
   * via our single 1-arg inflate method.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @NonNull
  @Deprecated
  public static ListingMediaCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListingMediaCarouselBinding>inflateInternal(inflater, R.layout.listing_media_carousel, null, false, component);
  }

  /**
   * This routine is the functional interface method which should be invoked
   * via our single 1-arg bind method.
   *
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  public static ListingMediaCarouselBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component comes first here, the reverse of this method's own parameter order.
    return (ListingMediaCarouselBinding)bind(component, view, R.layout.listing_media_carousel);
  }
}
