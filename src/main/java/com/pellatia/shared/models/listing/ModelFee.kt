/*
 * Holds the fee lists and the parking, pet and storage rules for one listing. Gson fills each
 * property from the JSON key named in its @SerializedName, so renaming a property leaves the
 * mapping unchanged. Every property and every list element is nullable, so a key missing from the
 * JSON comes through as null rather than failing.
 */
package com.pellatia.shared.models.listing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelFee(
        @SerializedName("customFees")
        val customFees: List<Fee?>?,
        @SerializedName("entityId")
        val entityId: Int?,
        @SerializedName("feeInheritanceEnabled")
        val feeInheritanceEnabled: Boolean?,
        @SerializedName("fees")
        val fees: List<Fee?>?,
        @SerializedName("isPetNegotiableFlag")
        val isPetNegotiableFlag: Boolean?,
        @SerializedName("isVisitorParkingAvailableFlag")
        val isVisitorParkingAvailableFlag: Boolean?,
        @SerializedName("maxParkingSpacesAllowed")
        val maxParkingSpacesAllowed: Int?,
        @SerializedName("maxPetsAllowed")
        val maxPetsAllowed: Int?,
        @SerializedName("maxStorageUnitsAllowed")
        val maxStorageUnitsAllowed: Int?,
        @SerializedName("noParkingAvailableFlag")
        val noParkingAvailableFlag: Boolean?,
        @SerializedName("noPetsAllowedFlag")
        val noPetsAllowedFlag: Boolean?,
        @SerializedName("parkingFees")
        val parkingFees: List<Fee?>?,
        @SerializedName("petFees")
        val petFees: List<Fee?>?,
        @SerializedName("petPolicyDesc")
        val petPolicyDesc: String?,
        @SerializedName("residentialProfileId")
        val residentialProfileId: Int?,
        @SerializedName("storageFees")
        val storageFees: List<Fee?>?
) : Parcelable
