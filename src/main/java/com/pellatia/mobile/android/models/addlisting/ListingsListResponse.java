/*
 * Gson target for a response whose "l" array becomes the list of listing entries.
 */
package com.pellatia.mobile.android.models.addlisting;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListingsListResponse {
    @SerializedName("l")
    public List<AddListingListEntry> listings;
}
