/*
 * Gson model for one saved-search entry; each property is nullable, so absent keys stay null, and
 * lastModified stays an unparsed string.
 */
package com.pellatia.data.network.models.autocomplete

import com.google.gson.annotations.SerializedName

data class ApiSavedSearchSummary(
    @SerializedName("key") val key: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("isAlertable") val isAlertable: Boolean?,
    @SerializedName("lastModified") val lastModified: String?,
    @SerializedName("criteriaDesc") val criteriaDesc: String?,
    @SerializedName("alertCount") val alertCount: Int?,
)
