package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.HomeTypeFilterSheetContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

class HomeTypeItem(
    private val sharedState: SearchContract.State,
    private val sharedVM: SearchSharedViewModel
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        val homeTypes = sharedState.selectedHomeTypes
        val pinCount = sharedState.pinCount

        // Selected home types and pin count come from sharedState; a tile click only sends
        // OnHomeTypeTileClicked with the clicked value, so selection is not changed here.
        HomeTypeFilterSheetContent(
            selectedHomeTypes = homeTypes,
            pinCount = pinCount,
            onHomeTypeTileClicked = {
                sharedVM.setEvent(SearchContract.Event.OnHomeTypeTileClicked(it))
            },
            onReset = {},
            onShowMap = {},
            isEnabled = false
        )
    }
}
