package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.ParkingPolicy;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.LinkedList;
import java.util.List;

/**
 * View model for parking spaces card
 *
 */
public class ParkingSpacesViewModel extends BindingViewModel implements BindingRecyclerAdapter.OnAdapterDetachedListener {
    private final ExpandingSectionListener mListener;
    private BindingRecyclerAdapter<ParkingSpaceViewModel> mAdapter = new BindingRecyclerAdapter<>();
    private List<ParkingSpaceViewModel> mViewModels;
    private boolean mExpand;
    private ItemDecoration mSpacesItemDecoration;
    /**
     * Adds the whole filtered list; posted only when the section expands.
     */
    private Runnable mAdapterAddRunnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.addAll(mViewModels);
        }
    };

    /**
     * View models are built once here, but the adapter stays empty until the first expansion.
     * policyList must not be null, unlike in the static check.
     */
    public ParkingSpacesViewModel(List<ParkingPolicy> policyList, @NonNull ExpandingSectionListener listener) {
        mViewModels = new LinkedList<>();
        mSpacesItemDecoration = new ItemDecoration();
        mListener = listener;
        // Lets the view model take its decoration off the RecyclerView when the adapter detaches.
        mAdapter.setOnAdapterDetachListener(ParkingSpacesViewModel.this);
        for (ParkingPolicy policy : policyList) {
            if (!ParkingSpaceViewModel.hasDisplayData(policy)) {
                // skip policies that have nothing to show
                continue;
            }

            // Only policies with display data get a view model, so every row has something to
            // show.
            mViewModels.add(new ParkingSpaceViewModel(policy));
        }
    }

    /**
     * Find out whether or not there is any data to display in the view.
     * @param policyList to check to figure out if we have any data to show
     * @return true if any parking policy has display data, otherwise false
     */
    public static boolean hasDisplayData(List<ParkingPolicy> policyList) {
        // A null or empty list, or one whose policies all lack data, gives false.
        if (null == policyList) {
            return false;
        }

        for (ParkingPolicy policy : policyList) {
            if (ParkingSpaceViewModel.hasDisplayData(policy)) {
                return true;
            }
        }

        return false;
    }

    @Bindable
    public RecyclerView.ItemDecoration getDecoration() {
        return mSpacesItemDecoration;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_parking;
    }

    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        // A layout manager can serve only one RecyclerView, so each call returns a new one.
        return new LinearLayoutManager(context);
    }

    @Bindable
    public boolean isExpand() {
        return mExpand;
    }

    @Override
    public void onAdapterDetached(RecyclerView adapter) {
        adapter.removeItemDecoration(mSpacesItemDecoration);
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        binding.setVariable(145, ParkingSpacesViewModel.this);
        binding.setVariable(1, mAdapter);
    }

    /**
     * Toggle the expansion. On expanding, the parking spaces are added to the adapter after a
     * short delay; on collapsing, the adapter is cleared.
     */
    public void toggleExpand() {
        // The flag is flipped, reported to the listener under this card's layout id and notified
        // before the adapter changes.
        mExpand = !mExpand;
        // Save expansion state
        mListener.onSectionExpansionStateChanged(getLayoutId(), isExpand());
        notifyPropertyChanged(42);

        if (mExpand) {
            // The rows are added 10 ms later on the main thread, after the expanded state has
            // reached the views.
            new Handler(Looper.getMainLooper()).postDelayed(mAdapterAddRunnable, 10);
        } else {
            // Collapsing empties only the adapter; mViewModels are kept and added again on the
            // next expansion.
            mAdapter.clear();
        }
    }

    private static class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            // do offset on all items except the first item
            int offset = parent.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_profile_offset_for_text);
            // Every row but the first gets a top gap of spacing_profile_offset_for_text, so no gap
            // sits above the list.
            if(itemPosition != 0) {
                outRect.top = offset;
            }
        }
    }
}
