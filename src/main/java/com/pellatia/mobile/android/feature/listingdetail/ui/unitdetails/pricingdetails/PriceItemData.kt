package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.shared.pricing.PriceRange

/**
 * Data class representing a price item row in pricing detailed view.
 * Encapsulates all data needed for rendering.
 *
 *  @param displayName  the name of the price item to display
 *  @param price        The actual price to display
 *  @param currencyCode The ISO 4217 currency code (e.g., "USD"), defaulting to "USD"
 *  @param feeFrequency defines the time unit(s) associated with pricing cadence
 */
data class PriceItemData(
    val displayName: String,
    val price: PriceRange,
    val currencyCode: String = "USD",
    val feeFrequency: FeeFrequency = FeeFrequency.Unknown,
    val priceNote: String? = null,
    val comments: String? = null,
    val showInfoIconIfNeeded: Boolean = false,
    val disclaimer: String? = null, // Disclaimer text
)
