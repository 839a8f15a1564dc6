/*
 * Gives code typed access to one row of the actions pop-up, its container and its title label, and
 * to the view model that feeds the title. Instances come from the inflate overloads, which inflate
 * menu_popup_item, or from bind on a view already inflated from it. The view model goes in through
 * setViewModel, whose implementation schedules the title update, and comes back through
 * getViewModel.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the menu_popup_item layout. One action of the pop-up: the view model gives its title.
 */
public abstract class MenuPopupItemBinding extends ViewDataBinding {
  /**
   * Row container inside the root; nothing in the binding writes to it.
   */
  @NonNull
  public final ConstraintLayout clItemTitle;

  /**
   * Filled with the view model's popup title when bindings run.
   */
  @NonNull
  public final TextView tvItemTitle;

  /**
   * Null until setViewModel is called; while it is null the title gets null text.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.popup.PopupDataItemViewModel mViewModel;

  protected MenuPopupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clItemTitle, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemTitle = clItemTitle;
    this.tvItemTitle = tvItemTitle;
  }

  /**
   * The subclass stores the view model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.pellatia.onlineleasing.myapplications.popup.PopupDataItemViewModel viewModel);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.popup.PopupDataItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MenuPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuPopupItemBinding>inflateInternal(inflater, R.layout.menu_popup_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MenuPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached and with no parent.
    return ViewDataBinding.<MenuPopupItemBinding>inflateInternal(inflater, R.layout.menu_popup_item, null, false, component);
  }

  public static MenuPopupItemBinding bind(@NonNull View view) {
    // For a view already inflated from menu_popup_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuPopupItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuPopupItemBinding)bind(component, view, R.layout.menu_popup_item);
  }
}
