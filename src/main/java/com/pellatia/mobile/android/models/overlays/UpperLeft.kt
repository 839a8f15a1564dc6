/*
 * A latitude and longitude read from the capitalised JSON keys "Latitude" and "Longitude"; a
 * missing key gives 0.0.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class UpperLeft (

	@SerializedName("Latitude") val latitude : Double = 0.0,
	@SerializedName("Longitude") val longitude : Double = 0.0
)
