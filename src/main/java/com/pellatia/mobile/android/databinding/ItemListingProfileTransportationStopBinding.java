/*
 * Declares the binding for the item_listing_profile_transportation_stop layout, which holds a
 * TransportationTransitStopViewModel. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, both with that
 * layout id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * concrete subclass supplies setViewModel and the view updates.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class ItemListingProfileTransportationStopBinding extends ViewDataBinding {
    @NonNull
    public static ItemListingProfileTransportationStopBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListingProfileTransportationStopBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemListingProfileTransportationStopBinding>inflateInternal(inflater, R.layout.item_listing_profile_transportation_stop, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListingProfileTransportationStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListingProfileTransportationStopBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable Object component) {
        // Inflates with no parent and does not attach the view.
        return androidx.databinding.ViewDataBinding.<ItemListingProfileTransportationStopBinding>inflateInternal(inflater, R.layout.item_listing_profile_transportation_stop, null, false, component);
    }

    public static ItemListingProfileTransportationStopBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListingProfileTransportationStopBinding bind(@NonNull View view,
                                                                   @Nullable Object component) {
        // The cast holds only when the view is the root of this layout.
        return (ItemListingProfileTransportationStopBinding) bind(component, view, R.layout.item_listing_profile_transportation_stop);
    }

    @Nullable
    public com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationTransitStopViewModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationTransitStopViewModel viewModel);

    /**
     * _localFieldCount is the number of observed objects; the subclass passes 1, for the view
     * model.
     */
    protected ItemListingProfileTransportationStopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Written by the subclass's setViewModel; getViewModel reads it.
     */
    @Bindable
    protected com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationTransitStopViewModel mViewModel;
}
