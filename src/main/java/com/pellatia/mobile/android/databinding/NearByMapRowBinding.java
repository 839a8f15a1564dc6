/*
 * Declares the binding for the near_by_map_row layout, exposing its one ImageView as image. Every
 * inflate and bind overload funnels into the data binding library, filling in DataBindingUtil's
 * default component when none is given. The object returned is created by the library for this
 * layout id and cast to this type; instances are built only through a subclass.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class NearByMapRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Subclasses pass the count of observed local fields and the already located image view; root
   * and component go to ViewDataBinding.
   */
  protected NearByMapRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static NearByMapRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so the row is inflated with no parent and left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NearByMapRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NearByMapRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the row is
    // also added to it.
    return ViewDataBinding.<NearByMapRowBinding>inflateInternal(inflater, R.layout.near_by_map_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NearByMapRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NearByMapRowBinding>inflateInternal(inflater, R.layout.near_by_map_row, null, false, component);
  }

  public static NearByMapRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NearByMapRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for view; the result is cast to this
    // type.
    return (NearByMapRowBinding)bind(component, view, R.layout.near_by_map_row);
  }
}
