package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.map.MapWrapperLayout;

/**
 * Common type for every variant of fragment_points_of_interest. The concrete subclass depends on
 * which variant of the layout was inflated.
 */
public abstract class FragmentPointsOfInterestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPoiSchools;

  @NonNull
  public final AppCompatButton btnPoiRestaurant;

  @NonNull
  public final AppCompatButton btnPoiGrocery;

  @NonNull
  public final AppCompatButton btnPoiCoffee;

  @NonNull
  public final AppCompatButton btnPoiBank;

  @NonNull
  public final AppCompatButton btnPoiShopping;

  @NonNull
  public final AppCompatButton btnPoiFitness;

  @NonNull
  public final AppCompatButton btnPoiTransit;

  @NonNull
  public final AppCompatButton btnPoiCampuses;

  @NonNull
  public final MapWrapperLayout mapView;

  protected FragmentPointsOfInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPoiSchools,
      AppCompatButton btnPoiRestaurant,
      AppCompatButton btnPoiGrocery,
      AppCompatButton btnPoiCoffee,
      AppCompatButton btnPoiBank,
      AppCompatButton btnPoiShopping,
      AppCompatButton btnPoiFitness,
      AppCompatButton btnPoiTransit,
      AppCompatButton btnPoiCampuses,
      MapWrapperLayout mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPoiSchools = btnPoiSchools;
    this.btnPoiRestaurant = btnPoiRestaurant;
    this.btnPoiGrocery = btnPoiGrocery;
    this.btnPoiCoffee = btnPoiCoffee;
    this.btnPoiBank = btnPoiBank;
    this.btnPoiShopping = btnPoiShopping;
    this.btnPoiFitness = btnPoiFitness;
    this.btnPoiTransit = btnPoiTransit;
    this.btnPoiCampuses = btnPoiCampuses;
    this.mapView = mapView;
  }

  @NonNull
  public static FragmentPointsOfInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPointsOfInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPointsOfInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPointsOfInterestBinding>inflateInternal(inflater, R.layout.fragment_points_of_interest, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPointsOfInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPointsOfInterestBinding>inflateInternal(inflater, R.layout.fragment_points_of_interest, null, false, component);
  }

  public static FragmentPointsOfInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPointsOfInterestBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPointsOfInterestBinding)bind(component, view, R.layout.fragment_points_of_interest);
  }
}
