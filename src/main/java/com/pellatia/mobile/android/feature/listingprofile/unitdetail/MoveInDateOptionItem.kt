/*
 * Adapts the move-in date option section into a lazy list item by forwarding its pricing inputs,
 * the lease terms' move-in data and the event callback to LeaseOption.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.UnitOrModelDetailContact.Event
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.UnitOrModelDetailContact.PricingCalculationData
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.UnitOrModelDetailContact.UIValuesForPricingCalculation
import com.pellatia.shared.models.listing.unit.LeaseTermDetails

internal class MoveInDateOptionItem(
    private val uiValuesForPricingCalculation: UIValuesForPricingCalculation?,
    private val pricingCalculationData: PricingCalculationData?,
    private val leaseTermDetails: LeaseTermDetails?,
    private val onEventSent: (Event) -> Unit,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Only moveInData is taken from leaseTermDetails, and a null leaseTermDetails gives
        // LeaseOption a null value for it.
        LeaseOption(
            uiValuesForPricingCalculation,
            pricingCalculationData,
            leaseTermDetails?.moveInData,
            onEventSent
        )
    }
}
