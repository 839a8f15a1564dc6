/*
 * Represents one amenity group as an expandable section whose items are bullet view models, one
 * per amenity string. The items are built in the constructor but stay out of the adapter until the
 * section expands. toggleExpand tells the listener the new state, signals the expand property,
 * then either posts the items into the adapter 10 ms later on the main thread or clears the
 * adapter. Groups with ID 99 use one column, all others two.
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
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.LinkedList;
import java.util.List;

public class AmenityProsumerViewModel extends BindingViewModel {
    /**
     * Kept for the object's whole life; the adapter receives these models only while the section
     * is expanded.
     */
    private final List<BulletItemViewModel> mViewModels = new LinkedList<>();
    private final BindingRecyclerAdapterObservable<BulletItemViewModel> mAdapter = new BindingRecyclerAdapterObservable<>();
    private final AmenityGroup mGroup;
    private boolean mExpand;
    private final ExpandingSectionListener mListener;
    private int mColumnCnt = 2;
    /**
     * Adds the whole list each time it runs, relying on the clear in toggleExpand between
     * expansions to keep the adapter free of repeats.
     */
    private Runnable mAdapterAddRunnable = () -> mAdapter.addAll(mViewModels);

    public AmenityProsumerViewModel(AmenityGroup amenityGroup,
                                    @NonNull ExpandingSectionListener listener) {
        mListener = listener;
        mGroup = amenityGroup;
        if (mGroup.getGroupID() == 99) {
            mColumnCnt = 1;
        }
        // With a null amenity list the section stays empty and notifyChange is skipped; expanding
        // it later adds nothing.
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
        return R.layout.item_listing_profile_amenity_prosumer;
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        binding.setVariable(145, this);
    }

    public void toggleExpand() {
        mExpand = !mExpand;
        // The listener gets this layout id as the section's identifier plus the new state, before
        // the property change goes out.
        mListener.onSectionExpansionStateChanged(getLayoutId(), isExpand());
        // Signals that binding property id 42 changed; the layout reads the new state through
        // isExpand.
        notifyPropertyChanged(42);
        if (mExpand) {
            // Items reach the adapter after a 10 ms delay on the main looper, not within this
            // call, while collapsing clears it at once.
            new Handler(Looper.getMainLooper()).postDelayed(mAdapterAddRunnable, 10);
        } else {
            mAdapter.clear();
        }
    }

    public String getName() {
        return mGroup.getName();
    }

    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        // Returns a new manager on each call; the context is unused, and the column count is the 1
        // or 2 fixed in the constructor.
        return new StaggeredGridLayoutManager(mColumnCnt, RecyclerView.VERTICAL);
    }
}
