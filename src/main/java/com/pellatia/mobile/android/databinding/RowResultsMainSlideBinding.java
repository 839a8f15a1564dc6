/*
 * Declares the data-binding type for row_results_main_slide, which nests a placard media carousel
 * binding and carries two bindable variables: a MediaCarouselViewModel and a
 * CarouselLogicDelegate. The setters are abstract so the concrete subclass can mark state dirty
 * and schedule a rebind, while the getters only read the protected fields. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with this layout id, and the default
 * binding component is passed when the caller gives none.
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
import com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel;

public abstract class RowResultsMainSlideBinding extends ViewDataBinding {
  /**
   * Included child binding that the subclass feeds both variables into; it is set once in the
   * constructor and never replaced.
   */
  @NonNull
  public final PlacardMediaCarouselBinding mediaCarouselLayout;

  /**
   * Set by the subclass setter, then read back by the getter and by executeBindings, which pushes
   * it into mediaCarouselLayout.
   */
  @Bindable
  protected MediaCarouselViewModel mMediaCarousel;

  @Bindable
  protected CarouselLogicDelegate mLogicDelegate;

  protected RowResultsMainSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlacardMediaCarouselBinding mediaCarouselLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaCarouselLayout = mediaCarouselLayout;
  }

  public abstract void setMediaCarousel(@Nullable MediaCarouselViewModel mediaCarousel);

  @Nullable
  public MediaCarouselViewModel getMediaCarousel() {
    return mMediaCarousel;
  }

  public abstract void setLogicDelegate(@Nullable CarouselLogicDelegate logicDelegate);

  @Nullable
  public CarouselLogicDelegate getLogicDelegate() {
    return mLogicDelegate;
  }

  @NonNull
  public static RowResultsMainSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowResultsMainSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowResultsMainSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowResultsMainSlideBinding>inflateInternal(inflater, R.layout.row_results_main_slide, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RowResultsMainSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowResultsMainSlideBinding>inflateInternal(inflater, R.layout.row_results_main_slide, root, attachToRoot, component);
  }

  public static RowResultsMainSlideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowResultsMainSlideBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding class registered for this layout id and casts the result to this type.
    return (RowResultsMainSlideBinding)bind(component, view, R.layout.row_results_main_slide);
  }
}
