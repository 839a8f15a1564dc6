/*
 * Gson model pairing a page of saved-search summaries (key i) with a total count (key tc).
 */
package com.pellatia.data.network.models.autocomplete

import com.google.gson.annotations.SerializedName

data class ApiPagedSavedSearches(
    @SerializedName("tc") val totalCount: Int?,
    @SerializedName("i") val items: List<ApiSavedSearchSummary>?,
)
