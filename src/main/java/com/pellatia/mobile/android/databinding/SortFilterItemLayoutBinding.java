/*
 * Abstract binding for a layout that exposes no views by id and has no variables, so the class
 * adds only the static inflate and bind entry points. The non-deprecated overloads pass the
 * default DataBindingComponent on to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with sort_filter_item_layout and cast the result.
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
 * Data binding base for R.layout.sort_filter_item_layout. The data binding library creates the concrete
 * subclass.
 */
public abstract class SortFilterItemLayoutBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the concrete subclass passes 0 as the local field count.
   */
  protected SortFilterItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SortFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SortFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<SortFilterItemLayoutBinding>inflateInternal(inflater, R.layout.sort_filter_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SortFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SortFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the returned root is detached until the caller adds it to a container.
    return ViewDataBinding.<SortFilterItemLayoutBinding>inflateInternal(inflater, R.layout.sort_filter_item_layout, null, false, component);
  }

  public static SortFilterItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SortFilterItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from sort_filter_item_layout.
    return (SortFilterItemLayoutBinding)bind(component, view, R.layout.sort_filter_item_layout);
  }
}
