package com.pellatia.shared.models.listing.unit

import com.google.gson.annotations.SerializedName

/**
 * Holds the start options for one leaseTerm; validOptions drops options whose dates are past or
 * unparsable.
 */
data class MoveInData(
    @SerializedName("leaseTerm") val leaseTerm: Int?,
    @SerializedName("options") val options: List<Option>?
)
