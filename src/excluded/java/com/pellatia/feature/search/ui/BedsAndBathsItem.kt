package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.BedsAndBathsFilterSheetContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

/**
 * Beds, minimum baths and pin count all come from the sharedState given at construction.
 */
class BedsAndBathsItem(
    private val sharedState: SearchContract.State,
    private val sharedVM: SearchSharedViewModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val bedOptions = sharedState.selectedBedOptions
        val minBaths = sharedState.selectedMinBaths
        val pinCount = sharedState.pinCount
        // Bed and bath clicks go out as separate events; the selection change itself is not
        // applied here.
        BedsAndBathsFilterSheetContent(
            selectedBedOptions = bedOptions,
            selectedMinBaths = minBaths,
            pinCount = pinCount,
            onBedTileClicked = {
                sharedVM.setEvent(SearchContract.Event.OnBedTileClicked(it))
            },
            onBathTileClicked = {
                sharedVM.setEvent(SearchContract.Event.OnBathTileClicked(it))
            },
            onReset = {},
            onShowMap = {},
            isEnabled = false
        )
    }
}
