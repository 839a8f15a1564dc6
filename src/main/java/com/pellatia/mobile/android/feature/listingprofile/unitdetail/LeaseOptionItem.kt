/*
 * Wraps the lease option section as a lazy list item, passing the pricing values, the calculation
 * data, the lease terms' move-in data and the event callback straight to LeaseOption.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.UnitOrModelDetailContact.Event
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.UnitOrModelDetailContact.PricingCalculationData
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.UnitOrModelDetailContact.UIValuesForPricingCalculation
import com.pellatia.shared.models.listing.unit.LeaseTermDetails

internal class LeaseOptionItem(
    private val uiValuesForPricingCalculation: UIValuesForPricingCalculation?,
    private val pricingCalculationData: PricingCalculationData?,
    private val leaseTermDetails: LeaseTermDetails?,
    private val onEventSent: (Event) -> Unit,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // When leaseTermDetails is null, LeaseOption receives null move-in data; the other
        // nullable inputs are passed through unchanged.
        LeaseOption(
            uiValuesForPricingCalculation,
            pricingCalculationData,
            leaseTermDetails?.moveInData,
            onEventSent
        )
    }
}
