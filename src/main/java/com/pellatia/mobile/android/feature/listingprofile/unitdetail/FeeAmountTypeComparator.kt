/*
 * Orders fees by the natural ordering of their amount type value.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import com.pellatia.shared.models.listing.Fee

internal val feeAmountTypeComparator: Comparator<Fee> = compareBy { it.feeAmountType }
