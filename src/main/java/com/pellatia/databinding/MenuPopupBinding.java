/*
 * Gives code typed access to the RecyclerView of the menu_popup layout, which lists the pop-up's
 * actions. Instances come from the inflate overloads or from bind on a view already inflated from
 * that layout. The type has no binding variables, so the list content comes from outside the
 * binding.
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
 * Base type for the menu_popup layout. Actions pop-up of a my-applications row; the adapter fills rvPopup.
 */
public abstract class MenuPopupBinding extends ViewDataBinding {
  /**
   * Holds the action rows; nothing in the binding sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvPopup;

  protected MenuPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPopup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPopup = rvPopup;
  }

  @NonNull
  public static MenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuPopupBinding>inflateInternal(inflater, R.layout.menu_popup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller sets layout params when it adds
    // the view.
    return ViewDataBinding.<MenuPopupBinding>inflateInternal(inflater, R.layout.menu_popup, null, false, component);
  }

  public static MenuPopupBinding bind(@NonNull View view) {
    // For a view already inflated from menu_popup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuPopupBinding)bind(component, view, R.layout.menu_popup);
  }
}
