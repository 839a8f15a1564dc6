package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class BoundingBox (

	@SerializedName("UpperLeft") val upperLeft : UpperLeft = UpperLeft(),
	@SerializedName("LowerRight") val lowerRight : LowerRight = LowerRight()
){

	// Order: west longitude, south latitude, east longitude, north latitude
	fun toDoubleList(): List<Double> {
	    val boxList = mutableListOf<Double>()
	    boxList.add(upperLeft.longitude)
	    // The lower-right latitude is the south edge and the upper-left latitude is the north
	    // edge.
	    boxList.add(lowerRight.latitude)
	    boxList.add(lowerRight.longitude)
	    boxList.add(upperLeft.latitude)
	    return boxList
	}
}
