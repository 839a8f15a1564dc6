/*
 * Binds the apply section layout to a UnitDetailApplyBindingViewModel and exposes its two text
 * views as final fields. The model is kept in a bindable field, and the concrete subclass
 * implements setViewModel to store it. Every static helper resolves
 * R.layout.fragment_unit_details_apply through ViewDataBinding. When no component is given, the
 * helper uses DataBindingUtil's default binding component.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailApplyBindingViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentUnitDetailsApplyBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvRequestToApply;

  /**
   * Holds null until the subclass stores a model. The subclass reads this field both when binding
   * and when a click arrives.
   */
  @Bindable
  protected UnitDetailApplyBindingViewModel mViewModel;

  /**
   * Both TextViews arrive already cast from the mapped view slots. The root ConstraintLayout is
   * kept by the subclass, not here.
   */
  protected FragmentUnitDetailsApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvApply, TextView tvRequestToApply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvApply = tvApply;
    this.tvRequestToApply = tvRequestToApply;
  }

  public abstract void setViewModel(@Nullable UnitDetailApplyBindingViewModel viewModel);

  @Nullable
  public UnitDetailApplyBindingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUnitDetailsApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. If root is null, attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnitDetailsApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUnitDetailsApplyBinding bind(@NonNull View view) {
    // Binds an existing view; the cast in the component overload assumes it was inflated from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnitDetailsApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUnitDetailsApplyBinding>inflateInternal(inflater, R.layout.fragment_unit_details_apply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUnitDetailsApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentUnitDetailsApplyBinding>inflateInternal(inflater, R.layout.fragment_unit_details_apply, null, false, component);
  }

  @Deprecated
  public static FragmentUnitDetailsApplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUnitDetailsApplyBinding)bind(component, view, R.layout.fragment_unit_details_apply);
  }
}
