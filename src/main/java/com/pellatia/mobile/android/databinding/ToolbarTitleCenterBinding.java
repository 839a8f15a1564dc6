/*
 * Abstract binding for a layout with one TextView, exposed as tvTitle, and no variables. The
 * constructor stores the view the subclass resolved. The static inflate and bind overloads all
 * come down to ViewDataBinding.inflateInternal or bind with toolbar_title_center, using the
 * default DataBindingComponent unless one is passed in.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

/**
 * Data binding base for R.layout.toolbar_title_center. The data binding library creates the concrete
 * subclass.
 */
public abstract class ToolbarTitleCenterBinding extends ViewDataBinding {
  /**
   * Resolved once at bind time and driven by no variable, so callers set its text directly.
   */
  @NonNull
  public final TextView tvTitle;

  protected ToolbarTitleCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ToolbarTitleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null when none has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarTitleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarTitleCenterBinding>inflateInternal(inflater, R.layout.toolbar_title_center, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarTitleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarTitleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root to a container.
    return ViewDataBinding.<ToolbarTitleCenterBinding>inflateInternal(inflater, R.layout.toolbar_title_center, null, false, component);
  }

  public static ToolbarTitleCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarTitleCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from toolbar_title_center.
    return (ToolbarTitleCenterBinding)bind(component, view, R.layout.toolbar_title_center);
  }
}
