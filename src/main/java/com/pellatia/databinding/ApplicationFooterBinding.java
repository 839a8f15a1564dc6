/*
 * Declares the binding for a footer layout that holds one text view and one bindable string, the
 * application id. setApplicationId is abstract, and a concrete subclass implements it by storing
 * the value in mApplicationId, which getApplicationId returns. The static inflate and bind
 * overloads create or attach the binding for application_footer, and fill in the default component
 * when none is passed.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_footer layout. Report footer with the application id.
 */
public abstract class ApplicationFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvApplicationId;

  /**
   * Null until setApplicationId runs, and null again if null is passed.
   */
  @Bindable
  protected java.lang.String mApplicationId;

  /**
   * The text view arrives already looked up from the layout, and it is stored once and never
   * reassigned.
   */
  protected ApplicationFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvApplicationId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvApplicationId = tvApplicationId;
  }

  public abstract void setApplicationId(@Nullable java.lang.String applicationId);

  @Nullable
  public java.lang.String getApplicationId() {
    return mApplicationId;
  }

  @NonNull
  public static ApplicationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates application_footer and returns its binding; root only supplies
    // layout params unless attachToRoot is true.
    return ViewDataBinding.<ApplicationFooterBinding>inflateInternal(inflater, R.layout.application_footer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationFooterBinding>inflateInternal(inflater, R.layout.application_footer, null, false, component);
  }

  public static ApplicationFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an application_footer layout.
    return (ApplicationFooterBinding)bind(component, view, R.layout.application_footer);
  }
}
