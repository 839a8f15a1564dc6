/*
 * One place entry: its id and name, plus nested geometry that leads to its coordinates.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiPlaceResult(
 @SerializedName("place_id")   val placeId: String? = null,
 @SerializedName("name")   val name: String? = null,
 @SerializedName("geometry")   val geometry: ApiPlaceGeometry? = null
)
