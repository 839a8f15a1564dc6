/*
 * A lazy-list item that draws the SituationalCharges section from the situational fees in the
 * pricing data.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable

internal class SituationalChargesItem(
    private val pricingCalculationData: UnitOrModelDetailContact.PricingCalculationData,
    private val onFeeInfoClicked: (feeName: String, feeLink: String?) -> Unit
) {
    @Composable
    @UiComposable
    operator fun invoke(itemScope: LazyItemScope) {
        // The fees are reordered by sortedForDisplay before they are shown, and fee-info clicks go
        // unchanged to the callback given at construction.
        SituationalCharges(
            situationalCharges =
                pricingCalculationData.feesWithCategories.situationalFees.sortedForDisplay(),
            onFeeInfoClicked = onFeeInfoClicked,
        )
    }
}
