/*
 * Gson model of one college detail entry: every field is nullable and defaults to null, with
 * thumbUris and box read as plain JSON arrays of strings and numbers.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiCollegeDetailItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("campusName") val campusName: String? = null,
    @SerializedName("thumbUris") val thumbUris: List<String>? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("subdiv") val subdiv: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("box") val box: List<Double>? = null
)
