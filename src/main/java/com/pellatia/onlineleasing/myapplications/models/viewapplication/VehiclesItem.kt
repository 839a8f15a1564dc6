/*
 * Holds a vehicle record read by Gson from the listed JSON keys and made Parcelable;
 * getVehicleList turns its private fields into labeled display rows.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehiclesItem(
		@SerializedName("color")
	private val color: String? = null,

		@SerializedName("year")
	private val year: Int? = 0,

		@SerializedName("model")
	private val model: String? = null,

		@SerializedName("plateNumber")
	private val plateNumber: String? = null,

		@SerializedName("make")
	private val make: String? = null,

		@SerializedName("registrationState")
	private val registrationState: String? = null,
): Parcelable {
	/**
	 * Color and registrationState are not shown; rows keep a fixed order of make, model, year and
	 * plate.
	 */
	fun getVehicleList(): List<Pair<String, Text>> {
		return listOf(
			"Make:" to Text(make),
			"Model:" to Text(model),
			"Year:" to Text(if (year == 0) "-" else year.toString()),
			"Plate #:" to Text(plateNumber)
		)
	}
}
