/*
 * Holds one pet record from a viewed application, read from JSON by Gson and passed between
 * Android components as a Parcelable. Every field is private, so callers reach the data only
 * through getPetsList, which turns type, weight and breed into labelled Text rows.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.enums.PetType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and has a default, so a missing JSON key gives null, except weight,
 * which starts at 0.0.
 */
@Parcelize
data class PetsItem(

	@SerializedName("petName")
	private val petName: String? = null,

	@SerializedName("licenseDocumentToken")
	private val licenseDocumentToken: String? = null,

	@SerializedName("licenseDocumentName")
	private val licenseDocumentName: String? = null,

	@SerializedName("vaccinationDocumentName")
	private val vaccinationDocumentName: String? = null,

	@SerializedName("vaccinationDocumentToken")
	private val vaccinationDocumentToken: String? = null,

	@SerializedName("lastVaccinationDate")
	private val lastVaccinationDate: String? = null,

	@SerializedName("weight")
	private val weight: Double? = 0.0,

	@SerializedName("type")
	private val type: Int? = null,

	@SerializedName("breed")
	private val breed: String? = null,

	@SerializedName("licenseTagId")
	private val licenseTagId: String? = null,

	) : Parcelable {
	/**
	 * Rows come back in the order type, weight, breed. A null type is looked up as 0, and weight
	 * is shown through toString, so it reads "0.0" by default.
	 */
	fun getPetsList() = listOf(
		"Type:" to Text(PetType.UNSPECIFIED.fromType(type ?: 0)),
		"Weight (lbs):" to Text(weight.toString()),
		"Breed:" to Text(breed),
	)
}
