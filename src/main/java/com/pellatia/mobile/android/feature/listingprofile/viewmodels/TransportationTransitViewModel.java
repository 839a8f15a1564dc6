/*
 * Presents one transit line, with its name, an icon, a walk-or-drive label chosen from the transit
 * stop type, and its stops as TransportationTransitStopViewModel rows in an observable adapter.
 * The constructor builds every stop row up front and registers this object as the adapter's detach
 * listener. getDecoration creates one divider decoration on first use, and onAdapterDetached
 * removes it from the RecyclerView.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.ListingTransit;
import com.pellatia.shared.models.listing.TransitStop;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable;
import com.pellatia.shared.recyclerview.itemdecoration.DividerItemDecoration;
import com.pellatia.shared.utils.UIUtils;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class TransportationTransitViewModel extends BindingViewModel implements
        BindingRecyclerAdapter.OnAdapterDetachedListener {

    /**
     * Created on the first getDecoration call and reused; onAdapterDetached removes this same
     * instance.
     */
    private ItemDecoration mItemDecoration;

    private final BindingRecyclerAdapterObservable<TransportationTransitStopViewModel> mAdapter =
            new BindingRecyclerAdapterObservable<>();
    private final ListingTransit mListingTransit;

    /**
     * Constructor.
     *
     * @param transit The {@link ListingTransit} to display.
     */
    public TransportationTransitViewModel(ListingTransit transit) {
        mListingTransit = transit;
        // getStops must not be null. Each stop row gets the line's stop type, which makes that row
        // show walk time for type 1 and drive time otherwise.
        for (TransitStop stop : mListingTransit.getStops()) {
            mAdapter.add(new TransportationTransitStopViewModel(stop, mListingTransit.getTransitStopType()));
        }
        mAdapter.setOnAdapterDetachListener(this);
        notifyChange();
    }

    /**
     * Gets the stop adapter.
     *
     * @return The adapter.
     */
    @Bindable
    public BindingRecyclerAdapterObservable<TransportationTransitStopViewModel> getAdapter() {
        return mAdapter;
    }

    /**
     * Gets the recyclerview item decoration.
     *
     * @param context The context.
     *
     * @return The item decoration.
     */
    public RecyclerView.ItemDecoration getDecoration(Context context) {
        // Caches a single instance, so every call returns the decoration that onAdapterDetached
        // later removes.
        if (mItemDecoration == null) {
            mItemDecoration = new ItemDecoration(context, 1);
        }
        return mItemDecoration;
    }

    /**
     * Gets the transit icon.
     *
     * @return The icon.
     */
    @Bindable
    public Drawable getIcon() {
        // Type 1 maps to the bus icon, 2 to the airport icon, and any other value to the rail
        // icon.
        switch (mListingTransit.getTransitStopType()) {
            case 1:
                return UIUtils.getDrawable(ApartmentsApp.getContext(), R.drawable.bus_icon);
            case 2:
                return UIUtils.getDrawable(ApartmentsApp.getContext(), R.drawable.airport_icon);
            default:
                return UIUtils.getDrawable(ApartmentsApp.getContext(), R.drawable.rail_icon);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_transportation_transit;
    }

    /**
     * Gets the transit name.
     *
     * @return The transit name.
     */
    @Bindable
    public String getName() {
        return mListingTransit.getName();
    }

    public String getTransitBy() {
        // Same split as the stop rows: type 1 reads as walking and every other type as driving.
        if(mListingTransit.getTransitStopType() == 1) {
            return ApartmentsApp.getContext().getString(R.string.transit_stop_by_walk);
        } else {
            return ApartmentsApp.getContext().getString(R.string.transit_stop_by_drive);
        }
    }
    @Override
    public void onAdapterDetached(final RecyclerView recyclerView) {
        // Takes off the decoration that getDecoration handed out, so it does not stay on the
        // RecyclerView after this adapter leaves.
        recyclerView.removeItemDecoration(mItemDecoration);
    }

    @Override
    public void onBind(final ViewDataBinding binding) {
        // Hands this object to the layout as the binding variable with this id, so its bindable
        // getters feed the layout's expressions.
        binding.setVariable(145, this);
    }

    /**
     * Divider decoration whose drawFirstItemTop hook returns true; getDecoration builds it with
     * orientation value 1.
     */
    private static class ItemDecoration extends DividerItemDecoration {

        /**
         * Constructor.
         *
         * @param context          The app context module.
         * @param orientationValue The orientation.
         */
        public ItemDecoration(Context context, int orientationValue) {
            super(context, orientationValue);
        }

        @Override
        protected boolean drawFirstItemTop() {
            return true;
        }
    }
}
