/*
 * Holds a parking policy that Gson fills from JSON and Android can pass as a Parcelable.
 */
package com.pellatia.shared.models.listing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Fields lack defaults, so each must be passed, even as null.
 */
@Parcelize
data class PolicyForParking(
    @SerializedName("assignedSpacesAvailableFlag")
    val assignedSpacesAvailableFlag: Boolean?,
    @SerializedName("numSpaces")
    val numSpaces: Int?,
    @SerializedName("parkingType")
    val parkingType: Int?,
    @SerializedName("comments")
    val comments: String?
) : Parcelable
