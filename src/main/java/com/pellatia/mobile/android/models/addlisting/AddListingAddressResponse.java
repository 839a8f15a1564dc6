/*
 * Gson model for an address answer, with JSON names mapped onto descriptive fields.
 */
package com.pellatia.mobile.android.models.addlisting;

import com.google.gson.annotations.SerializedName;

/**
 * Address response
 */
public class AddListingAddressResponse {

    @SerializedName("lineOne")
    public String addressLineOne;

    @SerializedName("lineTwo")
    public String addressLineTwo;

    @SerializedName("displayAddress")
    public String displayAddress;

    @SerializedName("placeId")
    public String googlePlaceId;

    /**
     * Parsed from a JSON number array; stays null when the answer has no location.
     */
    @SerializedName("location")
    public double[] location;

}
