package com.pellatia.mobile.android.feature.common

import com.pellatia.shared.models.listing.availability.ListingRental

/**
 * Represents a listing model together with its associated units.
 *
 *  - [model]       - Rental data for the model.
 *  - [isAvailable] - Whether the model is available.
 *  - [units]       - The units tied to this model.
 */
data class ModelWithUnits(
    val model: ListingRental,
    val isAvailable: Boolean,
    val units: List<ListingRental>,
)
