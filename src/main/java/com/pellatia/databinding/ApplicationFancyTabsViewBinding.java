/*
 * Declares the binding for a layout with a tab strip above two frame containers, one for the
 * summary and one for the history. It exposes those three views as final fields and holds one
 * bindable CreditorAccountsViewModel. setViewModel is abstract and implemented by the Impl, while
 * getViewModel returns the stored field. The static inflate and bind overloads create or attach
 * the binding for application_fancy_tabs_view, using the default component when none is given.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_fancy_tabs_view layout. Creditor accounts: tabs switch between the summary and history views, which the view model fills.
 */
public abstract class ApplicationFancyTabsViewBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FrameLayout summaryView;

  @NonNull
  public final FrameLayout historyView;

  /**
   * Holds whatever setViewModel last received, null included.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.ui.viewmodels.CreditorAccountsViewModel mViewModel;

  /**
   * The fields are assigned once here, from the views the Impl maps out of the layout.
   */
  protected ApplicationFancyTabsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabs, FrameLayout summaryView, FrameLayout historyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.summaryView = summaryView;
    this.historyView = historyView;
  }

  public abstract void setViewModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.CreditorAccountsViewModel viewModel);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.ui.viewmodels.CreditorAccountsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ApplicationFancyTabsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationFancyTabsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationFancyTabsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<ApplicationFancyTabsViewBinding>inflateInternal(inflater, R.layout.application_fancy_tabs_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationFancyTabsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationFancyTabsViewBinding>inflateInternal(inflater, R.layout.application_fancy_tabs_view, null, false, component);
  }

  public static ApplicationFancyTabsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationFancyTabsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from application_fancy_tabs_view.
    return (ApplicationFancyTabsViewBinding)bind(component, view, R.layout.application_fancy_tabs_view);
  }
}
