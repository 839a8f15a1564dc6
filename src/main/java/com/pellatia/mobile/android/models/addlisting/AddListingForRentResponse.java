/*
 * Gson model that exposes the list of eligible zip codes from the "eligible" JSON key.
 */
package com.pellatia.mobile.android.models.addlisting;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Response containing the eligible zip codes
 */
public class AddListingForRentResponse {

    @SerializedName("eligible")
    List<String> eligibleZips;

    /**
     * Returns the parsed list itself, which is null when the JSON has no "eligible" key.
     */
    public List<String> getZips() {
        return eligibleZips;
    }
}
