/*
 * Holds one rental unit's listing details as read from JSON, with each property bound to its JSON
 * key by SerializedName. Parcelize makes it Parcelable, so a parsed unit can be passed between
 * Android components without being parsed again.
 */
package com.pellatia.shared.models.listing.unit

import android.os.Parcelable
import com.pellatia.shared.models.listing.AmenityGroup
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property except applyNowEnabled, maxOccupants and isFeatured is nullable, so readers must
 * handle absent values. Parcelize writes all constructor properties, so AmenityGroup must be a
 * type it can write.
 */
@Parcelize
data class RentalDetail (
    @SerializedName("key") val key: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("bedCount") val bedCount: Int?,
    @SerializedName("beds") val beds: String?,
    @SerializedName("baths") val baths: String?,
    @SerializedName("unitNumber") val unitNumber: String?,
    @SerializedName("area") val area: String?,
    @SerializedName("rentRange") val rentRange: String?,
    @SerializedName("availabilityText") val availabilityText: String?,
    @SerializedName("minLeaseTermMonths") val minLeaseTermMonths: Int?,
    @SerializedName("maxLeaseTermMonths") val maxLeaseTermMonths: Int?,
    @SerializedName("amenities") val amenities: List<AmenityGroup>?,
    @SerializedName("applyNowEnabled") val applyNowEnabled: Boolean,
    @SerializedName("rentPricingType") val rentPricingType: String?,
    @SerializedName("maxOccupants") val maxOccupants: Int,
    @SerializedName("isFeatured") val isFeatured: Boolean,
    @SerializedName("desc") val desc: String?,
    @SerializedName("priceRange") val priceRange: String?,
    @SerializedName("allInPricing") val allInPricing: Int?,
    @SerializedName("rentInfoType") val rentInfoType: Int?,
    @SerializedName("applyNowUrl") val applyNowUrl: String?,
    @SerializedName("applyNowUrlDate") val applyNowUrlDate: String?,
    @SerializedName("rentMatrixDate") val rentMatrixDate: String?
): Parcelable
