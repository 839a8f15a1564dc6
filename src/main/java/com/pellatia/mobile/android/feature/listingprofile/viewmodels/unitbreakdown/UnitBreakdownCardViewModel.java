/*
 * Fills a five-column grid with the unit breakdown of the first rental group: first one title cell
 * for each entry of a string array, then, for each rental that has both a bedroom and a bathroom
 * count, a divider followed by five cells for beds, baths, unit count, area and availability. All
 * cells are DataPointViewModels bound through the same variable id. getSpanSizeForViewType makes
 * dividers span the whole row, while titles and data cells take the parent's default span. Rentals
 * missing either count add nothing to the grid.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels.unitbreakdown;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ItemTier2UnitBreakdownBinding;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.GridViewModel;
import com.pellatia.shared.models.listing.availability.ListingRental;
import com.pellatia.shared.models.listing.availability.ListingRentalGroup;
import com.pellatia.shared.recyclerview.adapter.databinding.RecyclerAdapter;

import java.util.List;

public class UnitBreakdownCardViewModel extends GridViewModel<ItemTier2UnitBreakdownBinding> {

    //region constants
    private static final String NO_DATA_DASH = "-";
    /**
     * A bedroom count of exactly "0" is displayed with the studio label instead.
     */
    private static final String NO_BEDS = "0";
    /**
     * Columns per row; a divider spans all of them.
     */
    private static final int SPAN_COUNT = 5;
    //endregion

    //region constructor
    public UnitBreakdownCardViewModel(@Nullable final List<ListingRentalGroup> unitBreakdownData) {
        // A null or empty list leaves the grid empty, with no column titles either. Only the first
        // group's details are shown.
        if (unitBreakdownData == null || unitBreakdownData.isEmpty()) {
            return;
        }
        final List<ListingRental> listingRentals = unitBreakdownData.get(0).getDetails();
        // Titles are added before any data, so they lead the grid.
        addColumnNamesToAdapter();
        final RecyclerAdapter adapter = super.getAdapter();
        for(ListingRental detail : listingRentals) {
            // Rentals missing either count are skipped, and no divider is added for them.
            if (!TextUtils.isEmpty(detail.getBedroomNumber()) && !TextUtils.isEmpty(detail.getBathroomNumber())) {
                // Each data row is preceded by a divider, so the first divider separates the
                // titles from the first rental.
                adapter.add(new DataPointViewModel(R.layout.item_divider));
                // Example: a bedroom value of "0" shows the studio string, while "2" is shown as
                // "2".
                adapter.add(new DataPointViewModel(detail.getBedroomNumber().equals(NO_BEDS) ?
                        ApartmentsApp.getContext().getString(R.string.listing_profile_tier2_unit_breakdown_studio): detail.getBedroomNumber(),
                        R.layout.item_data_point, 128));
                adapter.add(new DataPointViewModel(detail.getBathroomNumber(),
                        R.layout.item_data_point, 128));
                adapter.add(new DataPointViewModel(!TextUtils.isEmpty(detail.getNumberOfUnits()) ?
                        detail.getNumberOfUnits() : NO_DATA_DASH , R.layout.item_data_point, 128));
                adapter.add(new DataPointViewModel(!TextUtils.isEmpty(detail.getArea()) ?
                        detail.getArea() : NO_DATA_DASH, R.layout.item_data_point, 128));
                // Unlike unit count and area, availability text gets no dash fallback.
                adapter.add(new DataPointViewModel(detail.getAvailabilityText(), R.layout.item_data_point, 128));
            }

        }
    }
    //endregion

    //region private methods
    private void addColumnNamesToAdapter() {
        // Title cells are added in array order.
        final String[] columnNames = ApartmentsApp.getContext().getResources().getStringArray(R.array.tier2_unit_breakdown_columns);
        for (String columnName: columnNames) {
            super.getAdapter().add(new DataPointViewModel(columnName, R.layout.item_data_point_title, 128));
        }
    }
    //endregion

    //region overrides
    @Override
    public int getLayoutId() {
        return R.layout.item_tier2_unit_breakdown;
    }

    @Override
    public void onBind(@NonNull final ItemTier2UnitBreakdownBinding binding) {
        // Set whenever the binding holds another view model, so a reused binding shows this card.
        if (binding.getViewModel() != this) {
            binding.setViewModel(this);
        }
    }

    @Override
    protected int getSpanCount() {
        return SPAN_COUNT;
    }

    @Override
    protected int getSpanSizeForViewType(@LayoutRes final int layoutRes) {
        switch(layoutRes) {

            // A divider takes getSpanCount columns, here 5, so it fills its own row.
            case R.layout.item_divider:
                return getSpanCount();
            case R.layout.item_data_point:
            // Titles, data points and any other layout fall through to the parent's default span.
            case R.layout.item_data_point_title:
            default:
                return super.getSpanSizeForViewType(layoutRes);
        }
    }
    //endregion
}
