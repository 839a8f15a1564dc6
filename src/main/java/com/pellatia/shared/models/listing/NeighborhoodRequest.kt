/*
 * Carries a location query for Gson serialization under capitalized JSON keys.
 */
package com.pellatia.shared.models.listing

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any subset may be set.
 */
data class NeighborhoodRequest(
        @SerializedName("CountryCode")
        val CountryCode: String? = null,
        @SerializedName("Neighborhood")
        val Neighborhood: String? = null,
        @SerializedName("State")
        val State: String? = null,
        @SerializedName("City")
        val City: String? = null)
