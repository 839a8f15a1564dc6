/*
 * Abstract binding for a layout that exposes no views by id and has no variables, so the class
 * adds only the static inflate and bind entry points. The non-deprecated overloads supply the
 * default DataBindingComponent. The deprecated ones call ViewDataBinding.inflateInternal or bind
 * with unit_details_adapter and cast the result.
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

/**
 * Data binding base for R.layout.unit_details_adapter. The data binding library creates the concrete
 * subclass.
 */
public abstract class UnitDetailsAdapterBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the concrete subclass passes 0 as the local field count.
   */
  protected UnitDetailsAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UnitDetailsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnitDetailsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<UnitDetailsAdapterBinding>inflateInternal(inflater, R.layout.unit_details_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static UnitDetailsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnitDetailsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the returned root is detached.
    return ViewDataBinding.<UnitDetailsAdapterBinding>inflateInternal(inflater, R.layout.unit_details_adapter, null, false, component);
  }

  public static UnitDetailsAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitDetailsAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from unit_details_adapter.
    return (UnitDetailsAdapterBinding)bind(component, view, R.layout.unit_details_adapter);
  }
}
