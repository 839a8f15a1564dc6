/*
 * Holds the state of a listing-search filter screen and moves it between three forms: a
 * ListingSearchCriteria, the widgets of a FilterSearchBinding, and a Parcel. readFromCriteria
 * splits the criteria's bitmask fields into one Boolean per checkbox. updateFromView reads the
 * widgets back into those fields. applyToCriteria packs the fields into bitmasks again and writes
 * them onto a criteria object. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order. The index getters turn stored values back into spinner positions,
 * using string arrays and strings from the application context.
 */
package com.pellatia.mobile.android.fragments.filters;

import android.content.Context;
import androidx.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.search.criteria.AmenityType;
import com.pellatia.mobile.android.models.search.criteria.BuildingRating;
import com.pellatia.mobile.android.models.search.criteria.HousingSpecialties;
import com.pellatia.mobile.android.models.search.criteria.ListingSearchCriteria;
import com.pellatia.mobile.android.models.search.criteria.PetFriendlyPolicies;
import com.pellatia.mobile.android.models.search.criteria.SortType;
import com.pellatia.shared.utils.analytics.Analytics;

import unnamed.FilterSearchBinding;

/**
 * Fields are boxed so null can mean "not set", and each form keeps that. The parcel stores it as a
 * separate byte. applyToCriteria passes null Integers through as they are and treats a null
 * Boolean as unchecked.
 */
public class FilterSearchViewModel extends BaseObservable implements Parcelable {
    /**
     * Rebuilds an instance through the protected Parcel constructor, which reads fields in the
     * exact order that writeToParcel wrote them.
     */
    public static final Creator<FilterSearchViewModel> CREATOR = new Creator<FilterSearchViewModel>() {
        public FilterSearchViewModel createFromParcel(Parcel source) {
            return new FilterSearchViewModel(source);
        }

        public FilterSearchViewModel[] newArray(int size) {
            return new FilterSearchViewModel[size];
        }
    };
    /**
     * Holds a SortType value as returned by getValue(), not a spinner position. getSortIndex and
     * readSortOption convert between the two.
     */
    private Integer sort = 0;
    /**
     * A null rent bound is passed to the criteria as null. Both bounds start null here, so a new
     * instance has no rent limit until one is read in.
     */
    private Integer minRent;
    private Integer maxRent;
    /**
     * A criteria count, not a spinner position. readMinBeds stores position minus one, so position
     * 1 gives 0.
     */
    private Integer minBeds = 0;
    private Integer minBath = 0;
    /**
     * Each Boolean flag starts false on the no-arg constructor. readFromCriteria always sets it to
     * a non-null value. clearFields sets it to null, and the parcel keeps that null as a third
     * state.
     */
    private Boolean dogFriendly = Boolean.valueOf(false);
    private Boolean catFriendly = Boolean.valueOf(false);
    private Boolean airConditioning = Boolean.valueOf(false);
    private Boolean washerDryer = Boolean.valueOf(false);
    private Boolean dishwasher = Boolean.valueOf(false);
    private Boolean washerDryerHookup = Boolean.valueOf(false);
    private Boolean wheelchairAccess = Boolean.valueOf(false);
    /**
     * A bitmask of listing-type bits. addListingType builds it from the bits 1, 2, 4 and 16, and
     * null means no box was checked.
     */
    private Integer listingTypes;
    private Boolean parking = Boolean.valueOf(false);
    private Boolean gym = Boolean.valueOf(false);
    private Boolean pool = Boolean.valueOf(false);
    private Boolean elevator = Boolean.valueOf(false);
    private Boolean laundryFacilities = Boolean.valueOf(false);
    private Boolean gated = Boolean.valueOf(false);
    private Boolean balcony = Boolean.valueOf(false);
    private Boolean fireplace = Boolean.valueOf(false);
    private Boolean garageParking = Boolean.valueOf(false);
    private Boolean senior = Boolean.valueOf(false);
    private Boolean shortTerm = Boolean.valueOf(false);
    private Boolean military = Boolean.valueOf(false);
    private Boolean student = Boolean.valueOf(false);
    private Boolean incomeRestricted = Boolean.valueOf(false);
    private Boolean fiveStar = Boolean.valueOf(false);
    private Boolean fourStar = Boolean.valueOf(false);
    private Boolean threeStar = Boolean.valueOf(false);
    private Boolean twoStar = Boolean.valueOf(false);
    private Boolean oneStar = Boolean.valueOf(false);
    /**
     * An empty string on a new instance, but readFromCriteria and clearFields can leave it null.
     * writeString and readString carry a null through the parcel.
     */
    private String keywords = "";
    /**
     * Both bounds start at 0. readSquareFeet replaces them with null when a spinner is on its
     * first entry. The index getters return position 0 both for null and for a value not found in
     * the array.
     */
    private Integer minSquareFeet = Integer.valueOf(0);
    private Integer maxSquareFeet = Integer.valueOf(0);

