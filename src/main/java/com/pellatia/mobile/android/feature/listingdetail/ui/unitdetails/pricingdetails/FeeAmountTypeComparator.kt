/*
 * Orders fees by feeAmountType using Kotlin's compareValues, which puts null before any non-null
 * value.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.shared.models.listing.Fee

import kotlin.comparisons.compareValues

class FeeAmountTypeComparator : Comparator<Fee> {
    override fun compare(o1: Fee, o2: Fee): Int {
        return compareValues(o1.feeAmountType, o2.feeAmountType)
    }
}
