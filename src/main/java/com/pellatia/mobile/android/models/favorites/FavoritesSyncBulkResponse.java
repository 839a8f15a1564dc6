/*
 * Reads a list of listing key strings from the JSON key "k"; the list reference is stored and
 * returned unchanged.
 */
package com.pellatia.mobile.android.models.favorites;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoritesSyncBulkResponse {

    @SerializedName("k")
    private List<String> listingKeys;

    public List<String> getListingKeys() {
        return listingKeys;
    }

    public void setListingKeys(List<String> listingKeys) {
        this.listingKeys = listingKeys;
    }

}
