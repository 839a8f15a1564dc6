/*
 * Holds one unit's fee and policy data as read from JSON by Gson, with each property bound to a
 * fixed JSON key. Charges are kept as separate Fee lists by category (custom, general, parking,
 * pet, storage) beside limits, flags and identifiers. Parcelable support lets the whole object
 * travel between Android components.
 */
package com.pellatia.shared.models.listing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so Fee must itself be
 * parcelable. Every property is nullable, so a key missing from the JSON simply leaves that
 * property null.
 */
@Parcelize
data class UnitFee(
    @SerializedName(value = "customFees") val customFees: List<Fee>?,
    @SerializedName(value = "entityId") val entityId: Int?,
    @SerializedName(value = "feeInheritanceEnabled") val feeInheritanceEnabled: Boolean?,
    @SerializedName(value = "fees") val fees: List<Fee>?,
    @SerializedName(value = "isPetNegotiableFlag") val isPetNegotiableFlag: Boolean?,
    @SerializedName(value = "isVisitorParkingAvailableFlag") val isVisitorParkingAvailableFlag: Boolean?,
    @SerializedName(value = "maxParkingSpacesAllowed") val maxParkingSpacesAllowed: Int?,
    @SerializedName(value = "maxPetsAllowed") val maxPetsAllowed: Int?,
    @SerializedName(value = "maxStorageUnitsAllowed") val maxStorageUnitsAllowed: Int?,
    @SerializedName(value = "modelID") val modelID: Int?,
    @SerializedName(value = "noParkingAvailableFlag") val noParkingAvailableFlag: Boolean?,
    @SerializedName(value = "noPetsAllowedFlag") val noPetsAllowedFlag: Boolean?,
    @SerializedName(value = "parkingFees") val parkingFees: List<Fee>?,
    @SerializedName(value = "petFees") val petFees: List<Fee>?,
    @SerializedName(value = "petPolicyDesc") val petPolicyDesc: String?,
    @SerializedName(value = "residentialProfileId") val residentialProfileId: Int?,
    @SerializedName(value = "storageFees") val storageFees: List<Fee>?
) : Parcelable
