/*
 * Holds a pet policy that Gson fills from JSON and that Android can pass through bundles or
 * intents as a Parcelable.
 */
package com.pellatia.shared.models.listing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PolicyForPet(
    @SerializedName("description")
    val description: String?,
    @SerializedName("weight")
    val weight: Int?,
    @SerializedName("weightThresholdType")
    val weightThresholdType: Int?,
    @SerializedName("restrictions")
    val restrictions: String?,
    @SerializedName("isSpayedNeuteredFlag")
    val isSpayedNeuteredFlag: Boolean?,
    @SerializedName("isDeclawedFlag")
    val isDeclawedFlag: Boolean?,
    @SerializedName("isPetInterviewRequiredFlag")
    val isPetInterviewRequiredFlag: Boolean?,
    @SerializedName("numPets")
    val numPets: Int?,
    @SerializedName("petType")
    val petType: Int?,
    @SerializedName("comments")
    val comments: String?
) : Parcelable
