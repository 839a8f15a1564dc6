/*
 * Maps one availability entry from JSON: a date, a free-text description, and the beds, baths,
 * rent range, model name and unit number, all held as strings. It is a plain data holder with
 * matching getters and setters and no Parcel support.
 */
package com.pellatia.mobile.android.models.listing;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ListingDetailAvailability {

    /**
     * How JSON text becomes this Date depends on the date settings of the Gson instance that
     * parses it.
     */
    @SerializedName("availabilityDate")
    private Date availabilityDate;

    @SerializedName("availabilityText")
    private String availabilityText;

    /**
     * Beds and baths are kept as strings, so callers get the text form rather than a number they
     * could compare.
     */
    @SerializedName("baths")
    private String baths;

    @SerializedName("beds")
    private String beds;

    @SerializedName("modelName")
    private String modelName;

    /**
     * Filled from the JSON key spelled "rentRnage"; changing the annotation's spelling changes
     * which key is read.
     */
    @SerializedName("rentRnage")
    private String rentRange;

    @SerializedName("unitNumber")
    private String unitNumber;

    public Date getAvailabilityDate() {
        return availabilityDate;
    }

    public String getAvailabilityText() {
        return availabilityText;
    }

    public String getBaths() {
        return baths;
    }

    public String getBeds() {
        return beds;
    }

    public String getModelName() {
        return modelName;
    }

    public String getRentRange() {
        return rentRange;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setAvailabilityDate(Date availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public void setAvailabilityText(String availabilityText) {
        this.availabilityText = availabilityText;
    }

    public void setBaths(String baths) {
        this.baths = baths;
    }

    public void setBeds(String beds) {
        this.beds = beds;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setRentRange(String rentRange) {
        this.rentRange = rentRange;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }
}
