/*
 * Gson model of a latitude and longitude pair; either one stays null when its key is absent.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiPlaceLocation(
    @SerializedName("lat")   val lat: Double? = null,
    @SerializedName("lng")   val lng: Double? = null
)
