/*
 * Sets up pricing for the first unit shown: it can fetch lease terms into UI state first, then it
 * always processes fees and policy from the OnInit event.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.mobile.android.feature.listingdetail.model.ListingOverview
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails

/**
 * Both branches read fees from the event, so the event must be an OnInit, or the cast throws
 * ClassCastException.
 */
internal suspend fun PricingDetailsViewModel.applyInitialPricing(
    shouldLoadLeaseTerms: Boolean,
    listingOverview: ListingOverview,
    currentUnit: UnitDetails,
    event: PricingDetailsContract.Event,
) {
    if (shouldLoadLeaseTerms) {
        // The lease terms are written to state before processFeesAndPolicy runs, and this order is
        // the same on every call.
        val leaseTermApiResponse = getLeaseTermDetail(listingOverview.listingKey.orEmpty(), currentUnit.unitKey)
        setState {
            copy(
                leaseTermDetails = leaseTermApiResponse
            )
        }
        processFeesAndPolicy(
            listingDeposit = currentUnit?.deposit,
            unit = currentUnit,
            feesAndPolicy = (event as PricingDetailsContract.Event.OnInit).feesAndPolicy,
        )
    } else {
        processFeesAndPolicy(
            listingDeposit = currentUnit?.deposit,
            unit = currentUnit,
            feesAndPolicy = (event as PricingDetailsContract.Event.OnInit).feesAndPolicy,
        )
    }
}
