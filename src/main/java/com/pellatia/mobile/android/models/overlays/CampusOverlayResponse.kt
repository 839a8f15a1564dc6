/*
 * Holds overlay items parsed from key "p"; setGeoTypes then tags every item as a campus.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class CampusOverlayResponse (

	@SerializedName("p") val p : List<OverlayItem> = emptyList()
){
	fun setGeoTypes(){
		p.forEach {
			it.geoType = 26 //26 = CAMPUS
		}
	}
}
