/*
 * Pairs a listing placard with its alert settings, as read from the JSON keys "listing" and
 * "alert". It has plain accessors only and no Parcel support.
 */
package com.pellatia.mobile.android.models.favorites;

import com.pellatia.mobile.android.models.search.response.ListingPlacard;
import com.pellatia.mobile.android.models.search.save.AlertSettings;
import com.google.gson.annotations.SerializedName;

public class FavoriteListingSummary {

    @SerializedName("listing")
    private ListingPlacard listing;

    /**
     * The field name differs from its JSON key "alert", so renaming the field does not change the
     * mapping.
     */
    @SerializedName("alert")
    private AlertSettings alertSettings;

    public AlertSettings getAlertSettings() {
        return alertSettings;
    }

    public ListingPlacard getListing() {
        return listing;
    }

    public void setAlertSettings(AlertSettings alertSettings) {
        this.alertSettings = alertSettings;
    }

    public void setListing(ListingPlacard listing) {
        this.listing = listing;
    }

}
