/*
 * Abstract binding for the amenity group layout. It exposes the layout's RecyclerView and name
 * TextView and holds the AmenityGroupViewModel that a subclass binds. The inflate methods build
 * R.layout.item_listing_profile_amenity_group through ViewDataBinding.inflateInternal, and the
 * bind methods wrap a view that is already inflated. The overloads without a component argument
 * forward DataBindingUtil's default component. The model is changed only through the abstract
 * setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityGroupViewModel;

/**
 * Data binding base for R.layout.item_listing_profile_amenity_group. The data binding library creates the concrete
 * subclass.
 */
public abstract class ItemListingProfileAmenityGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected AmenityGroupViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. The two views arrive
   * already found in the inflated hierarchy.
   */
  protected ItemListingProfileAmenityGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable AmenityGroupViewModel viewModel);

  @Nullable
  public AmenityGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemListingProfileAmenityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileAmenityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileAmenityGroupBinding>inflateInternal(inflater, R.layout.item_listing_profile_amenity_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListingProfileAmenityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below that passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileAmenityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileAmenityGroupBinding>inflateInternal(inflater, R.layout.item_listing_profile_amenity_group, null, false, component);
  }

  public static ItemListingProfileAmenityGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileAmenityGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from this layout, because bind resolves the binding
    // class by this layout id.
    return (ItemListingProfileAmenityGroupBinding)bind(component, view, R.layout.item_listing_profile_amenity_group);
  }
}
