/*
 * Passes the pricing fields of the unit or model detail state straight to PricingDetailsTab,
 * together with the fee disclaimer and two callbacks supplied by the caller.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.runtime.Composable
import com.pellatia.sharedcompose.ui.components.InfoSheetData

class UnitDetailsPricingContent(
    private val uiState: UnitOrModelDetailContact.State,
    private val propertyFeeDisclaimer: String?,
    private val onShowInfoSheet: (InfoSheetData) -> Unit,
    private val onEventSent: (event: UnitOrModelDetailContact.Event) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Nothing is derived here. Info sheet requests and events go back to the caller unchanged,
        // so all handling lives in the supplied lambdas.
        PricingDetailsTab(
            leaseTermDetails = uiState.leaseTermDetails,
            specialOffer = uiState.specialOffer,
            locationState = uiState.locationState,
            priceDetailsState = uiState.priceDetailsState,
            pricingCalculationData = uiState.pricingCalculationData,
            uiValuesForCalculation = uiState.uiValuesForPricingCalculation,
            managementCompany = uiState.managementCompany,
            propertyFeeDisclaimer = propertyFeeDisclaimer,
            onShowInfoSheet = onShowInfoSheet,
            onEventSent = onEventSent
        )
    }
}
