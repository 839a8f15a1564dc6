/*
 * Groups one floor plan's display data for a listing: its listing and model keys, optional text
 * for rent, beds, baths and area, and an all-in price.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.shared.models.listing.availability.ListingRental

/**
 * Units come split into available and unavailable lists; as a data class, its equality compares
 * both lists element by element.
 */
data class FloorPlanDetails(
    val listingKey: String,
    val modelKey: String,
    val modelName: String?,
    val rentRange: String?,
    val priceRange: String?,
    val beds: String?,
    val baths: String?,
    val area: String?,
    val bestValueText: String?,
    val availabilityText: String?,
    val allInPrice: AllInPrice,
    val rentPricingType: String?,
    val availableUnits: List<ListingRental>,
    val unAvailableUnits: List<ListingRental>,
)
