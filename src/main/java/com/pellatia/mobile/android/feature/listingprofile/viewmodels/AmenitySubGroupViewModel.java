/*
 * Represents one amenity sub-group inside an amenity type as an expandable section of bullet
 * items, one per amenity string of its group. The items are built in the constructor and kept
 * apart from the adapter, which holds them only while expanded. toggleExpand flips the state,
 * reports it to the listener along with the group type passed in by the parent, signals the expand
 * property, then either posts the items into the adapter after 10 ms on the main thread or clears
 * it. A group ID of 99 gives a one-column grid, any other ID two columns.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.AmenityGroup;
import com.pellatia.shared.models.listing.AmenityGroupType;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.LinkedList;
import java.util.List;

public class AmenitySubGroupViewModel extends BindingViewModel {
    private final List<BulletItemViewModel> mViewModels = new LinkedList<>();
    private final BindingRecyclerAdapterObservable<BulletItemViewModel> mAdapter = new BindingRecyclerAdapterObservable<>();
    /**
     * Passed to the listener on each toggle, so the listener learns which group type changed, not
     * which sub-group did.
     */
    private final AmenityGroupType mGroupType;
    private final AmenityGroup mGroup;
    private boolean mExpand;
    private final AmenitySubGroupEventListener mListener;
    private int mColumnCnt = 2;
    /**
     * Adds the full list on each run; the clear in toggleExpand on collapse keeps a second
     * expansion from doubling the items.
     */
    private Runnable mAdapterAddRunnable = () -> mAdapter.addAll(mViewModels);

    public AmenitySubGroupViewModel(AmenityGroupType amenityGroupType,
                                    AmenityGroup amenityGroup,
                                    @NonNull AmenitySubGroupEventListener listener) {
        mGroupType = amenityGroupType;
        mGroup = amenityGroup;
        mListener = listener;
        // For example, a group with ID 99 yields one column, while a group with ID 5 keeps the
        // default of two.
        if (mGroup.getGroupID() == 99) {
            mColumnCnt = 1;
        }
        // A null amenity list returns early with no items and no notifyChange, so expanding shows
        // an empty list.
        if (mGroup.getAmenities() == null) {
            return;
        }
        for (String amenity : mGroup.getAmenities()) {
            mViewModels.add(new BulletItemViewModel(amenity));
        }
        notifyChange();
    }

    @Bindable
    public BindingRecyclerAdapterObservable<BulletItemViewModel> getAdapter() {
        return mAdapter;
    }

    @Bindable
    public boolean isExpand() {
        return mExpand;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_amenity_subgroup;
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        binding.setVariable(145, this);
    }

    public void toggleExpand() {
        mExpand = !mExpand;
        // The listener hears the new state before the layout is notified and before any items are
        // added.
        mListener.onSubGroupExpandedStateChanged(mGroupType, isExpand());
        // Signals that binding property id 42 changed; the layout reads the new value through
        // isExpand.
        notifyPropertyChanged(42);
        if (mExpand) {
            // Adding is deferred 10 ms on the main looper, while collapsing empties the adapter
            // immediately within this call.
            new Handler(Looper.getMainLooper()).postDelayed(mAdapterAddRunnable, 10);
        } else {
            mAdapter.clear();
        }
    }

    public String getName() {
        return mGroup.getName();
    }

    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        // Builds a new vertical staggered grid on each call; the context argument is not used.
        return new StaggeredGridLayoutManager(mColumnCnt, RecyclerView.VERTICAL);
    }

    /**
     * Implemented by whoever builds these sub-groups and called once per toggle with the group
     * type and the new expanded state.
     */
    public interface AmenitySubGroupEventListener {
        void onSubGroupExpandedStateChanged(AmenityGroupType groupType, boolean isExpanded);
    }
}
