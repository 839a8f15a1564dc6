/*
 * Holds a saved search's alert settings: an expiry date, how often alerts go out and by which
 * medium. Gson maps each field from the JSON key named on it, and any field whose key is absent
 * stays null.
 */
package com.pellatia.mobile.android.models.search.save;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Model for the AlertSettings object.
 */
public class AlertSettings
{
    @SerializedName("expiryDate")
    private Date expiryDate;

    @SerializedName("frequency")
    private AlertNotificationFrequency frequency;

    @SerializedName("medium")
    private AlertNotificationMedium medium;

    public Date getExpiryDate() {
        return expiryDate;
    }

    public AlertNotificationFrequency getFrequency() {
        return frequency;
    }

    public AlertNotificationMedium getMedium() {
        return medium;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFrequency(AlertNotificationFrequency frequency) {
        this.frequency = frequency;
    }

    public void setMedium(AlertNotificationMedium medium) {
        this.medium = medium;
    }
}
