/*
 * Renders the required-fees part of the pricing breakdown as a lazy list row, handing RequiredFees
 * the categorized fees and resolved currency from the pricing data. The expanded value is read
 * from the flag on each composition and written back on each toggle, and fee info taps go straight
 * to the caller's callback.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.UiComposable

/**
 * Holds the required-fees section. Its expanded flag lives in a caller-owned MutableState, so the
 * collapse state outlives this item.
 */
internal class RequiredFeesItem(
    private val pricingCalculationData: UnitOrModelDetailContact.PricingCalculationData,
    private val onFeeInfoClicked: (feeName: String, feeLink: String?) -> Unit,
    private val requiredFeeSectionExpanded: MutableState<Boolean>
) {
    @Composable
    @UiComposable
    operator fun invoke(itemScope: LazyItemScope) {
        // Because the flag's value is read here during composition, writing it in
        // onExpandedChanged makes Compose recompose this row with the new value, so RequiredFees
        // keeps no expansion state of its own.
        RequiredFees(
            feeSections = pricingCalculationData.feesWithCategories,
            resolvedCurrency = pricingCalculationData.resolvedCurrency,
            expanded = requiredFeeSectionExpanded.value,
            onExpandedChanged = { expand ->
                requiredFeeSectionExpanded.value = expand
            },
            onFeeInfoClicked = onFeeInfoClicked,
        )
    }
}
