/*
 * Gson-mapped fee record holding property-, model- and unit-level fees plus the key and ids they
 * belong to; every field is nullable and defaults to null.
 */
package com.pellatia.shared.models.listing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeesAndPolicy(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("modelFees")
    val modelFees: List<ModelFee>? = null,
    @SerializedName("propertyFee")
    val propertyFee: PropertyFee? = null,
    @SerializedName("propertyID")
    val propertyID: Int? = null,
    @SerializedName("propertyResidentialID")
    val propertyResidentialID: Int? = null,
    @SerializedName("unitFees")
    val unitFees: List<UnitFee>? = null
) : Parcelable
