/*
 * Abstract binding for the availability card layout. It holds the layout's RecyclerView and
 * TabLayout and the current AvailabilityCardViewModel. The static bind and inflate methods resolve
 * R.layout.item_listing_profile_availability with either the default or a given
 * DataBindingComponent and cast the result to this type. A subclass supplies setViewModel, which
 * is the only writer of mViewModel.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ItemListingProfileAvailabilityBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView availabilityCardRecycler;
    @Bindable
    protected AvailabilityCardViewModel mViewModel;

    /**
     * Both views must be found by the subclass before this constructor runs. tabs is declared
     * further down, but as a final field it still has to be assigned here.
     */
    protected ItemListingProfileAvailabilityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView availabilityCardRecycler, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availabilityCardRecycler = availabilityCardRecycler;
        this.tabs = tabs;
    }

    public static ItemListingProfileAvailabilityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListingProfileAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and attachToRoot decides whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListingProfileAvailabilityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListingProfileAvailabilityBinding) bind(component, view, R.layout.item_listing_profile_availability);
    }

    @NonNull
    public static ItemListingProfileAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent, because the deprecated
        // overload it reaches passes null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public final TabLayout tabs;

    @Nullable
    public AvailabilityCardViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable AvailabilityCardViewModel viewModel);

    @Deprecated
    @NonNull
    public static ItemListingProfileAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemListingProfileAvailabilityBinding) inflateInternal(inflater, R.layout.item_listing_profile_availability, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemListingProfileAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemListingProfileAvailabilityBinding) inflateInternal(inflater, R.layout.item_listing_profile_availability, root, attachToRoot, component);
    }
}
