/*
 * Base binding for the points-of-interest layout. It holds non-null references to nine category
 * buttons and a MapWrapperLayout, which the subclass constructor fills once from the views found
 * in the inflated tree. The inflate overloads create the layout and its binding in one step, and
 * the bind overloads attach a binding to a view already inflated from that layout. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.map.MapWrapperLayout;

/**
 * Data binding base for R.layout.fragment_points_of_interest. The data binding library creates the concrete
 * subclass.
 */
public abstract class FragmentPointsOfInterestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPoiBank;

  @NonNull
  public final Button btnPoiCampuses;

  @NonNull
  public final Button btnPoiCoffee;

  @NonNull
  public final Button btnPoiFitness;

  @NonNull
  public final Button btnPoiGrocery;

  @NonNull
  public final Button btnPoiRestaurant;

  @NonNull
  public final Button btnPoiSchools;

  @NonNull
  public final Button btnPoiShopping;

  @NonNull
  public final Button btnPoiTransit;

  @NonNull
  public final MapWrapperLayout mapView;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; both implementations
   * pass 0.
   */
  protected FragmentPointsOfInterestBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPoiBank, Button btnPoiCampuses, Button btnPoiCoffee, Button btnPoiFitness, Button btnPoiGrocery, Button btnPoiRestaurant, Button btnPoiSchools, Button btnPoiShopping, Button btnPoiTransit, MapWrapperLayout mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPoiBank = btnPoiBank;
    this.btnPoiCampuses = btnPoiCampuses;
    this.btnPoiCoffee = btnPoiCoffee;
    this.btnPoiFitness = btnPoiFitness;
    this.btnPoiGrocery = btnPoiGrocery;
    this.btnPoiRestaurant = btnPoiRestaurant;
    this.btnPoiSchools = btnPoiSchools;
    this.btnPoiShopping = btnPoiShopping;
    this.btnPoiTransit = btnPoiTransit;
    this.mapView = mapView;
  }

  @NonNull
  public static FragmentPointsOfInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when the caller, such as a fragment or a RecyclerView, adds the view
    // itself; root still supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPointsOfInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPointsOfInterestBinding>inflateInternal(inflater, R.layout.fragment_points_of_interest, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPointsOfInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPointsOfInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root parameters are not resolved against a container and
    // the returned view stays detached.
    return ViewDataBinding.<FragmentPointsOfInterestBinding>inflateInternal(inflater, R.layout.fragment_points_of_interest, null, false, component);
  }

  public static FragmentPointsOfInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPointsOfInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.fragment_points_of_interest. The base bind resolves
    // the binding for that layout id, and the cast assumes it is this type.
    return (FragmentPointsOfInterestBinding)bind(component, view, R.layout.fragment_points_of_interest);
  }
}
