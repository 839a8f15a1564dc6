package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.shared.pricing.PriceRange

/**
 * A single recurring charge item.
 *
 * @param displayName     The text shown for this charge.
 * @param price           The charge amount as a displayable [PriceRange].
 * @param refundablePrice The refundable amount as a displayable [PriceRange].
 * @param isRequired      true = required; false = optional.
 */
data class RecurringChargeItem(
    val displayName: String,
    val price: PriceRange? = null,
    val refundablePrice: PriceRange? = null,
    val isRequired: Boolean = true
)
