package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import com.pellatia.shared.pricing.PriceRange

/**
 * Data model representing a single recurring charge item.
 *
 * This data class holds the essential information for a recurring charge,
 * such as its display name, price, and refundable price.
 *
 * @property displayName The name of the recurring charge to be displayed to the user.
 * @property price The price of the recurring charge, represented as a [PriceRange]. It can be null.
 * @property refundablePrice The refundable portion of the price, also as a [PriceRange]. It can be null.
 * @property isRequired Whether the charge is required rather than a selected option.
 */
data class RecurringChargeItem(
    val displayName: String,
    val price: PriceRange? = null,
    val refundablePrice: PriceRange? = null,
    val isRequired: Boolean = true,
)
