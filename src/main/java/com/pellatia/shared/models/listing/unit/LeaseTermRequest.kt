package com.pellatia.shared.models.listing.unit

import com.google.gson.annotations.SerializedName

/**
 * Holds a listingKey and unitKey for serialization; unlike LeaseTermDetails, neither field may be
 * null.
 */
data class LeaseTermRequest(
    @SerializedName("listingKey") val listingKey: String,
    @SerializedName("unitKey") val unitKey: String
)
