/*
 * Gives code typed access to the title label and list of the payment_summary_view layout, and to
 * the PaymentSummaryViewModel set on it. Instances come from the inflate overloads, which inflate
 * that layout, or from bind on a view already inflated from it. The view model is stored through
 * setViewModel, which the subclass implements, and read back through getViewModel.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the payment_summary_view layout. Payment summary of a creditor account; the view model fills the list.
 */
public abstract class PaymentSummaryViewBinding extends ViewDataBinding {
  /**
   * Title label above the list, in slot 1 of the implementation.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * List of the summary, in slot 2; the name follows its recycler_view id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.ui.viewmodels.PaymentSummaryViewModel mViewModel;

  protected PaymentSummaryViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass stores the value, flags the change and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.PaymentSummaryViewModel viewModel);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.ui.viewmodels.PaymentSummaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PaymentSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; attachToRoot behaves as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentSummaryViewBinding>inflateInternal(inflater, R.layout.payment_summary_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaymentSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached and with no parent.
    return ViewDataBinding.<PaymentSummaryViewBinding>inflateInternal(inflater, R.layout.payment_summary_view, null, false, component);
  }

  public static PaymentSummaryViewBinding bind(@NonNull View view) {
    // For a view already inflated from payment_summary_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentSummaryViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentSummaryViewBinding)bind(component, view, R.layout.payment_summary_view);
  }
}