    /**
     * Fills every field that readFromCriteria sets from the given criteria, replacing the field
     * defaults.
     */
    public FilterSearchViewModel(ListingSearchCriteria criteria) {
        readFromCriteria(criteria);
    }

    /**
     * Reads in the exact order writeToParcel writes. It reads the five leading Integers, then the
     * Boolean bytes, keywords, both square-feet bounds, and listingTypes last. Reordering either
     * side shifts every later field.
     */
    protected FilterSearchViewModel(Parcel in) {
        // Integers are stored as a presence byte (0 = null) followed by the value
        this.sort = in.readByte() == (byte) 0 ? null : Integer.valueOf(in.readInt());
        this.minRent = in.readByte() == (byte) 0 ? null : Integer.valueOf(in.readInt());
        this.maxRent = in.readByte() == (byte) 0 ? null : Integer.valueOf(in.readInt());
        this.minBeds = in.readByte() == (byte) 0 ? null : Integer.valueOf(in.readInt());
        this.minBath = in.readByte() == (byte) 0 ? null : Integer.valueOf(in.readInt());
        // Booleans are stored as one byte: 0 = false, 1 = true, 2 = null
        byte value;
        value = in.readByte();
        this.dogFriendly = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.catFriendly = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.airConditioning = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.washerDryer = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.dishwasher = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.washerDryerHookup = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.wheelchairAccess = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.parking = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.gym = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.pool = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.elevator = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.laundryFacilities = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.gated = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.balcony = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.fireplace = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.garageParking = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.senior = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.shortTerm = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.military = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.student = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.incomeRestricted = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.fiveStar = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.fourStar = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.threeStar = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.twoStar = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        value = in.readByte();
        this.oneStar = value == (byte) 2 ? null : Boolean.valueOf(value != (byte) 0);
        // Keywords sit between the Boolean block and the square-feet Integers, matching the
        // writeString call in writeToParcel.
        this.keywords = in.readString();
        this.minSquareFeet = in.readByte() == (byte) 0 ? null : Integer.valueOf(in.readInt());
        this.maxSquareFeet = in.readByte() == (byte) 0 ? null : Integer.valueOf(in.readInt());
        // listingTypes is read last, after the square-feet bounds, even though its field is
        // declared earlier.
        this.listingTypes = in.readByte() == (byte) 0 ? null : Integer.valueOf(in.readInt());
    }

    /**
     * Keeps the field initialisers: sort, bed and bath at 0, flags false, keywords empty, square
     * feet 0, and rent and listingTypes null.
     */
    public FilterSearchViewModel() {
    }

    /**
     * Sets the listed fields to null rather than to their defaults. getSortIndex then returns 0,
     * and applyToCriteria maps a null sort to SortType.fromInteger(0) and treats null flags as
     * unchecked.
     */
    public void clearFields() {
        this.sort = null;
        this.minRent = null;
        this.maxRent = null;
        this.airConditioning = null;
        this.dishwasher = null;
        this.elevator = null;
        this.gym = null;
        this.laundryFacilities = null;
        this.parking = null;
        this.pool = null;
        this.washerDryer = null;
        this.washerDryerHookup = null;
        this.wheelchairAccess = null;
        this.gated = null;
        this.garageParking = null;
        this.fireplace = null;
        this.balcony = null;
        this.catFriendly = null;
        this.dogFriendly = null;
        this.fiveStar = null;
        this.fourStar = null;
        this.threeStar = null;
        this.twoStar = null;
        this.oneStar = null;
        this.listingTypes = null;
        this.minBeds = null;
        this.minBath = null;
        this.keywords = null;
        this.maxSquareFeet = null;
        this.minSquareFeet = null;
        this.shortTerm = null;
        this.incomeRestricted = null;
        this.military = null;
        this.senior = null;
        this.student = null;
    }

    /**
     * Converts the stored SortType value into the sort spinner's position. Default maps to 0,
     * LowestRent to 1, HighestRent to 2, HasVideo to 3, Had3DTour to 4 and RecentlyUpdated to 5. A
     * null sort returns 0.
     */
    public Integer getSortIndex() {
        if (this.sort == null) {
            return Integer.valueOf(0);
        }
        if (this.sort == SortType.Default.getValue()) {
            return Integer.valueOf(0);
        }
        if (this.sort == SortType.LowestRent.getValue()) {
            return Integer.valueOf(1);
        }
        if (this.sort == SortType.HighestRent.getValue()) {
            return Integer.valueOf(2);
        }
        if (this.sort == SortType.HasVideo.getValue()) {
            return Integer.valueOf(3);
        }
        if (this.sort == SortType.Had3DTour.getValue()) {
            return Integer.valueOf(4);
        }
        if (this.sort == SortType.RecentlyUpdated.getValue()) {
            return Integer.valueOf(5);
        }
        // A sort value matching none of the six SortType constants falls back to position 0, the
        // same as Default.
        return Integer.valueOf(0);
    }

    public Boolean getAirConditioning() {
        return this.airConditioning;
    }

    public Boolean getBalcony() {
        return this.balcony;
    }

