/*
 * Declares the binding type for the fragment_unit_details_header layout. It exposes one ImageView
 * and five TextViews, and holds a UnitDetailHeaderBindingViewModel in mViewModel for a subclass to
 * bind. Static inflate and bind overloads either fetch the default DataBindingComponent or take
 * one, and each ends in a library call keyed by this layout's id that returns the concrete
 * subclass.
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

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailHeaderBindingViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentUnitDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBullet;

  @NonNull
  public final TextView tvBath;

  @NonNull
  public final TextView tvBeds;

  @NonNull
  public final TextView tvFloorPlan;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvSqft;

  @Bindable
  protected UnitDetailHeaderBindingViewModel mViewModel;

  /**
   * The subclass passes the views it located in this parameter order, together with its
   * observed-field count.
   */
  protected FragmentUnitDetailsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBullet, TextView tvBath, TextView tvBeds,
      TextView tvFloorPlan, TextView tvRent, TextView tvSqft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBullet = ivBullet;
    this.tvBath = tvBath;
    this.tvBeds = tvBeds;
    this.tvFloorPlan = tvFloorPlan;
    this.tvRent = tvRent;
    this.tvSqft = tvSqft;
  }

  /**
   * Abstract: the subclass decides how the model is registered and when the views are refreshed.
   */
  public abstract void setViewModel(@Nullable UnitDetailHeaderBindingViewModel viewModel);

  /**
   * Returns the last stored model, or null before any is set.
   */
  @Nullable
  public UnitDetailHeaderBindingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentUnitDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default DataBindingComponent with no parent.
   */
  @NonNull
  public static FragmentUnitDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from this layout, since the result is cast to this type.
   */
  public static FragmentUnitDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnitDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_unit_details_header; the library returns the concrete subclass for that
    // layout id.
    return ViewDataBinding.<FragmentUnitDetailsHeaderBinding>inflateInternal(inflater, R.layout.fragment_unit_details_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUnitDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root gets no parent layout parameters.
    return ViewDataBinding.<FragmentUnitDetailsHeaderBinding>inflateInternal(inflater, R.layout.fragment_unit_details_header, null, false, component);
  }

  @Deprecated
  public static FragmentUnitDetailsHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the header layout.
    return (FragmentUnitDetailsHeaderBinding)bind(component, view, R.layout.fragment_unit_details_header);
  }
}
