/*
 * Abstract binding for a layout whose root is a spacer, exposing two float bindable values for its
 * width and height. Getters return the stored fields, and the setters are abstract, left to the
 * subclass that pushes values to the view. Inflate and bind overloads resolve that subclass
 * through ViewDataBinding with R.layout.extra_space. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class ExtraSpaceBinding extends ViewDataBinding {
  /**
   * Both start at 0f until a setter runs; they are protected so subclass setters can assign them
   * directly.
   */
  @Bindable
  protected float mExtraSpaceWidth;

  @Bindable
  protected float mExtraSpaceHeight;

  protected ExtraSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setExtraSpaceWidth(float extraSpaceWidth);

  public float getExtraSpaceWidth() {
    return mExtraSpaceWidth;
  }

  public abstract void setExtraSpaceHeight(float extraSpaceHeight);

  public float getExtraSpaceHeight() {
    return mExtraSpaceHeight;
  }

  @NonNull
  public static ExtraSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExtraSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtraSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal performs the inflation and any attaching, then returns the binding
    // registered for this layout.
    return ViewDataBinding.<ExtraSpaceBinding>inflateInternal(inflater, R.layout.extra_space, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ExtraSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExtraSpaceBinding>inflateInternal(inflater, R.layout.extra_space, null, false, component);
  }

  public static ExtraSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExtraSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build for the view, and the cast narrows it to this
    // type.
    return (ExtraSpaceBinding)bind(component, view, R.layout.extra_space);
  }
}
