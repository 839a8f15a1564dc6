/*
 * Wraps a primary fee comparator and breaks its ties by fee frequency.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.shared.models.listing.Fee

import kotlin.comparisons.compareValues

class FeeFrequencyThenByComparator(private val thisThenBy: Comparator<Fee>) : Comparator<Fee> {
    override fun compare(o1: Fee, o2: Fee): Int {
        var res = thisThenBy.compare(o1, o2)
        if (res == 0) {
            // A null feeFrequency is read as 0, and ties sort alphabetically by the FeeFrequency
            // subtype's simple class name, not by number.
            val t1 = FeeFrequency.fromValue(o1.feeFrequency ?: 0)::class.simpleName
            val t2 = FeeFrequency.fromValue(o2.feeFrequency ?: 0)::class.simpleName
            res = compareValues(t1, t2)
        }
        return res
    }
}
