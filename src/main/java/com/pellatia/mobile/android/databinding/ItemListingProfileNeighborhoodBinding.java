/*
 * Abstract binding for the neighborhood card layout. It exposes the summary and view-detail
 * TextViews and holds a NeighborhoodCardViewModel for a subclass to bind. The inflate methods
 * build R.layout.item_listing_profile_neighborhood through ViewDataBinding.inflateInternal, either
 * with a parent or detached. The bind methods wrap a view that already exists. The overloads
 * without a component argument supply DataBindingUtil's default component.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.NeighborhoodCardViewModel;

/**
 * Data binding base for R.layout.item_listing_profile_neighborhood. The data binding library creates the concrete
 * subclass.
 */
public abstract class ItemListingProfileNeighborhoodBinding extends ViewDataBinding {
  /**
   * Shows the model's summary once a subclass binds it.
   */
  @NonNull
  public final TextView tvSummary;

  /**
   * The view that a subclass may attach a click listener to.
   */
  @NonNull
  public final TextView tvViewDetail;

  /**
   * A bindable property, written by the subclass's setViewModel and returned unchanged by
   * getViewModel.
   */
  @Bindable
  protected NeighborhoodCardViewModel mViewModel;

  /**
   * Both TextViews come already resolved from the layout; _localFieldCount sizes the observable
   * slots.
   */
  protected ItemListingProfileNeighborhoodBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSummary, TextView tvViewDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSummary = tvSummary;
    this.tvViewDetail = tvViewDetail;
  }

  /**
   * Implementations store the model and request a rebind, and may observe it.
   */
  public abstract void setViewModel(@Nullable NeighborhoodCardViewModel viewModel);

  @Nullable
  public NeighborhoodCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemListingProfileNeighborhoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated card is added to root or only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileNeighborhoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding class for the neighborhood layout id through the given component.
    return ViewDataBinding.<ItemListingProfileNeighborhoodBinding>inflateInternal(inflater, R.layout.item_listing_profile_neighborhood, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListingProfileNeighborhoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached binding with no parent view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileNeighborhoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, no parent layout parameters apply.
    return ViewDataBinding.<ItemListingProfileNeighborhoodBinding>inflateInternal(inflater, R.layout.item_listing_profile_neighborhood, null, false, component);
  }

  public static ItemListingProfileNeighborhoodBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileNeighborhoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the neighborhood layout.
    return (ItemListingProfileNeighborhoodBinding)bind(component, view, R.layout.item_listing_profile_neighborhood);
  }
}
