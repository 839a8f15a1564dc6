/*
 * Gson model of a point read from "lng" and "lat", each defaulting to 0.0.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class Location (

	@SerializedName("lng") val lng : Double = 0.0,
	@SerializedName("lat") val lat : Double = 0.0
)
