/*
 * Builds the office hours card. The constructor walks the listing's office hours once: it
 * normalizes each time range, adds one OfficeHoursItemViewModel per entry to the adapter, and
 * picks out today's range. The card's tour and contact actions forward to the Presenter. A divider
 * decoration is created lazily and removed again when the adapter detaches.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.OfficeHours;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable;
import com.pellatia.shared.recyclerview.itemdecoration.DividerItemDecoration;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.Calendar;

/**
 * View model for the office hours card of the listing profile.
 */
public class OfficeHoursViewModel extends BindingViewModel implements BindingRecyclerAdapter.OnAdapterDetachedListener {

    public interface Presenter {
        void officeHourTourSelected();
        void officeHourEmailSelected();
    }

    private final BindingRecyclerAdapterObservable<OfficeHoursItemViewModel> mAdapter =
            new BindingRecyclerAdapterObservable<>();
    private ItemDecoration mItemDecoration;
    /**
     * Stays empty unless an entry matches today's day index.
     */
    private String mToday = "";

    private final Presenter presenter;

    public OfficeHoursViewModel(@NonNull Presenter presenter, ListingDetail listingDetail) {
        this.presenter = presenter;

        // get current day of week
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so todayInt runs from 0 to 6;
        // for example, a Tuesday gives 3 - 1 = 2.
        int todayInt = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        for (OfficeHours officeHours : listingDetail.getOfficeHours()) {
            if (officeHours == null) {
                continue;
            }

            // replace am and pm
            String time = officeHours.getTimeRange() == null ? "" : officeHours.getTimeRange();
            // Example: "9:00 AM - 5:00 PM" becomes "9:00AM - 5:00PM".
            time = time.replace(" AM", "AM");
            time = time.replace(" PM", "PM");

            // Written back onto the OfficeHours object, so the item view model created next shows
            // the normalized text.
            officeHours.setTimeRange(time);

            mAdapter.add(new OfficeHoursItemViewModel(officeHours));
            // special case for today
            if (officeHours.getDayOfWeekIso() != null && todayInt == officeHours.getDayOfWeekIso()) {
                // Today's range also drops ":00", so the example above becomes "9AM - 5PM".
                mToday = formatTime(officeHours.getTimeRange());
            }
        }

        // Lets onAdapterDetached remove the divider when the adapter is detached.
        mAdapter.setOnAdapterDetachListener(this);

        notifyChange();
    }

    @Bindable
    public BindingRecyclerAdapterObservable<OfficeHoursItemViewModel> getAdapter() {
        return mAdapter;
    }

    public RecyclerView.ItemDecoration getDecoration(Context context) {
        // Created once and reused, so every call returns the same instance that onAdapterDetached
        // later removes.
        if (mItemDecoration == null) {
            mItemDecoration = new ItemDecoration(context, LinearLayoutManager.VERTICAL);
        }
        return mItemDecoration;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_office_hours;
    }

    @Override
    public void onAdapterDetached(RecyclerView adapter) {
        // The parameter is the RecyclerView being detached from.
        adapter.removeItemDecoration(mItemDecoration);
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        binding.setVariable(145, this);
    }

    public void onClickTour() {
        if(presenter != null) {
            presenter.officeHourTourSelected();
        }
    }

    public void onClickContact() {
        if(presenter != null) {
            presenter.officeHourEmailSelected();
        }
    }

    @Bindable
    public String getToday() {
        return mToday;
    }

    /**
     * Drops ":00" from the times.
     */
    private String formatTime(String rawTime) {
        return rawTime.replace(":00", "");
    }

    /**
     * Divider decoration with drawFirstItemTop overridden to return false.
     */
    private static class ItemDecoration extends DividerItemDecoration {

        public ItemDecoration(Context context, int orientation) {
            super(context, orientation);
        }

        @Override
        protected boolean drawFirstItemTop() {
            return false;
        }
    }

}
