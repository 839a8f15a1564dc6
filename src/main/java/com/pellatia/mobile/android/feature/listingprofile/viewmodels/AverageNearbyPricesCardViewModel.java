/*
 * Fills a five-column data grid with nearby price figures. It adds one header row from a string
 * array, then, for each similar link, a full-width divider followed by five cells for beds, area
 * range, minimum rent, average rent and maximum rent. Missing values show as a dash. Dividers span
 * the whole row, while other cells use the span size from GridViewModel.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ProfileAvgNearbyPricesCardBinding;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.unitbreakdown.DataPointViewModel;
import com.pellatia.shared.models.listing.SimilarLink;
import com.pellatia.shared.recyclerview.adapter.databinding.RecyclerAdapter;

import java.util.List;

public class AverageNearbyPricesCardViewModel extends GridViewModel<ProfileAvgNearbyPricesCardBinding> {

    private static final String NO_DATA_DASH = "-";
    private static final int SPAN_COUNT = 5;

    public AverageNearbyPricesCardViewModel(List<SimilarLink> data) {

        String[] headers = ApartmentsApp.getContext().getResources().getStringArray(R.array.tier2_avg_nearby_columns);
        RecyclerAdapter adapter = getAdapter();

        for (String header : headers) {
            getAdapter().add(new DataPointViewModel(header, R.layout.item_data_point_title, 128));
        }

        // Each item adds six entries in a fixed order; the divider fills a row on its own, so each
        // item's values begin on a fresh row.
        for (SimilarLink item : data) {
            adapter.add(new DataPointViewModel(R.layout.item_divider)); // divider
            adapter.add(new DataPointViewModel(getDisplayString(item.getBeds()), R.layout.item_data_point, 128));
            adapter.add(new DataPointViewModel(getDisplayString(item.getAreaRange()), R.layout.item_data_point, 128));
            adapter.add(new DataPointViewModel(getDisplayString(item.getMinRent()), R.layout.item_data_point, 128));
            adapter.add(new DataPointViewModel(getDisplayString(item.getAvgRent()), R.layout.item_data_point, 128));
            adapter.add(new DataPointViewModel(getDisplayString(item.getMaxRent()), R.layout.item_data_point, 128));
        }
    }

    /**
     * Null or empty strings become the dash; for example an empty average rent shows as "-".
     */
    private String getDisplayString(String item) {

        return !TextUtils.isEmpty(item) ? item : NO_DATA_DASH;
    }

    @Override
    public int getLayoutId() {

        return R.layout.profile_avg_nearby_prices_card;
    }

    @Override
    public void onBind(ProfileAvgNearbyPricesCardBinding binding) {

        // Sets the variable whenever the binding does not already hold this view model.
        if (binding.getViewModel() != this) {
            binding.setVariable(145, this);
        }
    }

    @Override
    protected int getSpanCount() {
        return SPAN_COUNT;
    }

    @Override
    protected int getSpanSizeForViewType(@LayoutRes int viewType) {
        // Dividers take all SPAN_COUNT columns, and every other view type defers to GridViewModel.
        return viewType == R.layout.item_divider
                ? getSpanCount()
                : super.getSpanSizeForViewType(viewType);
    }
}
