/*
 * Abstract binding for the amenity prosumer layout. It exposes one RecyclerView and holds an
 * AmenityProsumerViewModel for a subclass to bind. The inflate methods create
 * R.layout.item_listing_profile_amenity_prosumer through ViewDataBinding.inflateInternal, either
 * attached to a parent or standalone. The bind methods wrap an existing view. Each overload
 * without a component argument supplies DataBindingUtil's default component and then forwards to
 * its deprecated twin.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityProsumerViewModel;

/**
 * Data binding base for R.layout.item_listing_profile_amenity_prosumer. The data binding library creates the concrete
 * subclass.
 */
public abstract class ItemListingProfileAmenityProsumerBinding extends ViewDataBinding {
  /**
   * The only view reference kept here; no other child is exposed.
   */
  @NonNull
  public final RecyclerView amenityItemsRecyclerView;

  /**
   * A bindable property. A subclass sets it through setViewModel, and getViewModel reads it back
   * unchanged.
   */
  @Bindable
  protected AmenityProsumerViewModel mViewModel;

  /**
   * The RecyclerView is passed in after the subclass has looked it up, and _localFieldCount sizes
   * the observable slots.
   */
  protected ItemListingProfileAmenityProsumerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView amenityItemsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityItemsRecyclerView = amenityItemsRecyclerView;
  }

  /**
   * Implementations store the model and schedule a rebind, and may observe it for changes.
   */
  public abstract void setViewModel(@Nullable AmenityProsumerViewModel viewModel);

  @Nullable
  public AmenityProsumerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemListingProfileAmenityProsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root. With false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileAmenityProsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding for this layout id through the supplied component.
    return ViewDataBinding.<ItemListingProfileAmenityProsumerBinding>inflateInternal(inflater, R.layout.item_listing_profile_amenity_prosumer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListingProfileAmenityProsumerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached binding with no parent view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileAmenityProsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view unattached, with no parent layout parameters
    // applied.
    return ViewDataBinding.<ItemListingProfileAmenityProsumerBinding>inflateInternal(inflater, R.layout.item_listing_profile_amenity_prosumer, null, false, component);
  }

  public static ItemListingProfileAmenityProsumerBinding bind(@NonNull View view) {
    // Uses the default component, so the caller needs none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileAmenityProsumerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having come from the amenity prosumer layout.
    return (ItemListingProfileAmenityProsumerBinding)bind(component, view, R.layout.item_listing_profile_amenity_prosumer);
  }
}
