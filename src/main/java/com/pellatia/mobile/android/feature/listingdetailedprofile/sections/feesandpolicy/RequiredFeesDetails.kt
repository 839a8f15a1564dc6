/*
 * Pairs a nullable Fee list with a nullable OneTimeBasicsDetails, so either part can be absent on
 * its own.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

import com.pellatia.shared.models.listing.Fee

data class RequiredFeesDetails(
    val utilitiesAndEssentials: List<Fee>?,
    val oneTimeBasics: OneTimeBasicsDetails?,
)
