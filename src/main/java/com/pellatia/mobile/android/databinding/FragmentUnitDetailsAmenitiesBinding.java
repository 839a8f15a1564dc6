/*
 * Binds the amenities layout to a UnitDetailAmenitiesBindingViewModel and gives typed access to
 * three of its views: the RecyclerView, the ConstraintLayout and the title TextView. The view
 * fields are set once in the constructor. The view model lives in a bindable field that the
 * concrete subclass in FragmentUnitDetailsAmenitiesBindingImpl writes when it stores a new model
 * and schedules a rebind. Every static inflate or bind helper ends in ViewDataBinding with
 * R.layout.fragment_unit_details_amenities. When no component is given, the helper uses
 * DataBindingUtil's default binding component.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailAmenitiesBindingViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentUnitDetailsAmenitiesBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView amenitiesRecyclerView;

  @NonNull
  public final ConstraintLayout clAmenities;

  @NonNull
  public final TextView tvAmenitiesTitle;

  /**
   * Holds null until setViewModel runs, so getViewModel can return null. Only the subclass writes
   * it.
   */
  @Bindable
  protected UnitDetailAmenitiesBindingViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated layout. _localFieldCount sizes the base
   * class's table of observed fields, and the subclass passes 1 for the view model.
   */
  protected FragmentUnitDetailsAmenitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView amenitiesRecyclerView, ConstraintLayout clAmenities,
      TextView tvAmenitiesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenitiesRecyclerView = amenitiesRecyclerView;
    this.clAmenities = clAmenities;
    this.tvAmenitiesTitle = tvAmenitiesTitle;
  }

  public abstract void setViewModel(
      @Nullable UnitDetailAmenitiesBindingViewModel viewModel);

  @Nullable
  public UnitDetailAmenitiesBindingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUnitDetailsAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true and a non-null root, the inflated layout
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnitDetailsAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that has already been inflated instead of inflating a new one. The cast in the
   * component overload assumes the view came from this layout.
   */
  public static FragmentUnitDetailsAmenitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnitDetailsAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the amenities layout by resource id and returns its binding. root
    // may be null, leaving nothing to attach to.
    return ViewDataBinding.<FragmentUnitDetailsAmenitiesBinding>inflateInternal(inflater, R.layout.fragment_unit_details_amenities, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUnitDetailsAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUnitDetailsAmenitiesBinding>inflateInternal(inflater, R.layout.fragment_unit_details_amenities, null, false, component);
  }

  @Deprecated
  public static FragmentUnitDetailsAmenitiesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUnitDetailsAmenitiesBinding)bind(component, view, R.layout.fragment_unit_details_amenities);
  }
}
