package com.pellatia.shared.models.listing.unit

import com.google.gson.annotations.SerializedName

/**
 * Holds the rent and currency for one leaseTerm value, as read by Gson; all fields are nullable.
 */
data class LeaseTermData(
    @SerializedName("currency") val currency: String?,
    @SerializedName("leaseTerm") val leaseTerm: Int?,
    @SerializedName("rent") val rent: Double?
)
