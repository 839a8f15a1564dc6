/*
 * Declares the typed bindings for the sub-amenities layout, which are a recycler view, its
 * container, a spacer and a title, plus the bindable view model that a subclass must wire in
 * setViewModel. The static inflate and bind factories fill in the default DataBindingComponent
 * where none is given. They then hand the layout id to ViewDataBinding, which creates the concrete
 * binding.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailSubAmenitiesBindingViewModel;

public abstract class FragmentUnitDetailsSubAmenitiesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView amenitiesRecyclerView;

  @NonNull
  public final ConstraintLayout clAmenities;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAmenitiesTitle;

  /**
   * Set by the subclass's setViewModel; getViewModel only reads it back and returns null until one
   * is set.
   */
  @Bindable
  protected UnitDetailSubAmenitiesBindingViewModel mViewModel;

  /**
   * Subclasses pass the views already found in the layout, along with the count of observable
   * slots they need.
   */
  protected FragmentUnitDetailsSubAmenitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView amenitiesRecyclerView, ConstraintLayout clAmenities,
      Space space, TextView tvAmenitiesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenitiesRecyclerView = amenitiesRecyclerView;
    this.clAmenities = clAmenities;
    this.space = space;
    this.tvAmenitiesTitle = tvAmenitiesTitle;
  }

  @Nullable
  public UnitDetailSubAmenitiesBindingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(
      @Nullable UnitDetailSubAmenitiesBindingViewModel viewModel);

  @NonNull
  public static FragmentUnitDetailsSubAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, going through the deprecated overload with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnitDetailsSubAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnitDetailsSubAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_unit_details_sub_amenities into root, attaches it only
    // when attachToRoot is true, and returns the binding for the new view.
    return ViewDataBinding.<FragmentUnitDetailsSubAmenitiesBinding>inflateInternal(inflater, R.layout.fragment_unit_details_sub_amenities, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUnitDetailsSubAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attachment.
    return ViewDataBinding.<FragmentUnitDetailsSubAmenitiesBinding>inflateInternal(inflater, R.layout.fragment_unit_details_sub_amenities, null, false, component);
  }

  public static FragmentUnitDetailsSubAmenitiesBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnitDetailsSubAmenitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentUnitDetailsSubAmenitiesBinding)bind(component, view, R.layout.fragment_unit_details_sub_amenities);
  }
}
