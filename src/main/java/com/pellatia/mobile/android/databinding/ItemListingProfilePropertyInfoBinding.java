/*
 * Binds the property info list item layout to a PropertyInfoViewModel. It holds the model, exposes
 * the layout's RecyclerView, and offers static factories that either inflate the layout or attach
 * to a view that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.item_listing_profile_property_info, and uses DataBindingUtil's default
 * component when the caller passes none. The concrete subclass implements setViewModel, which
 * registers the model for change events and schedules a rebind.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyInfoViewModel;

public abstract class ItemListingProfilePropertyInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemsRecyclerView;

  @Bindable
  protected PropertyInfoViewModel mViewModel;

  protected ItemListingProfilePropertyInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView itemsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsRecyclerView = itemsRecyclerView;
  }

  @Nullable
  public PropertyInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PropertyInfoViewModel mViewModel);

  @NonNull
  public static ItemListingProfilePropertyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot unchanged to the four-argument form and adds the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListingProfilePropertyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a layout itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListingProfilePropertyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfilePropertyInfoBinding>inflateInternal(inflater, R.layout.item_listing_profile_property_info, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemListingProfilePropertyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfilePropertyInfoBinding>inflateInternal(inflater, R.layout.item_listing_profile_property_info, root, attachToRoot, component);
  }

  public static ItemListingProfilePropertyInfoBinding bind(@NonNull View view) {
    // Attaches a binding to a view that was already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfilePropertyInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListingProfilePropertyInfoBinding)bind(component, view, R.layout.item_listing_profile_property_info);
  }
}
