/*
 * Gives code typed access to the RecyclerView of the payment_history_view layout, where the
 * payment history cells are listed. Instances come from the inflate overloads or from bind on a
 * view already inflated from that layout. The type has no binding variables, so what the list
 * shows is set from outside the binding.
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
 * Base type for the payment_history_view layout. Payment history grid; the view model fills rvHistory.
 */
public abstract class PaymentHistoryViewBinding extends ViewDataBinding {
  /**
   * The only view with an id besides the root.
   */
  @NonNull
  public final RecyclerView rvHistory;

  protected PaymentHistoryViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHistory = rvHistory;
  }

  @NonNull
  public static PaymentHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; attachToRoot behaves as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentHistoryViewBinding>inflateInternal(inflater, R.layout.payment_history_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaymentHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller supplies layout params.
    return ViewDataBinding.<PaymentHistoryViewBinding>inflateInternal(inflater, R.layout.payment_history_view, null, false, component);
  }

  public static PaymentHistoryViewBinding bind(@NonNull View view) {
    // For a view already inflated from payment_history_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentHistoryViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentHistoryViewBinding)bind(component, view, R.layout.payment_history_view);
  }
}
