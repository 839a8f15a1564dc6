/*
 * Gson model for one autocomplete suggestion read from short JSON keys; location and boundingBox
 * are raw double lists, not checked for length or order.
 */
package com.pellatia.data.network.models.autocomplete

import com.google.gson.annotations.SerializedName

data class ApiSuggestion(
    @SerializedName("e") val externalIdentifier: String?,
    @SerializedName("d") val description: String?,
    @SerializedName("t") val geographyTypeID: Int?,
    @SerializedName("i") val geographyID: Int?,
    @SerializedName("l") val location: List<Double>?,
    @SerializedName("box") val boundingBox: List<Double>?,
    @SerializedName("isH") val isHospitality: Boolean?,
)
