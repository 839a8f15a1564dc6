/*
 * Holds four separate nullable Fee lists; a null list stays distinct from an empty one, since
 * nothing here supplies defaults.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

import com.pellatia.shared.models.listing.Fee

data class OneTimeBasicsDetails(
    val dueOneTimeFees: List<Fee>?,
    val dueAtApplication: List<Fee>?,
    val dueAtMoveIn: List<Fee>?,
    val dueAtMoveOut: List<Fee>?,
)
