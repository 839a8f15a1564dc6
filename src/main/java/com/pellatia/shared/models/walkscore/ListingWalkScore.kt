/*
 * Holds walk, transit and bike scores with descriptions, serialized under the JSON keys "walk",
 * "transit" and "bike" rather than the property names.
 */
package com.pellatia.shared.models.walkscore

import com.google.gson.annotations.SerializedName

/**
 * Scores default to 0, not null. bikeDescription is a val, unlike the other fields.
 */
data class ListingWalkScore(

    @SerializedName("walk")
    var walkScore: Int = 0,
    @SerializedName("transit")
    var transitScore: Int = 0,
    @SerializedName("bike")
    var bikeScore: Int = 0,
    @SerializedName("transitDesc")
    var transitDescription: String? = null,
    @SerializedName("walkDesc")
    var walkingDescription: String? = null,
    @SerializedName("bikeDesc")
    val bikeDescription : String? = null
)
