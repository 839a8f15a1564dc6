package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class CampusOverlayResponse (

	@SerializedName("p") val P : List<OverlayItem> = emptyList()
){
	/**
	 * Tags every parsed item with geo type 26; an empty list does nothing.
	 */
	fun setGeoTypes(){
		P.forEach {
			it.setGeoType(26) //26 = CAMPUS
		}
	}
}
