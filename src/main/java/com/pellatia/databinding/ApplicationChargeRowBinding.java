/*
 * Gives typed access to the RecyclerView of the application_charge_row layout. The layout binds no
 * variables, so the type carries only that view and the ways to get an instance. The inflate
 * overloads fill in the default DataBindingComponent and, where one is missing, a null parent with
 * no attachment, before ViewDataBinding inflates the layout. bind attaches to a root that is
 * already inflated. Nothing in this type configures recyclerView, so whoever holds the binding
 * sets it up.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_charge_row layout. List of charge rows; the view model fills recyclerView.
 */
public abstract class ApplicationChargeRowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the RecyclerView that the subclass took from slot 1 of the inflated tree.
   */
  protected ApplicationChargeRowBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ApplicationChargeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationChargeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationChargeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.application_charge_row, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ApplicationChargeRowBinding>inflateInternal(inflater, R.layout.application_charge_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationChargeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller adds the returned root where it belongs.
    return ViewDataBinding.<ApplicationChargeRowBinding>inflateInternal(inflater, R.layout.application_charge_row, null, false, component);
  }

  public static ApplicationChargeRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationChargeRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an application_charge_row layout, or the cast to this type does
    // not hold.
    return (ApplicationChargeRowBinding)bind(component, view, R.layout.application_charge_row);
  }
}
