/*
 * Typed binding for the activity_base_single_fragment layout that exposes its app bar, fragment
 * container and root LinearLayout as final fields. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() and, where none is given, a null root with no attaching.
 * bind wraps a view that is already inflated. The constructor is protected, so instances come from
 * a subclass such as ActivityBaseSingleFragmentBindingImpl, which resolves the views and hands
 * them in.
 */
package com.pellatia.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.shared.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityBaseSingleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * _localFieldCount is passed on to ViewDataBinding. The shown subclass passes 0 because it
   * observes no fields.
   */
  protected ActivityBaseSingleFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, FrameLayout fragmentContainer,
      LinearLayout mainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.fragmentContainer = fragmentContainer;
    this.mainContent = mainContent;
  }

  @NonNull
  public static ActivityBaseSingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseSingleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's layout_* attributes against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseSingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseSingleFragmentBinding>inflateInternal(inflater, R.layout.activity_base_single_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBaseSingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseSingleFragmentBinding>inflateInternal(inflater, R.layout.activity_base_single_fragment, root, attachToRoot, component);
  }

  /**
   * Uses the default component and expects a view inflated from activity_base_single_fragment.
   */
  public static ActivityBaseSingleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseSingleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding.
    return (ActivityBaseSingleFragmentBinding)bind(component, view, R.layout.activity_base_single_fragment);
  }
}
