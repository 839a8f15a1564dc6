package com.pellatia.mobile.android.models.addlisting;

import java.util.List;

import unnamed.ApiName;

public class ListingsListResponse {
    /**
     * The API sends the listing array under the one-letter key l.
     */
    @ApiName(value = "l")
    public List<AddListingListEntry> listings;
}
