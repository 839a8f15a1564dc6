/*
 * Immutable value holding one labelled price range with its currency, fee frequency and optional
 * text fields.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.shared.pricing.PriceRange

/**
 * Only displayName and price are required; the rest default to USD, FeeFrequency.Unknown, null
 * text and no info icon.
 */
data class PriceItemData(
    val displayName: String,
    val price: PriceRange,
    val currencyCode: String = "USD",
    val feeFrequency: FeeFrequency = FeeFrequency.Unknown,
    val priceNote: String? = null,
    val comments: String? = null,
    val showInfoIconIfNeeded: Boolean = false,
    val disclaimer: String? = null
)
