/*
 * Renders the home type filter content from the shared search state, forwarding each tile click to
 * the shared view model.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.HomeTypeFilterSheetContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

@Composable
fun HomeTypeItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel
) {
    val homeTypes = sharedState.selectedHomeTypes
    val pinCount = sharedState.pinCount

    // The clear and view-results callbacks are empty and showActions is false, so only tile clicks
    // reach the view model; pinCount is passed as the result count.
    HomeTypeFilterSheetContent(
        selectedTypes = homeTypes,
        resultCount = pinCount,
        onTypeTileClicked = {
            sharedVM.setEvent(SearchContract.Event.OnHomeTypeTileClicked(it))
        },
        onClear = {},
        onViewResults = {},
        showActions = false
    )
}
