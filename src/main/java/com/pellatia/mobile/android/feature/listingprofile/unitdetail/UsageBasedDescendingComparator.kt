/*
 * Puts fees whose amount text is exactly "Usage-Based" ahead of all others.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import com.pellatia.shared.models.listing.Fee

internal val usageBasedDescendingComparator: Comparator<Fee> =
    compareByDescending { it.feeAmountText == "Usage-Based" }
