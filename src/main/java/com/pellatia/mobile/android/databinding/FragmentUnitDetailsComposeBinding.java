/*
 * Declares the binding type for the fragment_unit_details_compose layout, whose only exposed view
 * is a ComposeView, and offers static inflate and bind entry points. The short overloads fetch the
 * default DataBindingComponent and hand off to the deprecated ones, which call the library with
 * this layout's id; the library returns the concrete subclass for that layout.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentUnitDetailsComposeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected FragmentUnitDetailsComposeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static FragmentUnitDetailsComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnitDetailsComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from this layout, since the result is cast to this type.
   */
  public static FragmentUnitDetailsComposeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnitDetailsComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUnitDetailsComposeBinding>inflateInternal(inflater, R.layout.fragment_unit_details_compose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUnitDetailsComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root gets no parent layout parameters.
    return ViewDataBinding.<FragmentUnitDetailsComposeBinding>inflateInternal(inflater, R.layout.fragment_unit_details_compose, null, false, component);
  }

  @Deprecated
  public static FragmentUnitDetailsComposeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_unit_details_compose.
    return (FragmentUnitDetailsComposeBinding)bind(component, view, R.layout.fragment_unit_details_compose);
  }
}
