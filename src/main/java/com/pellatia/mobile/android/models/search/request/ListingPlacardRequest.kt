package com.pellatia.mobile.android.models.search.request

import com.google.gson.annotations.SerializedName
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria

/**
 * Body of url_search_placards: the listing keys of one results page and the criteria they were found with.
 */
class ListingPlacardRequest {
    @SerializedName("keys")
    var keys: List<String>? = null

    @SerializedName("criteria")
    var searchCriteria: ListingSearchCriteria? = null
}
