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

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailCarouselHolderBindingViewModel;
import com.pellatia.mobile.android.ui.LoopViewPager;

/**
 * Base binding for the unit detail carousel layout: the pager, the two arrows and the photo
 * counter. The view model wires the views itself; the layout binds no expressions.
 */
public abstract class ListingMediaUnitDetailCarouselBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LoopViewPager carouselLoopViewPager;

  @NonNull
  public final ImageView ivNextButton;

  @NonNull
  public final ImageView ivPrevButton;

  @NonNull
  public final TextView tvPhotoCount;

  @Bindable
  protected UnitDetailCarouselHolderBindingViewModel mViewModel;

  protected ListingMediaUnitDetailCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoopViewPager carouselLoopViewPager, ImageView ivNextButton, ImageView ivPrevButton,
      TextView tvPhotoCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselLoopViewPager = carouselLoopViewPager;
    this.ivNextButton = ivNextButton;
    this.ivPrevButton = ivPrevButton;
    this.tvPhotoCount = tvPhotoCount;
  }

  public abstract void setViewModel(@Nullable UnitDetailCarouselHolderBindingViewModel viewModel);

  @Nullable
  public UnitDetailCarouselHolderBindingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListingMediaUnitDetailCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingMediaUnitDetailCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListingMediaUnitDetailCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ListingMediaUnitDetailCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingMediaUnitDetailCarouselBinding>inflateInternal(inflater, R.layout.listing_media_unit_detail_carousel, root, attachToRoot, component);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @NonNull
  @Deprecated
  public static ListingMediaUnitDetailCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListingMediaUnitDetailCarouselBinding>inflateInternal(inflater, R.layout.listing_media_unit_detail_carousel, null, false, component);
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  public static ListingMediaUnitDetailCarouselBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListingMediaUnitDetailCarouselBinding)bind(component, view, R.layout.listing_media_unit_detail_carousel);
  }
}
