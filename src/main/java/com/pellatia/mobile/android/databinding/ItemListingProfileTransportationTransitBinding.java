/*
 * Declares the binding for the item_listing_profile_transportation_transit layout, which holds a
 * TransportationTransitViewModel and exposes the layout's RecyclerView as list. Each inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id, filling in DataBindingUtil.getDefaultComponent() when no component is given. The concrete
 * subclass implements setViewModel and the view updates.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationTransitViewModel;

public abstract class ItemListingProfileTransportationTransitBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel and returned by getViewModel.
     */
    @Bindable
    protected TransportationTransitViewModel mViewModel;
    /**
     * Assigned once in the constructor from the view the subclass found in the layout.
     */
    @NonNull
    public final RecyclerView list;

    protected ItemListingProfileTransportationTransitBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass passes the RecyclerView it took from its bindings array.
        this.list = list;
    }

    public abstract void setViewModel(@Nullable TransportationTransitViewModel viewModel);

    @Nullable
    public TransportationTransitViewModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ItemListingProfileTransportationTransitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListingProfileTransportationTransitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the view.
        return androidx.databinding.ViewDataBinding.<ItemListingProfileTransportationTransitBinding>inflateInternal(inflater, R.layout.item_listing_profile_transportation_transit, null, false, component);
    }

    @NonNull
    public static ItemListingProfileTransportationTransitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListingProfileTransportationTransitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root.
        return androidx.databinding.ViewDataBinding.<ItemListingProfileTransportationTransitBinding>inflateInternal(inflater, R.layout.item_listing_profile_transportation_transit, root, attachToRoot, component);
    }

    public static ItemListingProfileTransportationTransitBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListingProfileTransportationTransitBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of this layout.
        return (ItemListingProfileTransportationTransitBinding) bind(component, view, R.layout.item_listing_profile_transportation_transit);
    }
}
