/*
 * Models one rental unit or floor-plan entry of a listing. Gson fills it from JSON, and it passes
 * between Android components as a Parcelable. Gson builds instances through the no-arg
 * constructor, while the Parcel constructor and writeToParcel copy every field in one fixed order
 * that both must share. compareTo orders rentals by bedroom number so lists of them can be sorted,
 * and getAvailability turns either the free text or the date into one display string. The
 * remaining members are plain accessors that do no checking.
 */
package com.pellatia.shared.models.listing.availability;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pellatia.shared.utils.TimeUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ListingRental implements Parcelable, Comparable<ListingRental> {

    @SerializedName("area") private String area;
    @SerializedName("rentRange") private String rentRange;
    /**
     * bathroomNumber and rentPricingType start as "0", so an object built by Gson from JSON that
     * lacks these keys keeps "0" rather than null; reading from a Parcel replaces them with
     * whatever was written, null included.
     */
    @SerializedName("bathNum") private String bathroomNumber = "0";
    @SerializedName("rentPricingType") private String rentPricingType = "0";
    @SerializedName("uk") private String unitKey;
    @SerializedName("mk") private String modelKey;
    @SerializedName("unitNumber") private String unitNumber;
    @SerializedName("availabilityText") private String availabilityText;
    @SerializedName("availabilityDate") private Date availabilityDate;
    @SerializedName("modelName") private String modelName;
    @SerializedName("beds") private String beds;
    @SerializedName("baths") private String baths;
    @SerializedName("bestValueTxt") private String bestValueText;
    @SerializedName("topDealTxt") private String topDealText;
    @SerializedName("bedNum") private String bedroomNumber;
    @SerializedName("numberOfUnits") private String numberOfUnits;
    @SerializedName("isNew") private boolean isNew;
    @SerializedName("applyNowEnabled") private boolean applyNowEnabled;
    /**
     * Primitive, so a missing JSON key leaves 0, and the Parcel always carries it as a plain int.
     */
    @SerializedName("maxOccupants") private int maxOccupants;
    @SerializedName("isFeatured") private boolean isFeatured;
    @SerializedName("priceRange") private String priceRange;
    /**
     * Boxed so that null can mean no deposit; the Parcel keeps that difference with a flag byte.
     */
    @SerializedName("deposit") private Double deposit;
    @SerializedName("rentMatrixDate") private String rentMatrixDate;
    private boolean isRequestToApply;

    @SerializedName("floorPlanThumbnail") private String floorPlanThumbnail;
    @SerializedName("applyNowUrl") private String applyNowUrl;
    @SerializedName("applyNowUrlDate") private Date applyNowUrlDate;

    /**
     * Gson calls this no-arg constructor, so the field initializers above run before any JSON
     * values are applied.
     */
    public ListingRental() {
    }

    // #### ##### Comparable ##### ####

    @Override
    public int compareTo(@NonNull ListingRental rental) {
        // Bedroom numbers are compared by numeric value, so "2" sorts before "10". A null bedroom
        // number sorts first, and values that are not numbers sort after numbers, as strings.
        String mine = getBedroomNumber();
        String theirs = rental.getBedroomNumber();
        if (mine == null || theirs == null) {
            // Nulls are settled before any parsing: null against null gives 0, null against "2"
            // gives -1, and "2" against null gives 1.
            return mine == null ? (theirs == null ? 0 : -1) : 1;
        }
        Double mineValue = parseBedroomNumber(mine);
        Double theirsValue = parseBedroomNumber(theirs);
        if (mineValue != null && theirsValue != null) {
            // Double.compare orders by numeric value, so "2" against "10" gives -1 and "2" against
            // "2.0" gives 0.
            return Double.compare(mineValue, theirsValue);
        }
        // Only one side parsed, and the numeric side comes first, so "3" against "Studio" gives -1
        // and "Studio" against "3" gives 1.
        if (mineValue != null || theirsValue != null) {
            return mineValue != null ? -1 : 1;
        }
        // Neither side is numeric, so case-sensitive String order applies; for example "Loft"
        // comes before "Studio".
        return mine.compareTo(theirs);
    }

    /**
     * Returns the trimmed text as a Double, so " 3 " becomes 3.0, or null when the text does not
     * parse, as with "Studio" or ""; value must be non-null, which compareTo checks before
     * calling.
     */
    private static Double parseBedroomNumber(String value) {
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // #### ##### Parcelable ##### ####

    protected ListingRental(Parcel input) {
        // Reads fields in exactly the order writeToParcel writes them. That order differs from the
        // declaration order, since bathroomNumber follows bedroomNumber and rentPricingType
        // follows applyNowEnabled, so any field that is added or moved must change in both methods
        // the same way.
        area = input.readString();
        rentRange = input.readString();
        unitKey = input.readString();
        modelKey = input.readString();
        unitNumber = input.readString();
        availabilityText = input.readString();
        // Dates travel as epoch milliseconds, with -1 standing for null.
        long tmpAvailabilityDate = input.readLong();
        availabilityDate = tmpAvailabilityDate != -1 ? new Date(tmpAvailabilityDate) : null;
        modelName = input.readString();
        beds = input.readString();
        baths = input.readString();
        bestValueText = input.readString();
        topDealText = input.readString();
        bedroomNumber = input.readString();
        bathroomNumber = input.readString();
        numberOfUnits = input.readString();
        // Booleans travel as single bytes, and any non-zero byte reads as true.
        isNew = input.readByte() != 0;
        applyNowEnabled = input.readByte() != 0;
        rentPricingType = input.readString();
        maxOccupants = input.readInt();
        isFeatured = input.readByte() != 0;
        priceRange = input.readString();
        // deposit is preceded by a presence byte: 1 means a double follows, and any other value
        // means null with no double to read.
        deposit = input.readByte() == 1 ? input.readDouble() : null;
        rentMatrixDate = input.readString();
        isRequestToApply = input.readByte() != 0;
        floorPlanThumbnail = input.readString();
        applyNowUrl = input.readString();
        long tmpApplyNowUrlDate = input.readLong();
        applyNowUrlDate = tmpApplyNowUrlDate != -1 ? new Date(tmpApplyNowUrlDate) : null;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area);
        dest.writeString(rentRange);
        dest.writeString(unitKey);
        dest.writeString(modelKey);
        dest.writeString(unitNumber);
        dest.writeString(availabilityText);
        // A null date is written as -1, which the Parcel constructor turns back into null.
        dest.writeLong(availabilityDate != null ? availabilityDate.getTime() : -1);
        dest.writeString(modelName);
        dest.writeString(beds);
        dest.writeString(baths);
        dest.writeString(bestValueText);
        dest.writeString(topDealText);
        dest.writeString(bedroomNumber);
        dest.writeString(bathroomNumber);
        dest.writeString(numberOfUnits);
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeByte((byte) (applyNowEnabled ? 1 : 0));
        dest.writeString(rentPricingType);
        dest.writeInt(maxOccupants);
        dest.writeByte((byte) (isFeatured ? 1 : 0));
        dest.writeString(priceRange);
        // Writes 1 followed by the value, or 0 alone, so the reader knows whether to consume a
        // double; a null deposit therefore takes one byte.
        if (deposit != null) {
            dest.writeByte((byte) 1);
            dest.writeDouble(deposit);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(rentMatrixDate);
        dest.writeByte((byte) (isRequestToApply ? 1 : 0));
        dest.writeString(floorPlanThumbnail);
        dest.writeString(applyNowUrl);
        dest.writeLong(applyNowUrlDate != null ? applyNowUrlDate.getTime() : -1);
    }

    /**
     * Android uses CREATOR to rebuild rentals from a Parcel, for example when ListingRentalGroup
     * reads its details list, and uses newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<ListingRental> CREATOR = new Parcelable.Creator<ListingRental>() {
        @Override
        public ListingRental createFromParcel(Parcel in) {
            return new ListingRental(in);
        }

        @Override
        public ListingRental[] newArray(int size) {
            return new ListingRental[size];
        }
    };

    // #### ##### Getters & Setters ##### ####

    public String getApplyNowUrl() {
        return applyNowUrl;
    }

    public Date getApplyNowUrlDate() {
        return applyNowUrlDate;
    }

    public String getArea() {
        return area;
    }

    /**
     * Uses the free text whenever it is non-null, even if it is empty. Otherwise it formats the
     * date with TimeUtils.SHORT_DATE_FORMAT, and it returns "" when both are null.
     */
    public String getAvailability() {
        if (availabilityText != null) {
            return availabilityText;
        }

        return availabilityDate != null
                ? TimeUtils.getFormattedDateTime(availabilityDate, TimeUtils.SHORT_DATE_FORMAT)
                : "";
    }

    public Date getAvailabilityDate() {
        return availabilityDate;
    }

    public String getAvailabilityText() {
        return availabilityText;
    }

    public String getBathroomNumber() {
        return bathroomNumber;
    }

    public String getBaths() {
        return baths;
    }

    public String getBedroomNumber() {
        return bedroomNumber;
    }

    public String getBeds() {
        return beds;
    }

    public String getBestValueText() {
        return bestValueText;
    }

    public Double getDeposit() {
        return deposit;
    }

    public String getFloorPlanThumbnail() {
        return floorPlanThumbnail;
    }

    public int getMaxOccupants() {
        return maxOccupants;
    }

    public String getModelKey() {
        return modelKey;
    }

    public String getModelName() {
        return modelName;
    }

    public String getNumberOfUnits() {
        return numberOfUnits;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getRentMatrixDate() {
        return rentMatrixDate;
    }

    public String getRentPricingType() {
        return rentPricingType;
    }

    public String getRentRange() {
        return rentRange;
    }

    public String getTopDealText() {
        return topDealText;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public boolean isApplyNowEnabled() {
        return applyNowEnabled;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isRequestToApply() {
        return isRequestToApply;
    }

    public void setApplyNowEnabled(boolean applyNowEnabled) {
        this.applyNowEnabled = applyNowEnabled;
    }

    public void setApplyNowUrl(String applyNowUrl) {
        this.applyNowUrl = applyNowUrl;
    }

    /**
     * A null date is accepted here and parcelled as -1.
     */
    public void setApplyNowUrlDate(Date applyNowUrlDate) {
        this.applyNowUrlDate = applyNowUrlDate;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvailabilityDate(Date availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public void setAvailabilityText(String availabilityText) {
        this.availabilityText = availabilityText;
    }

    public void setBathroomNumber(String bathroomNumber) {
        this.bathroomNumber = bathroomNumber;
    }

    public void setBaths(String baths) {
        this.baths = baths;
    }

    public void setBedroomNumber(String bedroomNumber) {
        this.bedroomNumber = bedroomNumber;
    }

    public void setBeds(String beds) {
        this.beds = beds;
    }

    public void setBestValueText(String bestValueText) {
        this.bestValueText = bestValueText;
    }

    /**
     * Accepts null, which writeToParcel records with the 0 flag byte.
     */
    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    /**
     * Sets isFeatured; like setNew and setRequestToApply, the setter drops the "is" prefix of the
     * field name.
     */
    public void setFeatured(boolean featured) {
        isFeatured = featured;
    }

    public void setFloorPlanThumbnail(String floorPlanThumbnail) {
        this.floorPlanThumbnail = floorPlanThumbnail;
    }

    public void setMaxOccupants(int maxOccupants) {
        this.maxOccupants = maxOccupants;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setNumberOfUnits(String numberOfUnits) {
        this.numberOfUnits = numberOfUnits;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setRentMatrixDate(String rentMatrixDate) {
        this.rentMatrixDate = rentMatrixDate;
    }

    public void setRentPricingType(String rentPricingType) {
        this.rentPricingType = rentPricingType;
    }

    public void setRentRange(String rentRange) {
        this.rentRange = rentRange;
    }

    public void setRequestToApply(boolean requestToApply) {
        isRequestToApply = requestToApply;
    }

    public void setTopDealText(String topDealText) {
        this.topDealText = topDealText;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }
}
