package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.TransitStop;
import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * One transit stop row. The stop type passed in decides whether the walk time or the drive time is
 * shown.
 */
public class TransportationTransitStopViewModel extends BindingViewModel {

    private final TransitStop mTransStop;
    private final int mStopType;

    /**
     * Constructor.
     *
     * @param stop The transit stop.
     */
    public TransportationTransitStopViewModel(TransitStop stop, int stopType) {
        mTransStop = stop;
        mStopType = stopType;
        notifyChange();
    }

    /**
     * Gets the transit stop distance.
     *
     * @return The distance.
     */
    @Bindable
    public String getDistance() {
        return mTransStop.getDistance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_transportation_stop;
    }

    /**
     * Gets the transit stop name.
     *
     * @return The name.
     */
    @Bindable
    public String getName() {
        return mTransStop.getName();
    }

    /**
     * Gets the transit stop time.
     *
     * @return The time.
     */
    @Bindable
    public String getTime() {
        // Type 1 shows the walk time, and any other type falls back to the drive time.
        if (mStopType == 1) {
            return mTransStop.getWalkTime();
        } else {
            return mTransStop.getDriveTime();
        }
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        binding.setVariable(145, this);
    }
}
