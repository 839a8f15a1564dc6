/*
 * Handles a unit switch. When asked, it reloads lease terms for the new unit key, then reprocesses
 * fees from current state and keeps the existing selections.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.shared.models.listing.FeesAndPolicy

internal suspend fun PricingDetailsViewModel.applyUnitChange(
    shouldLoadLeaseTerms: Boolean,
    listingKey: String,
    event: PricingDetailsContract.Event,
    unit: UnitDetails?,
) {
    if (shouldLoadLeaseTerms) {
        // Only this branch needs an OnUnitChanged event, and it takes the key from the event
        // rather than from unit.
        val unitKey = (event as PricingDetailsContract.Event.OnUnitChanged).unitKey
        val leaseTermApiResponse = getLeaseTermDetail(listingKey, unitKey)
        setState {
            copy(
                leaseTermDetails = leaseTermApiResponse
            )
        }
    }
    // With no fees in state yet, an empty FeesAndPolicy() is passed instead.
    val currentFees = uiState.value.feesAndPolicy
    processFeesAndPolicy(
        listingDeposit = unit?.deposit,
        unit = unit,
        feesAndPolicy = currentFees ?: FeesAndPolicy(),
        preserveSelections = true
    )
}
