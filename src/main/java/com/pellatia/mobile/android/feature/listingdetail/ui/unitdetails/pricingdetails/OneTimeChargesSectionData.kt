/*
 * Holds the input for OneTimeChargesSection: one currency code shared by every price, and for each
 * charge category a total paired with its refundable part, both as PriceRange.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.shared.pricing.PriceRange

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
    val selectedAddOnRefundable: PriceRange
)
