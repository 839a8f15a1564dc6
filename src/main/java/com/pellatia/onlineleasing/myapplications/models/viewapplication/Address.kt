/*
 * Holds a property address read from JSON by Gson and passed as a Parcelable; toString renders it
 * as a two-line label.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(

	@field:SerializedName("zip")
	val zip: String? = "",

	@field:SerializedName("streetAddress")
	val streetAddress: String = "",

	@field:SerializedName("city")
	val city: String? = "",

	@field:SerializedName("state")
	val state: String? = "",

	@field:SerializedName("unit")
	val unit: String? = "",

	@field:SerializedName("propertyName")
	val propertyName: String? = "",

	@field:SerializedName("addressId")
	val addressId: Int? = 0,

	) : Parcelable {
	/**
	 * City, state and zip are each skipped when null or empty, so street "1 Main St", city
	 * "Austin", no state and zip "78701" give "1 Main St", a line break, then "Austin 78701".
	 */
	override fun toString(): String {
		return buildString {
			append(streetAddress)
			append(if (city.isNullOrEmpty()) "" else "\n$city")
			append(if (state.isNullOrEmpty()) "" else ", $state")
			append(if (zip.isNullOrEmpty()) "" else " $zip")
		}
	}
}
