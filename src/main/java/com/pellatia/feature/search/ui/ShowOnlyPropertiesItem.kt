/*
 * Shows the "show only" property options in an expandable section titled "Show Only Properties",
 * with the selection read from the shared search state.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel
import com.pellatia.feature.search.ui.home.ShowOnlyPropertiesFilterContent

@Composable
fun ShowOnlyPropertiesItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel
) {
    ExpandableFilterSection(title = "Show Only Properties") {
        // Every toggle goes to the shared view model as OnShowOnlyToggled; nothing is tracked
        // locally.
        ShowOnlyPropertiesFilterContent(
            selectedOptions = sharedState.selectedShowOnlyOptions,
            onOptionToggled = {
                sharedVM.setEvent(SearchContract.Event.OnShowOnlyToggled(it))
            }
        )
    }
}
