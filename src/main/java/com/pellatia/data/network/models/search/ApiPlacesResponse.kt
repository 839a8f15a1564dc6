/*
 * Top-level response: a list of place results and a status string, each nullable.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiPlacesResponse(
 @SerializedName("results")   val results: List<ApiPlaceResult>? = null,
 @SerializedName("status")  val status: String? = null
)
