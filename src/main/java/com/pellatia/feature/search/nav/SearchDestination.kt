/*
 * Declares the search feature's navigation destinations as serializable data objects under one
 * sealed UiDestination interface; four of them carry BottomBarVisibility with show set to false.
 */
package com.pellatia.feature.search.nav

import com.pellatia.sharedcompose.ui.base.BottomBarVisibility
import com.pellatia.sharedcompose.ui.base.UiDestination
import kotlinx.serialization.Serializable

/**
 * Being sealed, the set of search destinations is closed to this file, and each data object is a
 * single shared instance.
 */
@Serializable
sealed interface SearchDestination: UiDestination {
    @Serializable
    data object SearchGraph : SearchDestination

    @Serializable
    data object SearchHomeScreen : SearchDestination

    @BottomBarVisibility(show = false)
    @Serializable
    data object FilterAndSortScreen : SearchDestination

    @BottomBarVisibility(show = false)
    @Serializable
    data object AutoCompleteScreen : SearchDestination

    @BottomBarVisibility(show = false)
    @Serializable
    data object FilterUniversitySelectScreen : SearchDestination

    @BottomBarVisibility(show = false)
    @Serializable
    data object SaveSearchLoginScreen : SearchDestination
}