    public Boolean getDishwasher() {
        return this.dishwasher;
    }

    public Boolean getElevator() {
        return this.elevator;
    }

    public Boolean getFireplace() {
        return this.fireplace;
    }

    public Boolean getGym() {
        return this.gym;
    }

    public Boolean getGarageParking() {
        return this.garageParking;
    }

    public Boolean getGated() {
        return this.gated;
    }

    /**
     * Backed by the laundryFacilities field.
     */
    public Boolean getLaundry() {
        return this.laundryFacilities;
    }

    public Boolean getParking() {
        return this.parking;
    }

    public Boolean getPool() {
        return this.pool;
    }

    public Boolean getWasherDryer() {
        return this.washerDryer;
    }

    public Boolean getWasherDryerHookup() {
        return this.washerDryerHookup;
    }

    public Boolean getWheelchairAccess() {
        return this.wheelchairAccess;
    }

    public Integer getMinBath() {
        return this.minBath;
    }

    public Integer getMinBeds() {
        return this.minBeds;
    }

    /**
     * Static access to CREATOR, the same object the Parcelable machinery uses.
     */
    public static Creator<FilterSearchViewModel> getCreator() {
        return CREATOR;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public Boolean getCatFriendly() {
        return this.catFriendly;
    }

    public Boolean getDogFriendly() {
        return this.dogFriendly;
    }

    public Boolean getFiveStar() {
        return this.fiveStar;
    }

    public Boolean getFourStar() {
        return this.fourStar;
    }

    public Boolean getOneStar() {
        return this.oneStar;
    }

    public Boolean getThreeStar() {
        return this.threeStar;
    }

    public Boolean getTwoStar() {
        return this.twoStar;
    }

    public Integer getMaxRent() {
        return this.maxRent;
    }

    public Integer getMinRent() {
        return this.minRent;
    }

    public Boolean getIncomeRestricted() {
        return this.incomeRestricted;
    }

    public Boolean getMilitary() {
        return this.military;
    }

    public Boolean getSenior() {
        return this.senior;
    }

    public Boolean getShortTerm() {
        return this.shortTerm;
    }

    public Boolean getStudent() {
        return this.student;
    }

    public Integer getMaxSquareFeet() {
        return this.maxSquareFeet;
    }

    public Integer getMinSquareFeet() {
        return this.minSquareFeet;
    }

    /**
     * Finds the position of maxSquareFeet in the sqfeet_range_max string array, for selecting it
     * in the max spinner. The value is turned into its decimal string and compared, ignoring case,
     * with each entry in order.
     */
    public int getMaxSquareFeetIndex() {
        if (this.maxSquareFeet == null) {
            return 0;
        }
        // For example, 1000 becomes "1000". If "1000" is the third entry, the loop returns 2.
        String searchValue = Integer.toString(this.maxSquareFeet.intValue());
        String[] options = ApartmentsApp.getAppContext().getResources().getStringArray(R.array.sqfeet_range_max);
        int result = 0;
        for (String value : options) {
            if (value.equalsIgnoreCase(searchValue)) {
                return result;
            }
            result++;
        }
        // A value not found in the array gives 0, the same position as a null value.
        return 0;
    }

    /**
     * Same lookup as getMaxSquareFeetIndex, but for minSquareFeet against the sqfeet_range_min
     * array. Null or not found returns 0.
     */
    public int getMinSquareFeetIndex() {
        if (this.minSquareFeet == null) {
            return 0;
        }
        String searchValue = Integer.toString(this.minSquareFeet.intValue());
        String[] options = ApartmentsApp.getAppContext().getResources().getStringArray(R.array.sqfeet_range_min);
        int result = 0;
        for (String value : options) {
            if (value.equalsIgnoreCase(searchValue)) {
                return result;
            }
            result++;
        }
        return 0;
    }

    /**
     * Replaces the fields with what the form widgets currently show. readSortOption runs first and
     * logs the chosen sort to Analytics on every call.
     */
    public void updateFromView(FilterSearchBinding bindings) {
        readSortOption(bindings);
        readRentRange(bindings);
        readMinBath(bindings);
        readMinBeds(bindings);
        readPetChecks(bindings);
        readAmenityChecks(bindings);
        readListingTypes(bindings);
        readSpecialtyChecks(bindings);
        readRatingChecks(bindings);
        // Keywords are copied as typed, so an empty field gives an empty string, not null.
        this.keywords = bindings.etKeywords.getText().toString();
        readSquareFeet(bindings);
    }

    /**
     * Only these four rating boxes are read here, and each is stored as a non-null Boolean.
     */
    private void readRatingChecks(FilterSearchBinding bindings) {
        this.fiveStar = Boolean.valueOf(bindings.cbFiveStar.isChecked());
        this.fourStar = Boolean.valueOf(bindings.cbFourStar.isChecked());
        this.threeStar = Boolean.valueOf(bindings.cbThreeStar.isChecked());
        this.twoStar = Boolean.valueOf(bindings.cbTwoStar.isChecked());
    }

    /**
     * Copies the five specialty checkboxes. applyToCriteria later packs them into the specialties
     * mask.
     */
    private void readSpecialtyChecks(FilterSearchBinding bindings) {
        this.senior = Boolean.valueOf(bindings.cbSenior.isChecked());
        this.shortTerm = Boolean.valueOf(bindings.cbShortTerm.isChecked());
        this.military = Boolean.valueOf(bindings.cbMilitary.isChecked());
        this.student = Boolean.valueOf(bindings.cbStudent.isChecked());
        this.incomeRestricted = Boolean.valueOf(bindings.cbIncomeRestricted.isChecked());
    }

    /**
     * Resets the mask to null first, so no checked box leaves null rather than 0. Each checked box
     * then adds its own bit.
     */
    private void readListingTypes(FilterSearchBinding bindings) {
        this.listingTypes = null;
        // For example, with boxes 1 and 4 checked, the mask goes null, then 0, then 0^1=1, then
        // 1^4=5. hasListingTypeFlag1 and hasListingTypeFlag4 then return true.
        addListingType(bindings.cbListingType1.isChecked(), Integer.valueOf(1));
        addListingType(bindings.cbListingType2.isChecked(), Integer.valueOf(2));
        addListingType(bindings.cbListingType4.isChecked(), Integer.valueOf(4));
        addListingType(bindings.cbListingType16.isChecked(), Integer.valueOf(16));
    }

    /**
     * Does nothing for an unchecked box. Otherwise it starts the mask at 0 if it is null, then
     * XORs in the type. That sets the bit because each bit is added only once after the reset in
     * readListingTypes.
     */
    private void addListingType(boolean isChecked, Integer type) {
        if (isChecked) {
            if (this.listingTypes == null) {
                this.listingTypes = Integer.valueOf(0);
            }
            // For example, a mask of 3 with type 16 becomes 3^16=19.
            this.listingTypes = Integer.valueOf(this.listingTypes.intValue() ^ type.intValue());
        }
    }

    /**
     * Copies these amenity checkboxes into their Boolean fields. applyToCriteria later turns each
     * true field into an AmenityType bit.
     */
    private void readAmenityChecks(FilterSearchBinding bindings) {
        this.airConditioning = Boolean.valueOf(bindings.cbAirConditioning.isChecked());
        this.washerDryer = Boolean.valueOf(bindings.cbWasherDryer.isChecked());
        this.dishwasher = Boolean.valueOf(bindings.cbDishwasher.isChecked());
        this.washerDryerHookup = Boolean.valueOf(bindings.cbWasherDryerHookup.isChecked());
        this.wheelchairAccess = Boolean.valueOf(bindings.cbWheelchairAccess.isChecked());
        this.parking = Boolean.valueOf(bindings.cbParking.isChecked());
        this.gym = Boolean.valueOf(bindings.cbGym.isChecked());
        this.pool = Boolean.valueOf(bindings.cbPool.isChecked());
        this.elevator = Boolean.valueOf(bindings.cbElevator.isChecked());
        this.laundryFacilities = Boolean.valueOf(bindings.cbLaundry.isChecked());
    }

    /**
     * Both bounds are cleared first, so a spinner on position 0 or a failed parse leaves that
     * bound null.
     */
    private void readSquareFeet(FilterSearchBinding bindings) {
        this.minSquareFeet = null;
        this.maxSquareFeet = null;
        try {
            // Position 0 means no bound. Any other position is parsed from the selected string, so
            // the array entries past the first must be plain integers.
            if (bindings.spinnerMinSquareFeet.getSelectedItemPosition() > 0) {
                this.minSquareFeet = Integer.valueOf(Integer.valueOf((String) bindings.spinnerMinSquareFeet.getSelectedItem()).intValue());
            }
            if (bindings.spinnerMaxSquareFeet.getSelectedItemPosition() > 0) {
                this.maxSquareFeet = Integer.valueOf(Integer.valueOf((String) bindings.spinnerMaxSquareFeet.getSelectedItem()).intValue());
            }
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Matches the selected sort label against localized strings to choose a SortType value, logs
     * it, and stores it in sort.
     */
    private void readSortOption(FilterSearchBinding bindings) {
        Context context = ApartmentsApp.getAppContext();
        // The selected item is compared as a String, so the sort spinner's entries must be the
        // same strings as the txt_filters_sort_* resources.
        String selection = (String) bindings.spinnerSort.getSelectedItem();
        int current;
        if (selection.equals(context.getString(R.string.txt_filters_sort_featured))) {
            current = SortType.Default.getValue().intValue();
        } else if (selection.equals(context.getString(R.string.txt_filters_sort_price_lowest))) {
            current = SortType.LowestRent.getValue().intValue();
        } else if (selection.equals(context.getString(R.string.txt_filters_sort_price_highest))) {
            current = SortType.HighestRent.getValue().intValue();
        } else if (selection.equals(context.getString(R.string.txt_filters_sort_recently_updated))) {
            current = SortType.RecentlyUpdated.getValue().intValue();
        } else if (selection.equals(context.getString(R.string.txt_filters_sort_video))) {
            current = SortType.HasVideo.getValue().intValue();
        } else if (selection.equals(context.getString(R.string.txt_filters_sort_3d))) {
            current = SortType.Had3DTour.getValue().intValue();
        } else {
            current = 0;
        }
        // Analytics is logged before the field is updated, and it happens even when the value is
        // unchanged.
        Analytics.logSortType(current, context);
        // The sort is stored when it is null or differs, so afterwards it always equals current.
        if (this.sort == null || this.sort.intValue() != current) {
            this.sort = Integer.valueOf(current);
        }
    }

    /**
     * An empty text field gives a null bound. Otherwise "$" and "," are stripped and the rest is
     * parsed as an int.
     */
    private void readRentRange(FilterSearchBinding bindings) {
        if (!bindings.etMinRent.getText().toString().equals("")) {
            // For example, "$1,500" becomes "1500", which becomes 1500. Text that is still not a
            // plain integer after stripping throws NumberFormatException out of updateFromView.
            this.minRent = Integer.valueOf(Integer.valueOf(bindings.etMinRent.getText().toString().replace("$", "").replace(",", "")).intValue());
        } else {
            this.minRent = null;
        }
        if (!bindings.etMaxRent.getText().toString().equals("")) {
            this.maxRent = Integer.valueOf(Integer.valueOf(bindings.etMaxRent.getText().toString().replace("$", "").replace(",", "")).intValue());
        } else {
            this.maxRent = null;
        }
    }

    /**
     * The spinner position is stored directly as the bath count: position 0 gives null, and
     * position 2 gives 2.
     */
    private void readMinBath(FilterSearchBinding bindings) {
        int pos = bindings.spinnerMinBath.getSelectedItemPosition();
        this.minBath = pos == 0 ? null : Integer.valueOf(pos);
    }

    /**
     * Shifts the spinner position down by one, so positions 1 to 5 give 0 to 4 beds. Position 0,
     * or any position past 5, gives null.
     */
    private void readMinBeds(FilterSearchBinding bindings) {
        switch (bindings.spinnerMinBeds.getSelectedItemPosition()) {
            case 1:
                this.minBeds = Integer.valueOf(0);
                return;
            case 2:
                this.minBeds = Integer.valueOf(1);
                return;
            case 3:
                this.minBeds = Integer.valueOf(2);
                return;
            case 4:
                this.minBeds = Integer.valueOf(3);
                return;
            case 5:
                this.minBeds = Integer.valueOf(4);
                return;
            default:
                this.minBeds = null;
                return;
        }
    }

    /**
     * Stores both pet boxes as non-null Booleans. applyToCriteria packs them into the pet-policy
     * mask.
     */
    private void readPetChecks(FilterSearchBinding bindings) {
        this.catFriendly = Boolean.valueOf(bindings.cbCat.isChecked());
        this.dogFriendly = Boolean.valueOf(bindings.cbDog.isChecked());
    }

    /**
     * True only when listingTypes is non-null and has bit 1 set. For example, a mask of 5 gives
     * true and 4 gives false.
     */
    public boolean hasListingTypeFlag1() {
        // The null check comes first, so a null mask counts as no flag instead of throwing on
        // unboxing.
        if (this.listingTypes == null || (this.listingTypes.intValue() & 1) != 1) {
            return false;
        }
        return true;
    }

    /**
     * Same test as hasListingTypeFlag1, for bit 2. A mask of 6 gives true, and 5 gives false.
     */
    public boolean hasListingTypeFlag2() {
        if (this.listingTypes == null || (this.listingTypes.intValue() & 2) != 2) {
            return false;
        }
        return true;
    }

    /**
     * Same test for bit 4. A mask of 5 gives true.
     */
    public boolean hasListingTypeFlag4() {
        if (this.listingTypes == null || (this.listingTypes.intValue() & 4) != 4) {
            return false;
        }
        return true;
    }

    /**
     * Same test for bit 16. A mask of 19 gives true, and 15 gives false.
     */
    public boolean hasListingTypeFlag16() {
        if (this.listingTypes == null || (this.listingTypes.intValue() & 16) != 16) {
            return false;
        }
        return true;
    }

    /**
     * Overwrites the sort, rent, bed, bath, mask, keyword and square-feet fields on the given
     * criteria with this state. Each mask is reset to null and rebuilt, so the result does not
     * depend on what the criteria held before.
     */
    public void applyToCriteria(ListingSearchCriteria criteria) {
        // A null sort is treated as 0 before being looked up with SortType.fromInteger.
        SortType fromInteger = SortType.fromInteger(this.sort != null ? this.sort.intValue() : 0);
        criteria.setSort(fromInteger);
        criteria.setMaxRent(this.maxRent);
        criteria.setMinRent(this.minRent);
        // maxBeds is always cleared, because this model holds only a minimum bed count.
        criteria.setMaxBeds(null);
        criteria.setMinBeds(this.minBeds);
        criteria.setMinBath(this.minBath);
        // Each mask is set to null before its add calls. If no flag is true, the criteria ends up
        // with null rather than 0.
        criteria.setPetPolicies(null);
        // The null check and booleanValue together treat a null flag, as left by clearFields, the
        // same as unchecked.
        addPetPolicy(criteria, this.catFriendly != null && this.catFriendly.booleanValue(), Integer.valueOf(PetFriendlyPolicies.Cat.getValue()));
        addPetPolicy(criteria, this.dogFriendly != null && this.dogFriendly.booleanValue(), Integer.valueOf(PetFriendlyPolicies.Dog.getValue()));
        // The amenity mask is rebuilt from the Boolean fields, one addAmenity call per amenity.
        criteria.setAmenities(null);
        addAmenity(criteria, this.airConditioning != null && this.airConditioning.booleanValue(), AmenityType.AirConditioning.getValue());
        addAmenity(criteria, this.washerDryer != null && this.washerDryer.booleanValue(), AmenityType.WasherDryer.getValue());
        addAmenity(criteria, this.dishwasher != null && this.dishwasher.booleanValue(), AmenityType.Dishwasher.getValue());
        addAmenity(criteria, this.washerDryerHookup != null && this.washerDryerHookup.booleanValue(), AmenityType.WasherDryerHookup.getValue());
        addAmenity(criteria, this.wheelchairAccess != null && this.wheelchairAccess.booleanValue(), AmenityType.WheelchairAccess.getValue());
        addAmenity(criteria, this.parking != null && this.parking.booleanValue(), AmenityType.Parking.getValue());
        addAmenity(criteria, this.gym != null && this.gym.booleanValue(), AmenityType.Gym.getValue());
        addAmenity(criteria, this.pool != null && this.pool.booleanValue(), AmenityType.Pool.getValue());
        addAmenity(criteria, this.elevator != null && this.elevator.booleanValue(), AmenityType.Elevator.getValue());
        addAmenity(criteria, this.laundryFacilities != null && this.laundryFacilities.booleanValue(), AmenityType.LaundryFacilities.getValue());
        addAmenity(criteria, this.gated != null && this.gated.booleanValue(), AmenityType.Gated.getValue());
        addAmenity(criteria, this.garageParking != null && this.garageParking.booleanValue(), AmenityType.GarageParking.getValue());
        addAmenity(criteria, this.balcony != null && this.balcony.booleanValue(), AmenityType.Balcony.getValue());
        addAmenity(criteria, this.fireplace != null && this.fireplace.booleanValue(), AmenityType.Fireplace.getValue());
        // listingTypes is already a mask, so it is copied as it is, null included.
        criteria.setListingTypes(this.listingTypes);
        // The specialty mask is rebuilt the same way, from five Boolean fields.
        criteria.setSpecialties(null);
        addSpecialty(criteria, this.shortTerm != null && this.shortTerm.booleanValue(), HousingSpecialties.ShortTerm.getValue());
        addSpecialty(criteria, this.incomeRestricted != null && this.incomeRestricted.booleanValue(), HousingSpecialties.IncomeRestricted.getValue());
        addSpecialty(criteria, this.military != null && this.military.booleanValue(), HousingSpecialties.Military.getValue());
        addSpecialty(criteria, this.senior != null && this.senior.booleanValue(), HousingSpecialties.Senior.getValue());
        addSpecialty(criteria, this.student != null && this.student.booleanValue(), HousingSpecialties.Student.getValue());
        // The building-rating mask is rebuilt from the fiveStar to twoStar fields only.
        criteria.setBuildingRatings(null);
        addBuildingRating(criteria, this.fiveStar != null && this.fiveStar.booleanValue(), BuildingRating.FiveStar.getValue());
        addBuildingRating(criteria, this.fourStar != null && this.fourStar.booleanValue(), BuildingRating.FourStar.getValue());
        addBuildingRating(criteria, this.threeStar != null && this.threeStar.booleanValue(), BuildingRating.ThreeStar.getValue());
        addBuildingRating(criteria, this.twoStar != null && this.twoStar.booleanValue(), BuildingRating.TwoStar.getValue());
        // The keywords are passed through, so an empty string or null reaches the criteria
        // unchanged.
        criteria.setKeywords(this.keywords);
        criteria.setMaxSquareFeet(this.maxSquareFeet);
        criteria.setMinSquareFeet(this.minSquareFeet);
    }

    /**
     * Starts the criteria's amenity mask at 0 when it is null, then XORs in the amenity value.
     * This sets the value's bits once, as long as applyToCriteria resets the mask beforehand and
     * each amenity is added once.
     */
    private void addAmenity(ListingSearchCriteria criteria, boolean isChecked, Integer amenity) {
        if (isChecked) {
            if (criteria.getAmenities() == null) {
                criteria.setAmenities(Integer.valueOf(0));
            }
            // The mask is read back from the criteria on every call, so the running value lives
            // only in the criteria.
            criteria.setAmenities(Integer.valueOf(criteria.getAmenities().intValue() ^ amenity.intValue()));
        }
    }

    /**
     * Same null-then-XOR pattern as addAmenity, for the pet-policy mask.
     */
    private void addPetPolicy(ListingSearchCriteria criteria, boolean isChecked, Integer policy) {
        if (isChecked) {
            if (criteria.getPetPolicies() == null) {
                criteria.setPetPolicies(Integer.valueOf(0));
            }
            criteria.setPetPolicies(Integer.valueOf(criteria.getPetPolicies().intValue() ^ policy.intValue()));
        }
    }

    /**
     * Same null-then-XOR pattern, for the specialty mask.
     */
    private void addSpecialty(ListingSearchCriteria criteria, boolean isChecked, Integer specialty) {
        if (isChecked) {
            if (criteria.getSpecialties() == null) {
                criteria.setSpecialties(Integer.valueOf(0));
            }
            criteria.setSpecialties(Integer.valueOf(criteria.getSpecialties().intValue() ^ specialty.intValue()));
        }
    }

    /**
     * Same null-then-XOR pattern, for the building-rating mask.
     */
    private void addBuildingRating(ListingSearchCriteria criteria, boolean isChecked, Integer rating) {
        if (isChecked) {
            if (criteria.getBuildingRatings() == null) {
                criteria.setBuildingRatings(Integer.valueOf(0));
            }
            criteria.setBuildingRatings(Integer.valueOf(criteria.getBuildingRatings().intValue() ^ rating.intValue()));
        }
    }

    /**
     * Loads state from a criteria object. Each mask is split into one Boolean per known value, and
     * the scalar fields are copied as they are.
     */
    public void readFromCriteria(ListingSearchCriteria criteria) {
        // A null sort becomes 0. Otherwise the SortType's value is stored, not its spinner
        // position.
        this.sort = criteria.getSort() == null ? Integer.valueOf(0) : Integer.valueOf(criteria.getSort().getValue().intValue());
        this.maxRent = criteria.getMaxRent();
        this.minRent = criteria.getMinRent();
        this.minBeds = criteria.getMinBeds();
        this.minBath = criteria.getMinBath();
        // A null mask makes every related flag false, because the null check short-circuits before
        // the bit test.
        Integer policies = criteria.getPetPolicies();
        // A flag is true only when every bit of the enum value is set in the mask, because the AND
        // result must equal the whole value.
        this.dogFriendly = Boolean.valueOf(policies != null && (policies.intValue() & PetFriendlyPolicies.Dog.getValue()) == PetFriendlyPolicies.Dog.getValue());
        this.catFriendly = Boolean.valueOf(policies != null && (policies.intValue() & PetFriendlyPolicies.Cat.getValue()) == PetFriendlyPolicies.Cat.getValue());
        // The same all-bits test is applied to each AmenityType against the amenities mask.
        Integer amenities = criteria.getAmenities();
        this.airConditioning = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.AirConditioning.getValue().intValue()) == AmenityType.AirConditioning.getValue().intValue());
        this.washerDryer = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.WasherDryer.getValue().intValue()) == AmenityType.WasherDryer.getValue().intValue());
        this.dishwasher = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.Dishwasher.getValue().intValue()) == AmenityType.Dishwasher.getValue().intValue());
        this.washerDryerHookup = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.WasherDryerHookup.getValue().intValue()) == AmenityType.WasherDryerHookup.getValue().intValue());
        this.wheelchairAccess = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.WheelchairAccess.getValue().intValue()) == AmenityType.WheelchairAccess.getValue().intValue());
        this.parking = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.Parking.getValue().intValue()) == AmenityType.Parking.getValue().intValue());
        this.gym = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.Gym.getValue().intValue()) == AmenityType.Gym.getValue().intValue());
        this.pool = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.Pool.getValue().intValue()) == AmenityType.Pool.getValue().intValue());
        this.elevator = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.Elevator.getValue().intValue()) == AmenityType.Elevator.getValue().intValue());
        this.laundryFacilities = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.LaundryFacilities.getValue().intValue()) == AmenityType.LaundryFacilities.getValue().intValue());
        this.gated = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.Gated.getValue().intValue()) == AmenityType.Gated.getValue().intValue());
        this.garageParking = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.GarageParking.getValue().intValue()) == AmenityType.GarageParking.getValue().intValue());
        this.balcony = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.Balcony.getValue().intValue()) == AmenityType.Balcony.getValue().intValue());
        this.fireplace = Boolean.valueOf(amenities != null && (amenities.intValue() & AmenityType.Fireplace.getValue().intValue()) == AmenityType.Fireplace.getValue().intValue());
        // listingTypes stays a mask and is copied without being split. hasListingTypeFlag1 to
        // hasListingTypeFlag16 test its bits when needed.
        this.listingTypes = criteria.getListingTypes();
        // The specialty mask is split with the same all-bits test, one Boolean per
        // HousingSpecialties value.
        Integer specialties = criteria.getSpecialties();
        this.shortTerm = Boolean.valueOf(specialties != null && (specialties.intValue() & HousingSpecialties.ShortTerm.getValue().intValue()) == HousingSpecialties.ShortTerm.getValue().intValue());
        this.incomeRestricted = Boolean.valueOf(specialties != null && (specialties.intValue() & HousingSpecialties.IncomeRestricted.getValue().intValue()) == HousingSpecialties.IncomeRestricted.getValue().intValue());
        this.military = Boolean.valueOf(specialties != null && (specialties.intValue() & HousingSpecialties.Military.getValue().intValue()) == HousingSpecialties.Military.getValue().intValue());
        this.senior = Boolean.valueOf(specialties != null && (specialties.intValue() & HousingSpecialties.Senior.getValue().intValue()) == HousingSpecialties.Senior.getValue().intValue());
        this.student = Boolean.valueOf(specialties != null && (specialties.intValue() & HousingSpecialties.Student.getValue().intValue()) == HousingSpecialties.Student.getValue().intValue());
        // The rating mask is split into fiveStar to twoStar only.
        Integer ratings = criteria.getBuildingRatings();
        this.fiveStar = Boolean.valueOf(ratings != null && (ratings.intValue() & BuildingRating.FiveStar.getValue().intValue()) == BuildingRating.FiveStar.getValue().intValue());
        this.fourStar = Boolean.valueOf(ratings != null && (ratings.intValue() & BuildingRating.FourStar.getValue().intValue()) == BuildingRating.FourStar.getValue().intValue());
        this.threeStar = Boolean.valueOf(ratings != null && (ratings.intValue() & BuildingRating.ThreeStar.getValue().intValue()) == BuildingRating.ThreeStar.getValue().intValue());
        this.twoStar = Boolean.valueOf(ratings != null && (ratings.intValue() & BuildingRating.TwoStar.getValue().intValue()) == BuildingRating.TwoStar.getValue().intValue());
        // Keywords and both square-feet bounds are copied as they are, so nulls from the criteria
        // reach the fields.
        this.keywords = criteria.getKeywords();
        this.maxSquareFeet = criteria.getMaxSquareFeet();
        this.minSquareFeet = criteria.getMinSquareFeet();
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them. Each Integer is a
     * presence byte (1 and then the int, or 0 alone), and each Boolean is one byte.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a sort of 3 writes byte 1 and then int 3. A null sort writes only byte 0.
        if (this.sort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sort.intValue());
        }
        if (this.minRent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.minRent.intValue());
        }
        if (this.maxRent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.maxRent.intValue());
        }
        if (this.minBeds == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.minBeds.intValue());
        }
        if (this.minBath == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.minBath.intValue());
        }
        // The Boolean byte is 2 for null, 1 for true and 0 for false. The reader checks for 2
        // before treating any non-zero byte as true.
        dest.writeByte(this.dogFriendly == null ? (byte) 2 : this.dogFriendly.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.catFriendly == null ? (byte) 2 : this.catFriendly.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.airConditioning == null ? (byte) 2 : this.airConditioning.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.washerDryer == null ? (byte) 2 : this.washerDryer.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dishwasher == null ? (byte) 2 : this.dishwasher.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.washerDryerHookup == null ? (byte) 2 : this.washerDryerHookup.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wheelchairAccess == null ? (byte) 2 : this.wheelchairAccess.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.parking == null ? (byte) 2 : this.parking.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gym == null ? (byte) 2 : this.gym.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pool == null ? (byte) 2 : this.pool.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.elevator == null ? (byte) 2 : this.elevator.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.laundryFacilities == null ? (byte) 2 : this.laundryFacilities.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gated == null ? (byte) 2 : this.gated.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.balcony == null ? (byte) 2 : this.balcony.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fireplace == null ? (byte) 2 : this.fireplace.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.garageParking == null ? (byte) 2 : this.garageParking.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.senior == null ? (byte) 2 : this.senior.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shortTerm == null ? (byte) 2 : this.shortTerm.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.military == null ? (byte) 2 : this.military.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.student == null ? (byte) 2 : this.student.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.incomeRestricted == null ? (byte) 2 : this.incomeRestricted.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fiveStar == null ? (byte) 2 : this.fiveStar.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fourStar == null ? (byte) 2 : this.fourStar.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.threeStar == null ? (byte) 2 : this.threeStar.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.twoStar == null ? (byte) 2 : this.twoStar.booleanValue() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.oneStar == null ? (byte) 2 : this.oneStar.booleanValue() ? (byte) 1 : (byte) 0);
        // Keywords come after the last Boolean byte. writeString can write a null string, and
        // readString returns it as null.
        dest.writeString(this.keywords);
        if (this.minSquareFeet == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.minSquareFeet.intValue());
        }
        if (this.maxSquareFeet == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.maxSquareFeet.intValue());
        }
        // listingTypes is written last, after both square-feet bounds, matching the final read in
        // the Parcel constructor.
        if (this.listingTypes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.listingTypes.intValue());
        }
    }
}
