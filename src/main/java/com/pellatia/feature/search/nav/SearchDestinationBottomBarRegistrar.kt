/*
 * Passes all six SearchDestination objects to BottomBarRegistry in one register call.
 */
package com.pellatia.feature.search.nav

import com.pellatia.sharedcompose.ui.base.BottomBarRegistry

fun registerSearchDestinations() {
    // A destination added to SearchDestination but left out of this list is not passed to the
    // registry.
    BottomBarRegistry.register(
        SearchDestination.AutoCompleteScreen,
        SearchDestination.FilterAndSortScreen,
        SearchDestination.FilterUniversitySelectScreen,
        SearchDestination.SaveSearchLoginScreen,
        SearchDestination.SearchGraph,
        SearchDestination.SearchHomeScreen
    )
}
