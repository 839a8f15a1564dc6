/*
 * Declares the holder for the item_tier2_unit_breakdown layout, with one RecyclerView and a
 * bindable UnitBreakdownCardViewModel. A subclass implements setViewModel and stores the model in
 * mViewModel, which getViewModel returns unchanged. The short inflate and bind overloads add
 * DataBindingUtil's default component and pass to the deprecated overloads. Those overloads
 * inflate or bind through ViewDataBinding with this layout id and cast the result to this type.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.unitbreakdown.UnitBreakdownCardViewModel;

public abstract class ItemTier2UnitBreakdownBinding extends ViewDataBinding {
  /**
   * Only the view is exposed here; this class sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView gridRecycler;

  @Bindable
  protected UnitBreakdownCardViewModel mViewModel;

  protected ItemTier2UnitBreakdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView gridRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridRecycler = gridRecycler;
  }

  /**
   * The implementation decides how the model reaches the views and when a rebind runs.
   */
  public abstract void setViewModel(@Nullable UnitBreakdownCardViewModel viewModel);

  @Nullable
  public UnitBreakdownCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTier2UnitBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated layout to root; with a null root it stays
    // detached for the caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTier2UnitBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTier2UnitBreakdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTier2UnitBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here links this class to its layout file, so the runtime returns the matching
    // subclass.
    return ViewDataBinding.<ItemTier2UnitBreakdownBinding>inflateInternal(inflater, R.layout.item_tier2_unit_breakdown, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTier2UnitBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTier2UnitBreakdownBinding>inflateInternal(inflater, R.layout.item_tier2_unit_breakdown, null, false, component);
  }

  @Deprecated
  public static ItemTier2UnitBreakdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes it came from this layout.
    return (ItemTier2UnitBreakdownBinding)bind(component, view, R.layout.item_tier2_unit_breakdown);
  }
}
