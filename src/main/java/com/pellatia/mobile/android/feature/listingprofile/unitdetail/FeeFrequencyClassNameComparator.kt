/*
 * Adds a tie-break to a fee comparator that orders fees by the simple class name of the
 * FeeFrequency looked up for each fee, with a null frequency looked up as 0.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.shared.models.listing.Fee

internal fun Comparator<Fee>.thenByFeeFrequencyClassName(): Comparator<Fee> = thenBy {
    FeeFrequency.fromValue(it.feeFrequency ?: 0)::class.simpleName
}
