/*
 * Mutable Gson model pairing each numeric sound score with its text label; numbers default to 0
 * and labels to null.
 */
package com.pellatia.shared.models.listing

import com.google.gson.annotations.SerializedName

/**
 * The JSON names are all lowercase, such as scoretext, so SerializedName maps them onto the
 * camelCase properties.
 */
data class ListingSoundScore(
    @SerializedName("score")
    var score: Int? = 0,
    @SerializedName("scoretext")
    var scoreText: String? = null,
    @SerializedName("local")
    var local: Int? = 0,
    @SerializedName("localtext")
    var localText: String? = null,
    @SerializedName("traffic")
    var traffic: Int? = 0,
    @SerializedName("traffictext")
    var trafficText: String? = null,
    @SerializedName("airports")
    var airports: Int? = 0,
    @SerializedName("airportstext")
    var airportsText: String? = null
)
