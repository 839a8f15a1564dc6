package com.pellatia.shared.models.listing.unit

import com.google.gson.annotations.SerializedName

/**
 * Gson model that ties a listingKey and unitKey to leaseTermData rent entries and moveInData start
 * options; every field and every list element may be null, so callers must check before use.
 */
data class LeaseTermDetails(
    @SerializedName("apartmentUnitId") val apartmentUnitId: Int?,
    @SerializedName("leaseTermData") val leaseTermData: List<LeaseTermData?>?,
    @SerializedName("listingKey") val listingKey: String?,
    @SerializedName("moveInData") val moveInData: List<MoveInData?>?,
    @SerializedName("rentInfoType") val rentInfoType: Int?,
    @SerializedName("unitKey") val unitKey: String?
)
