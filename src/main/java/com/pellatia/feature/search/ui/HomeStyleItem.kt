/*
 * Displays the home style tiles with the selected styles from the shared search state and sends
 * each clicked tile to the shared view model as an OnHomeStyleTileClicked event, keeping no local
 * selection.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.HomeStyleFilterContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

@Composable
fun HomeStyleItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel
) {
    HomeStyleFilterContent(
        selectedHomeStyles = sharedState.selectedHomeStyles,
        onStyleTileClicked = {
            sharedVM.setEvent(SearchContract.Event.OnHomeStyleTileClicked(it))
        }
    )
}
