/*
 * Gson model wrapping one Location read from key "location".
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class Geometry (

	@SerializedName("location") val location : Location = Location()
)
