/*
 * Holds a rent and availability summary for one bedroom count on a placard. It is filled only by
 * Gson, since it is not Parcelable, and its getters and setters just read and store the fields.
 */
package com.pellatia.mobile.android.models.search.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A model for the PlacardUnitSummary object.
 */
public class PlacardUnitSummary
{
    /**
     * Boxed, as is minRent, so an absent rent stays null rather than reading as 0.
     */
    @SerializedName("maxRent")
    private Integer maxRent;

    @SerializedName("minRent")
    private Integer minRent;

    /**
     * Primitive counts, so a missing beds or availabilityCount key leaves the value at 0.
     */
    @SerializedName("beds")
    private int bedroomCount;

    @SerializedName("availabilityCount")
    private int availabilityCount;

    /**
     * Whether the JSON value parses into a Date depends on how the Gson instance handles dates.
     */
    @SerializedName("dateAvailable")
    private Date firstAvailabilityDate;


    @SuppressWarnings("unused")
    public int getAvailabilityCount() {
        return availabilityCount;
    }

    @SuppressWarnings("unused")
    public int getBedroomCount() {
        return bedroomCount;
    }

    @SuppressWarnings("unused")
    public Date getFirstAvailabilityDate() {
        return firstAvailabilityDate;
    }

    @SuppressWarnings("unused")
    public Integer getMaxRent() {
        return maxRent;
    }

    @SuppressWarnings("unused")
    public Integer getMinRent() {
        return minRent;
    }

    @SuppressWarnings("unused")
    public void setAvailabilityCount(int availabilityCount) {
        this.availabilityCount = availabilityCount;
    }

    @SuppressWarnings("unused")
    public void setBedroomCount(int bedroomCount) {
        this.bedroomCount = bedroomCount;
    }

    @SuppressWarnings("unused")
    public void setFirstAvailabilityDate(Date firstAvailabilityDate) {
        this.firstAvailabilityDate = firstAvailabilityDate;
    }

    @SuppressWarnings("unused")
    public void setMaxRent(Integer maxRent) {
        this.maxRent = maxRent;
    }

    @SuppressWarnings("unused")
    public void setMinRent(Integer minRent) {
        this.minRent = minRent;
    }
}
