/*
 * Binds the transportation list item layout to a TransportationViewModel and exposes its
 * RecyclerView as list. It stores the model for a concrete subclass, which must implement
 * setViewModel. Static factories either inflate R.layout.item_listing_profile_transportation or
 * bind a view that is already inflated. Factories without a component argument pass
 * DataBindingUtil's default component to the deprecated forms, which call ViewDataBinding
 * directly.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationViewModel;

public abstract class ItemListingProfileTransportationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @Bindable
  protected TransportationViewModel mViewModel;

  protected ItemListingProfileTransportationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @Nullable
  public TransportationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TransportationViewModel mViewModel);

  @NonNull
  public static ItemListingProfileTransportationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListingProfileTransportationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds the root view to a layout itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListingProfileTransportationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileTransportationBinding>inflateInternal(inflater, R.layout.item_listing_profile_transportation, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemListingProfileTransportationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileTransportationBinding>inflateInternal(inflater, R.layout.item_listing_profile_transportation, root, attachToRoot, component);
  }

  public static ItemListingProfileTransportationBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileTransportationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListingProfileTransportationBinding)bind(component, view, R.layout.item_listing_profile_transportation);
  }
}
