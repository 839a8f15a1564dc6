package com.pellatia.shared.models.listing.unit

import com.google.gson.annotations.SerializedName

/**
 * Holds the rent and currency for one startDate; validOptions parses startDate as an ISO offset
 * date-time.
 */
data class Option(
    @SerializedName("currency") val currency: String?,
    @SerializedName("rent") val rent: Double?,
    @SerializedName("startDate") val startDate: String?
)
