package com.pellatia.mobile.android.models.addlisting;

import unnamed.JsonKey;

/**
 * The listing key comes back under "k", the same key the request uses.
 */
public class AddListingSetResponse {
    @JsonKey(value = "k")
    public String listingKey;
}
