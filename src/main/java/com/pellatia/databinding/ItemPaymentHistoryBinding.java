/*
 * Gives code typed access to the two text views of one payment history cell and to the month item
 * they show. Callers get an instance from one of the inflate overloads, which inflate the
 * item_payment_history layout, or from bind, which wraps a view already inflated from that layout.
 * The item goes in through setItem, which the subclass implements, and comes back through getItem.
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
 * Base type for the item_payment_history layout. Cell of the payment history grid: the month and how the payment went.
 */
public abstract class ItemPaymentHistoryBinding extends ViewDataBinding {
  /**
   * Month label of the cell, filled from the item's month when bindings run.
   */
  @NonNull
  public final TextView tvMonth;

  /**
   * Status label, filled from the item's display payment type when bindings run.
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * Last item handed to setItem; it stays null until then, and while it is null both labels get
   * null text.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.models.creditreport.Month12Item mItem;

  protected ItemPaymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMonth, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMonth = tvMonth;
    this.tvStatus = tvStatus;
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind rather than writing the
   * views at once.
   */
  public abstract void setItem(@Nullable com.pellatia.onlineleasing.myapplications.models.creditreport.Month12Item item);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.models.creditreport.Month12Item getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached and gets no layout params from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentHistoryBinding>inflateInternal(inflater, R.layout.item_payment_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentHistoryBinding>inflateInternal(inflater, R.layout.item_payment_history, null, false, component);
  }

  public static ItemPaymentHistoryBinding bind(@NonNull View view) {
    // For a view already inflated from item_payment_history, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPaymentHistoryBinding)bind(component, view, R.layout.item_payment_history);
  }
}
