/*
 * Gson-mapped body of the listing search call; every field is nullable, so callers must handle
 * absent keys.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiSearchResponse(
    @SerializedName("uct") val uct: Int? = null,
    @SerializedName("pins") val pins: List<ApiListingPin>? = null,
    @SerializedName("placards") val placards: List<ApiPlacard>? = null,
    @SerializedName("groups") val groups: List<List<String>>? = null,
)
