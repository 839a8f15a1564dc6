/*
 * Puts fees whose feeAmountText is exactly "Usage-Based" first, because the swapped arguments rank
 * true before false. All other pairs tie.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.shared.models.listing.Fee

import kotlin.comparisons.compareValues

class UsageBasedFirstComparator : Comparator<Fee> {
    override fun compare(o1: Fee, o2: Fee): Int {
        return compareValues(o2.feeAmountText == "Usage-Based", o1.feeAmountText == "Usage-Based")
    }
}
