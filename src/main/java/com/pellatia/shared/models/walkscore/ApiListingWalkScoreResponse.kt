/*
 * Maps a JSON payload, through Gson's SerializedName keys, that reports five neighbourhood
 * ratings: walk, transit, bike, car-friendly and quiet. Each rating has an integer score, a short
 * description and a long description.
 */
package com.pellatia.shared.models.walkscore

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a payload that omits a rating leaves all three
 * of its fields null, and callers must null-check before use.
 */
data class ApiListingWalkScoreResponse(

    @SerializedName("walkScore")
    val walkScore: Int? = null,
    @SerializedName("walkDesc")
    val walkDesc: String? = null,
    @SerializedName("walkLongDesc")
    val walkLongDesc: String? = null,
    @SerializedName("transitScore")
    val transitScore: Int? = null,
    @SerializedName("transitDesc")
    val transitDesc : String? = null,
    @SerializedName("transitLongDesc")
    val transitLongDesc : String? =null,
    @SerializedName("bikeScore")
    val bikeScore : Int? =null,
    @SerializedName("bikeDesc")
    val bikeDesc : String? = null,
    @SerializedName("bikeLongDesc")
    val bikeLongDesc : String? = null,
    @SerializedName("carFriendlyScore")
    val carFriendlyScore : Int? = null,
    @SerializedName("carFriendlyDesc")
    val carFriendlyDesc : String? = null,
    @SerializedName("carFriendlyLongDesc")
    val carFriendlyLongDesc : String? = null,
    @SerializedName("quietScore")
    val quietScore : Int? = null,
    @SerializedName("quietDesc")
    val quietDesc : String? = null,
    @SerializedName("quietLongDesc")
    val quietLongDesc : String? = null,
)
