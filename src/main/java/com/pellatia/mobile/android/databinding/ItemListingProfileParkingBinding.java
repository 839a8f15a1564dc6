/*
 * Declares the typed handle for the collapsible parking section of a listing profile: a header row
 * with an expand icon and a title, plus a RecyclerView for the spaces. Two bindable slots hold the
 * section's ParkingSpacesViewModel and the BindingRecyclerAdapter that renders each
 * ParkingSpaceViewModel. The concrete subclass supplies the setters, while the getters return the
 * stored values. The static inflate and bind overloads resolve item_listing_profile_parking with a
 * binding component and cast the result to this type.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpaceViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpacesViewModel;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;

/**
 * Data binding base for R.layout.item_listing_profile_parking. The data binding library creates the concrete
 * subclass.
 */
public abstract class ItemListingProfileParkingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel runs. The subclass reads the expand state, the decoration and the
   * layout manager from it.
   */
  @Bindable
  protected ParkingSpacesViewModel mViewModel;

  /**
   * Stored apart from the view model, so the two can be supplied in either order; each setter
   * requests its own rebind.
   */
  @Bindable
  protected BindingRecyclerAdapter<com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpaceViewModel> mAdapter;

  /**
   * Receives the four views already found in the inflated layout, in the order header, expand
   * icon, recycler, title.
   */
  protected ItemListingProfileParkingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout header, ImageView ivExpand, RecyclerView recycler, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivExpand = ivExpand;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ParkingSpacesViewModel viewModel);

  @Nullable
  public ParkingSpacesViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerAdapter<com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpaceViewModel> adapter);

  @Nullable
  public BindingRecyclerAdapter<com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpaceViewModel> getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemListingProfileParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileParkingBinding>inflateInternal(inflater, R.layout.item_listing_profile_parking, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListingProfileParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, for callers that add the view themselves.
    return ViewDataBinding.<ItemListingProfileParkingBinding>inflateInternal(inflater, R.layout.item_listing_profile_parking, null, false, component);
  }

  public static ItemListingProfileParkingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileParkingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_listing_profile_parking, the
    // layout id passed along.
    return (ItemListingProfileParkingBinding)bind(component, view, R.layout.item_listing_profile_parking);
  }
}
