/*
 * Prepares a listing's headline stats (name, bed, bath and rent ranges) as bindable values, all
 * computed once in the constructor. Bed and rent texts are reshaped from the listing's range
 * strings. The bath range comes from scanning every unit in the unit-mix grid for the smallest and
 * largest bath counts. The rent pricing type is copied from the first unit only when every unit
 * reports "2"; otherwise it stays "0". isOnlyOneBed and isOnlyOneBath reinterpret the stored range
 * strings for the layout.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.ListingType;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.text.NumberFormat;

public class PropertyStatsBindingViewModel extends BindingViewModel {

    boolean isSingleFamily;
    private String mPropertyName;
    private boolean mIsTier2;
    private String mBedRange;
    private String mRentRange;
    private String mBathsRange;
    private ListingDetail listingDetail;
    /**
     * Starts as "0" and is replaced only when the first group has units and every unit's pricing
     * type is "2".
     */
    String rentPricingType = "0";

    public PropertyStatsBindingViewModel(@NonNull final ListingDetail listingDetail) {
        mPropertyName = listingDetail.getName();
        mIsTier2 = listingDetail.isTier2Listing();
        mBedRange = cleanBedRange(listingDetail.getBedRange());
        mRentRange = formatRentRange(listingDetail.getRentRange());
        isSingleFamily = listingDetail.getListingType() == ListingType.SingleFamilyHome;
        this.listingDetail = listingDetail;
        // Must run after listingDetail is assigned, because the bath scan reads that field.
        mBathsRange = getBathRangeFromUnitGrid();

        // The pricing check runs only when the grid exists and its first group has at least one
        // unit; otherwise the type stays "0".
        if(listingDetail.getUnitMixGrid() != null && listingDetail.getUnitMixGrid().size() >0 &&
                listingDetail.getUnitMixGrid().get(0).getDetails().size() > 0) {
            if (isRentPricingTypeApplicable(listingDetail)) {
                rentPricingType = listingDetail.getUnitMixGrid().get(0).getDetails().get(0).getRentPricingType();
            }
        }
    }

    /**
     * Drops the last space-separated word, so "1 - 2 Beds" becomes "1 - 2 " with a trailing space.
     * A single word such as "Studio" is returned unchanged.
     */
    private String cleanBedRange(String range) {
        String[] split = range.split(" ");
        if (split.length > 1) {
            return range.replace(split[split.length - 1], "");
        } else {
            return range;
        }
    }

    /**
     * Rebuilds a hyphenated range as "first - $second", so "$1,200-1,500" becomes "$1,200 -
     * $1,500". Any parts after the second are dropped, and text with no hyphen is returned as is.
     */
    private String formatRentRange(String rentRange) {
        String[] split = rentRange.split("-");
        if (split.length > 1) {
            return split[0] + " - $" + split[1].trim();
        } else {
            return rentRange;
        }
    }

    @SuppressLint("DefaultLocale")
    private String getBathRangeFromUnitGrid() {
        if(listingDetail.getUnitMixGrid() != null && listingDetail.getUnitMixGrid().size() >0 &&
                listingDetail.getUnitMixGrid().get(0).getDetails().size() > 0) {

            float min = 0;
            float max = 0;
            if (listingDetail.getUnitMixGrid().get(0).getDetails().get(0).getBaths() != null) {
                min = getNumberFromString(listingDetail.getUnitMixGrid().get(0).getDetails().get(0).getBaths());
                max = getNumberFromString(listingDetail.getUnitMixGrid().get(0).getDetails().get(0).getBaths());
            }

            for (int i = 0; i < listingDetail.getUnitMixGrid().size(); i++) {
                for (int k = 0; k < listingDetail.getUnitMixGrid().get(i).getDetails().size(); k++) {
                    float temp = 0;

                    if (listingDetail.getUnitMixGrid().get(i).getDetails().get(k).getBaths() != null) {
                        temp = getNumberFromString(listingDetail.getUnitMixGrid().get(i).getDetails().get(k).getBaths());
                    }

                    if (temp == 0) {
                        continue;
                    }

                    if (min == 0 || temp < min) {
                        min = temp;
                    }

                    if (temp > max) {
                        max = temp;
                    }
                }
            }

            if(min == max){
                return NumberFormat.getInstance().format(min);
            }

            return NumberFormat.getInstance().format(min) + " - " + NumberFormat.getInstance().format(max);
        }

        return "-";
    }

    /**
     * Replaces each run of characters other than digits and dots with a space, then parses what
     * remains, so "1.5 ba" becomes "1.5" and then 1.5.
     */
    private float getNumberFromString(String input){
        input = input.replaceAll("[^0-9.]+", " ").trim();
        return Float.parseFloat(input);
    }

    /**
     * True only when every unit in every group reports rent pricing type "2"; a grid with no units
     * also yields true.
     */
    private boolean isRentPricingTypeApplicable(ListingDetail listingDetail) {
        for (int i = 0; i < listingDetail.getUnitMixGrid().size(); i++) {
            for (int j = 0; j < listingDetail.getUnitMixGrid().get(i).getDetails().size(); j++) {
                if (!listingDetail.getUnitMixGrid().get(i).getDetails().get(j).getRentPricingType().equals("2")) {
                    return false;
                }
            }
        }
        return true;
    }

    @Bindable
    public String getPropertyName() {
        return mPropertyName;
    }

    @Bindable
    public boolean isTier2() {
        return mIsTier2;
    }

    @Bindable
    public String getBathRange() {
        return mBathsRange;
    }

    @Bindable
    public String getBedRange() {
        return mBedRange;
    }

    @Bindable
    public String getRentRange() {
        return mRentRange;
    }

    /**
     * A range containing a dash, including "-", never counts as one bath. Otherwise the text must
     * parse as the integer 1, so "1.5" or any non-number leaves the result false.
     */
    @Bindable
    public boolean isOnlyOneBath() {
        boolean oneBath = false;
        if (mBathsRange.contains("-")) {
            //assume if there is a dash then they have more than one bath
            oneBath = false;
        } else {
            try {
                int numberOfBaths = Integer.parseInt(mBathsRange.trim());
                if (numberOfBaths == 1) {
                    oneBath = true;
                }
            } catch (NumberFormatException e) {
                //do nothing
            }
        }
        return oneBath;
    }

    @Bindable
    public boolean isOnlyOneBed() {
        boolean oneBed = false;
        if (mBedRange.contains("-")) {
            //assume if there is a dash then they have more than one bed
            oneBed = false;
        } else if (mBedRange.equals("")) {
            oneBed = false;
        } else if (mBedRange.equals(ApartmentsApp.getContext().getResources().getString(R.string.studio))) {
            oneBed = true;
        } else {
            try {
                int numberOfBeds = Integer.parseInt(mBedRange.trim());
                if (numberOfBeds == 1)
                    oneBed = true;
            } catch(NumberFormatException e) {
                //do nothing
            }
        }

        return oneBed;
    }

    @Bindable
    public boolean isRentPricingTypeAvailable() {
        return rentPricingType.equals("2");
    }

    @Override
    public int getLayoutId() {
        return R.layout.listing_property_stats;
    }

    /**
     * Returns the same variable id that onBind uses to attach this view model.
     */
    public int getVariableId() {
        return 98;
    }

    @Override
    public void onBind(ViewDataBinding vdb) {
        vdb.setVariable(98, this);
    }

}
