/*
 * Declares the binding for the near_by_properties_map_row layout, whose only exposed child is a
 * MapView held in mapView. Overloads without a component fill in DataBindingUtil's default
 * component and pass through to ViewDataBinding.inflateInternal with
 * R.layout.near_by_properties_map_row. bind does the same through ViewDataBinding.bind and casts
 * the result. Instances are built only by a subclass, which supplies the located MapView.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.google.android.gms.maps.MapView;

public abstract class NearByPropertiesMapRowBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
   */
  protected NearByPropertiesMapRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  @NonNull
  public static NearByPropertiesMapRowBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent, not attached, reached through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NearByPropertiesMapRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NearByPropertiesMapRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true, when the row is also added
    // to it.
    return ViewDataBinding.<NearByPropertiesMapRowBinding>inflateInternal(inflater, R.layout.near_by_properties_map_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NearByPropertiesMapRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NearByPropertiesMapRowBinding>inflateInternal(inflater, R.layout.near_by_properties_map_row, null, false, component);
  }

  public static NearByPropertiesMapRowBinding bind(@NonNull View view) {
    // Binds a row that is already inflated; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NearByPropertiesMapRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (NearByPropertiesMapRowBinding)bind(component, view, R.layout.near_by_properties_map_row);
  }
}
