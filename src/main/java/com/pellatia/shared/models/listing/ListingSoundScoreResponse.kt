/*
 * Gson maps a JSON response into a status, the echoed request and a score list, each nullable.
 */
package com.pellatia.shared.models.listing

import com.google.gson.annotations.SerializedName

/**
 * Fields missing from the JSON stay null; only status can be reassigned later.
 */
data class ListingSoundScoreResponse(
    @SerializedName("status") var status: String? = null,
    @SerializedName("request") val request: ListingSoundScoreRequest? = null,
    @SerializedName("result") val result: List<ListingSoundScore>? = null
)
