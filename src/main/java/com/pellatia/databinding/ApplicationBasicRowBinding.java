/*
 * Typed base for the application_basic_row binding. It holds the title TextView and RecyclerView
 * found in that layout, plus the BasicViewModel variable. Every static inflate or bind overload
 * ends in the library's inflateInternal or bind with this layout id, and the subclass implements
 * setModel and the rebinding.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_basic_row layout. Section with a list of rows; the model fills the list.
 */
public abstract class ApplicationBasicRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Last model passed to setModel and returned by getModel; null until one is set.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.ui.viewmodels.BasicViewModel mModel;

  /**
   * _localFieldCount counts observed fields; the subclass passes 0, so no field changes are
   * tracked.
   */
  protected ApplicationBasicRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the subclass, which stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.BasicViewModel model);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.ui.viewmodels.BasicViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ApplicationBasicRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationBasicRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationBasicRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies the layout params of the inflated row.
    return ViewDataBinding.<ApplicationBasicRowBinding>inflateInternal(inflater, R.layout.application_basic_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationBasicRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is not attached and has no parent layout params.
    return ViewDataBinding.<ApplicationBasicRowBinding>inflateInternal(inflater, R.layout.application_basic_row, null, false, component);
  }

  public static ApplicationBasicRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationBasicRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an application_basic_row layout.
    return (ApplicationBasicRowBinding)bind(component, view, R.layout.application_basic_row);
  }
}
