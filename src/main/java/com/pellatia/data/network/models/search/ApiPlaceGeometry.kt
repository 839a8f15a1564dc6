/*
 * Gson wrapper holding the optional "location" object of a place result.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiPlaceGeometry(
 @SerializedName("location")   val location: ApiPlaceLocation? = null
)
