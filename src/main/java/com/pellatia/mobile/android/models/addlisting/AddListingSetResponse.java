/*
 * Gson fills listingKey from the JSON key "k" of a response.
 */
package com.pellatia.mobile.android.models.addlisting;

import com.google.gson.annotations.SerializedName;

public class AddListingSetResponse {
    @SerializedName("k")
    public String listingKey;
}
