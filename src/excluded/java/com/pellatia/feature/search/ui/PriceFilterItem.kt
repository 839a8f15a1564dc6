package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.PriceFilterSheetContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

/**
 * Implements the LazyItemScope receiver function type, so an instance can be passed as a lazy list
 * item body.
 */
class PriceFilterItem(
    private val sharedState: SearchContract.State,
    private val sharedVM: SearchSharedViewModel,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val min = sharedState.criteria.minPrice
        val max = sharedState.criteria.maxPrice
        val pinCount = sharedState.pinCount

        // Lambda parameters shadow the outer min and max, so both events carry the sheet's new
        // range, not the initial values.
        PriceFilterSheetContent(
            initialMin = min,
            initialMax = max,
            pinCount = pinCount,
            onMinMaxChanged = { min, max ->
                sharedVM.setEvent(
                    SearchContract.Event.OnPriceRangeChanged(min = min, max = max)
                )
            },
            onValidated = { min, max ->
                sharedVM.setEvent(
                    SearchContract.Event.OnPriceValidated(min = min, max = max)
                )
            },
            onReset = {},
            onShowMap = {},
            isEnabled = false
        )
    }
}
