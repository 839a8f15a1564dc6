package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import com.pellatia.shared.pricing.PriceRange

/**
 * Pricing data for the one-time charges section.
 * Uses typed PriceRange values (shared module) for price fields.
 */
data class OneTimeChargesSectionData(
    val title: String,
    val currencyCode: String,
    val basePrice: PriceRange,
    val basePriceRefundable: PriceRange,
    val petTotal: PriceRange,
    val petRefundable: PriceRange,
    val parkingTotal: PriceRange,
    val parkingRefundable: PriceRange,
    val storageTotal: PriceRange,
    val storageRefundable: PriceRange,
    val selectedAddOnTotal: PriceRange,
    val selectedAddOnRefundable: PriceRange,
)
