/*
 * Abstract binding for the amenity subgroup layout. It holds that layout's RecyclerView and the
 * current AmenitySubGroupViewModel, and its static bind and inflate methods return a binding for
 * R.layout.item_listing_profile_amenity_subgroup. Subclasses implement setViewModel, which is the
 * only place mViewModel is written.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenitySubGroupViewModel;

public abstract class ItemListingProfileAmenitySubgroupBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView amenityItemsRecyclerView;
    @Bindable
    protected AmenitySubGroupViewModel mViewModel;

    protected ItemListingProfileAmenitySubgroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView amenityItemsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amenityItemsRecyclerView = amenityItemsRecyclerView;
    }

    public static ItemListingProfileAmenitySubgroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListingProfileAmenitySubgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and attachToRoot decides whether the new view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListingProfileAmenitySubgroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListingProfileAmenitySubgroupBinding) bind(component, view, R.layout.item_listing_profile_amenity_subgroup);
    }

    @Deprecated
    @NonNull
    public static ItemListingProfileAmenitySubgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemListingProfileAmenitySubgroupBinding) inflateInternal(inflater, R.layout.item_listing_profile_amenity_subgroup, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListingProfileAmenitySubgroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent or attachment, as the
        // deprecated overload below passes null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public AmenitySubGroupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation in this package registers the model for change notices, stores it, and
     * schedules a rebind. A null argument clears the model.
     */
    public abstract void setViewModel(@Nullable AmenitySubGroupViewModel viewModel);

    @Deprecated
    @NonNull
    public static ItemListingProfileAmenitySubgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemListingProfileAmenitySubgroupBinding) inflateInternal(inflater, R.layout.item_listing_profile_amenity_subgroup, null, false, component);
    }

}
