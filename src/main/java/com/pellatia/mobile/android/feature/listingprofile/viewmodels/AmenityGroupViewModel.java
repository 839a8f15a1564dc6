/*
 * Shows one amenity type as a named section holding a list with one AmenitySubGroupViewModel per
 * AmenityGroup of that type, each sharing the type's group type and the given listener. The list
 * lives in a single adapter that is filled once in the constructor. A divider decoration is
 * created lazily on first request and removed from the RecyclerView when the adapter reports it
 * was detached.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.AmenityGroup;
import com.pellatia.shared.models.listing.AmenityGroupType;
import com.pellatia.shared.models.listing.AmenityType;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.recyclerview.itemdecoration.DividerItemDecoration;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class AmenityGroupViewModel extends BindingViewModel implements BindingRecyclerAdapter.OnAdapterDetachedListener {

    private final AmenityType mAmenityType;
    /**
     * Filled only in the constructor; nothing here adds or removes items later.
     */
    private final BindingRecyclerAdapter<AmenitySubGroupViewModel> mAdapter = new BindingRecyclerAdapter<>();
    private ItemDecoration mItemDecoration;

    public AmenityGroupViewModel(AmenityType amenity,
                                 @NonNull AmenitySubGroupViewModel.AmenitySubGroupEventListener amenitySubGroupEventListener) {
        mAmenityType = amenity;
        for (AmenityGroup group : mAmenityType.getAmenityGroups()) {
            // The same group type goes to every child, so all of them report that one type to the
            // listener.
            AmenityGroupType amenityGroupType = mAmenityType.getAmenityGroupType();
            mAdapter.add(new AmenitySubGroupViewModel(amenityGroupType, group, amenitySubGroupEventListener));
        }
        // Registering this lets onAdapterDetached remove the decoration when the adapter leaves a
        // RecyclerView.
        mAdapter.setOnAdapterDetachListener(this);
        notifyChange();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_amenity_group;
    }

    @Bindable
    public BindingRecyclerAdapter<AmenitySubGroupViewModel> getAdapter() {
        return mAdapter;
    }

    /**
     * Built once using the first context passed in; later calls return that instance whatever
     * context they pass.
     */
    public RecyclerView.ItemDecoration getDecoration(Context context) {
        if (mItemDecoration == null) {
            mItemDecoration = new ItemDecoration(context, RecyclerView.VERTICAL);
        }
        return mItemDecoration;
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        // Exposes this view model to the layout under binding variable id 145.
        binding.setVariable(145, this);
    }

    @Override
    public void onAdapterDetached(RecyclerView recyclerView) {
        // Removes the cached instance, the same one getDecoration hands out.
        recyclerView.removeItemDecoration(mItemDecoration);
    }

    @Bindable
    public String getName() {
        return mAmenityType.getName();
    }

    private static class ItemDecoration extends DividerItemDecoration {

        public ItemDecoration(Context context, int orientation) {
            super(context, orientation);
        }

        @Override
        protected boolean drawFirstItemTop() {
            return true;
        }
    }
}
