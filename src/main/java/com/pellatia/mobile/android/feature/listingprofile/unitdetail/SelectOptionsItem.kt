/*
 * Adapts pricing calculation data into a lazy-list item that draws the SelectOptions section. It
 * bridges the expanded flag to a MutableState supplied by the caller and forwards fee-info clicks
 * and contact events unchanged.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.UiComposable

internal class SelectOptionsItem(
    private val pricingCalculationData: UnitOrModelDetailContact.PricingCalculationData,
    private val onFeeInfoClicked: (feeName: String, feeLink: String?) -> Unit,
    private val onEventSent: (UnitOrModelDetailContact.Event) -> Unit,
    private val selectOptionsSectionExpanded: MutableState<Boolean>
) {
    @Composable
    @UiComposable
    operator fun invoke(itemScope: LazyItemScope) {
        // Reading value here makes this item recompose when the flag changes, and
        // onExpandedChanged writes straight back, so the caller's state is the single source of
        // expansion.
        SelectOptions(
            pricingCalculationData = pricingCalculationData,
            expanded = selectOptionsSectionExpanded.value,
            onExpandedChanged = { expand ->
                selectOptionsSectionExpanded.value = expand
            },
            onFeeInfoClicked = onFeeInfoClicked,
            onEventSent = onEventSent,
        )
    }
}
