/*
 * Declares the binding for the average nearby prices card layout: one final RecyclerView field, a
 * bindable view model field, and static methods that inflate
 * R.layout.profile_avg_nearby_prices_card or wrap an already inflated view through the data
 * binding runtime. setViewModel is abstract, so the concrete subclass decides how a new model is
 * observed and rebound. getViewModel returns the last stored value.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AverageNearbyPricesCardViewModel;

public abstract class ProfileAvgNearbyPricesCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * Assigned only through the subclass's setViewModel, which also registers the model for change
   * notifications.
   */
  @Bindable
  protected AverageNearbyPricesCardViewModel mViewModel;

  protected ProfileAvgNearbyPricesCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  public abstract void setViewModel(@Nullable AverageNearbyPricesCardViewModel viewModel);

  @Nullable
  public AverageNearbyPricesCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root at once; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ProfileAvgNearbyPricesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileAvgNearbyPricesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileAvgNearbyPricesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileAvgNearbyPricesCardBinding>inflateInternal(inflater, R.layout.profile_avg_nearby_prices_card, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ProfileAvgNearbyPricesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileAvgNearbyPricesCardBinding>inflateInternal(inflater, R.layout.profile_avg_nearby_prices_card, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from profile_avg_nearby_prices_card, using the default binding
   * component.
   */
  public static ProfileAvgNearbyPricesCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileAvgNearbyPricesCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileAvgNearbyPricesCardBinding)bind(component, view, R.layout.profile_avg_nearby_prices_card);
  }
}
