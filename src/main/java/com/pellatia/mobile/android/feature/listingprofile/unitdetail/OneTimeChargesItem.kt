/*
 * Adapts OneTimeCharges to a LazyItemScope item by forwarding the stored pricingCalculationData
 * unchanged; it adds no state or logic.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class OneTimeChargesItem(
    private val pricingCalculationData: UnitOrModelDetailContact.PricingCalculationData
) {

    @Composable
    fun LazyItemScope.invoke() {
        OneTimeCharges(
            pricingCalculationData = pricingCalculationData
        )
    }
}
