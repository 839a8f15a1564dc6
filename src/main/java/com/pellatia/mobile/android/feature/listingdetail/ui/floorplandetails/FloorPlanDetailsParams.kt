/*
 * Bundles the floor plan details inputs: listing key, optional all-in price, the chosen rental,
 * and the available and unavailable units.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails

import com.pellatia.shared.models.listing.availability.ListingRental

data class FloorPlanDetailsParams(
    val listingKey: String,
    val allInPrice: Int?,
    val listingRental: ListingRental?,
    val availableUnits: List<ListingRental>,
    val unAvailableUnits: List<ListingRental>,
    val pmcId: Int?,
)
