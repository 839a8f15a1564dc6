/*
 * Carries one vehicle's details, read by Gson from the JSON keys in each SerializedName and passed
 * between Android components as a Parcelable.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * tagId overrides the TaggableClass property and is also passed to its constructor; only year is
 * nullable, defaulting to null.
 */
@Parcelize
data class VehicleRecordsItem(
    @field:SerializedName("color")
    val color: String = "",
    @field:SerializedName("year")
    var year: Int? = null,
    @field:SerializedName("model")
    var model: String = "",
    @field:SerializedName("positionIndex")
    var positionIndex: Int = 0,
    @field:SerializedName("plateNumber")
    var plateNumber: String = "",
    @field:SerializedName("make")
    var make: String = "",
    @field:SerializedName("registrationState")
    val registrationState: String = "",
    @field:SerializedName("tagId")
    override var tagId: Int = 0,
) : TaggableClass(tagId), Parcelable
