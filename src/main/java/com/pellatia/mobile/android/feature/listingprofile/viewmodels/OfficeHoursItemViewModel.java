/*
 * Exposes one OfficeHours entry to a list row as its day of week and a shortened time range.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.OfficeHours;
import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * View model for a single day in the office hours list.
 */
public class OfficeHoursItemViewModel extends BindingViewModel {

    private OfficeHours mOfficeHours;

    public OfficeHoursItemViewModel(OfficeHours officeHours) {
        mOfficeHours = officeHours;
    }

    @Bindable
    public String getDayOfWeek() {
        return mOfficeHours.getDayOfWeek();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_office_hours_list_item;
    }

    @Bindable
    public String getTime() {
        // Relies on a non-null time range; OfficeHoursViewModel replaces null ranges with an empty
        // string before creating these items.
        return formatTime(mOfficeHours.getTimeRange());
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        binding.setVariable(145, this);
    }

    /**
     * Drops ":00" from the times.
     */
    private String formatTime(String rawTime) {
        // Example: "9:00AM - 5:00PM" becomes "9AM - 5PM", while "9:30AM" is left unchanged.
        return rawTime.replace(":00", "");
    }
}
