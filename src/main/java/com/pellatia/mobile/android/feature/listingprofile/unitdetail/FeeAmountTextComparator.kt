/*
 * Orders fees by the natural ordering of their amount text.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import com.pellatia.shared.models.listing.Fee

internal val feeAmountTextComparator = compareBy<Fee> { it.feeAmountText }
