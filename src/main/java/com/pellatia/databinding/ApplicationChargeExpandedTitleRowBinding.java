/*
 * Typed base for the application_charge_expanded_title_row binding. It exposes the chargeNumber
 * TextView and the chargeTitleInfo String variable. Each static inflate or bind overload ends in
 * the library's inflateInternal or bind with this layout id, and the subclass implements
 * setChargeTitleInfo and the rebinding.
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
 * Base type for the application_charge_expanded_title_row layout. Title row of an expanded charge: chargeTitleInfo is shown in chargeNumber.
 */
public abstract class ApplicationChargeExpandedTitleRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView chargeNumber;

  /**
   * Last value passed to setChargeTitleInfo, read by getChargeTitleInfo and by the subclass when
   * binding; null until set.
   */
  @Bindable
  protected java.lang.String mChargeTitleInfo;

  /**
   * _localFieldCount counts observed fields; the subclass passes 0.
   */
  protected ApplicationChargeExpandedTitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chargeNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeNumber = chargeNumber;
  }

  /**
   * Implemented by the subclass, which sets a dirty bit and queues a rebind; chargeNumber changes
   * only on the next pass.
   */
  public abstract void setChargeTitleInfo(@Nullable java.lang.String chargeTitleInfo);

  @Nullable
  public java.lang.String getChargeTitleInfo() {
    return mChargeTitleInfo;
  }

  @NonNull
  public static ApplicationChargeExpandedTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationChargeExpandedTitleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationChargeExpandedTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated row even when attachToRoot is false.
    return ViewDataBinding.<ApplicationChargeExpandedTitleRowBinding>inflateInternal(inflater, R.layout.application_charge_expanded_title_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationChargeExpandedTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the row is not attached and gets no parent layout params.
    return ViewDataBinding.<ApplicationChargeExpandedTitleRowBinding>inflateInternal(inflater, R.layout.application_charge_expanded_title_row, null, false, component);
  }

  public static ApplicationChargeExpandedTitleRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationChargeExpandedTitleRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an application_charge_expanded_title_row layout.
    return (ApplicationChargeExpandedTitleRowBinding)bind(component, view, R.layout.application_charge_expanded_title_row);
  }
}
