/*
 * Embeds the price filter content, seeded with the shared criteria's minimum and maximum prices,
 * and relays edits to the shared view model.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.PriceFilterSheetContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

@Composable
fun PriceFilterItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel,
) {
    val min = sharedState.criteria.minPrice
    val max = sharedState.criteria.maxPrice
    val pinCount = sharedState.pinCount

    PriceFilterSheetContent(
        minPrice = min,
        maxPrice = max,
        resultCount = pinCount,
        onRangeChanged = { min, max ->
            sharedVM.setEvent(
                SearchContract.Event.OnPriceRangeChanged(min = min, max = max)
            )
        },
        onPriceValidated = { min, max ->
            sharedVM.setEvent(
                SearchContract.Event.OnPriceValidated(min = min, max = max)
            )
        },
        onClear = {},
        onViewResults = {},
        showClear = false
    )
}
