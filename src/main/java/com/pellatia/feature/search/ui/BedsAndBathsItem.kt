/*
 * Renders the bed and bath filter content from the shared search state and forwards each tile
 * click to the shared view model as an event.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.BedsAndBathsFilterSheetContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

@Composable
fun BedsAndBathsItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel
) {
    val bedOptions = sharedState.selectedBedOptions
    val minBaths = sharedState.selectedMinBaths
    val pinCount = sharedState.pinCount
    // The clear and view-results callbacks do nothing and showActions is false here; the state's
    // pinCount is shown as the result count.
    BedsAndBathsFilterSheetContent(
        selectedBedOptions = bedOptions,
        selectedMinBaths = minBaths,
        resultCount = pinCount,
        onBedTileClicked = {
            sharedVM.setEvent(SearchContract.Event.OnBedTileClicked(it))
        },
        onBathTileClicked = {
            sharedVM.setEvent(SearchContract.Event.OnBathTileClicked(it))
        },
        onClear = {},
        onViewResults = {},
        showActions = false
    )
}
