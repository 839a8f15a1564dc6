/*
 * Declares the views and the model variable of the application_tabs_row layout, plus the static
 * ways to obtain a binding for it. The inflate overloads without a component fill in the default
 * DataBindingComponent and end in inflateInternal with the layout id. The bind overloads wrap an
 * already inflated view the same way. Subclasses must implement setModel, while getModel only
 * reads the stored field.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_tabs_row layout. Section with tabs (for example current and previous addresses); the model fills tabs and list.
 */
public abstract class ApplicationTabsRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the last value handed to setModel, or null before the first call.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.ui.viewmodels.TabsViewModel mModel;

  protected ApplicationTabsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TabLayout tabs, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tabs = tabs;
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.TabsViewModel model);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.ui.viewmodels.TabsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ApplicationTabsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationTabsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationTabsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplicationTabsRowBinding>inflateInternal(inflater, R.layout.application_tabs_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationTabsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned root view has no parent yet and the
    // caller must place it.
    return ViewDataBinding.<ApplicationTabsRowBinding>inflateInternal(inflater, R.layout.application_tabs_row, null, false, component);
  }

  public static ApplicationTabsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationTabsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the application_tabs_row layout id and casts it to this type.
    return (ApplicationTabsRowBinding)bind(component, view, R.layout.application_tabs_row);
  }
}
