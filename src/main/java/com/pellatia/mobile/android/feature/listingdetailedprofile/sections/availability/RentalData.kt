/*
 * Pairs one listing rental with its unit rows; the unit list is nullable and mutable.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.availability

import com.pellatia.shared.models.listing.availability.ListingRental
import java.util.ArrayList

data class RentalData(
    val listingRental: ListingRental,
    val unitData: ArrayList<UnitData>?
)
