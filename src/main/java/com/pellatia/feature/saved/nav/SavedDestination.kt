/*
 * Serializable route keys for the Saved feature: Graph names the nested navigation graph, and
 * SavedHomeScreen is its start screen.
 */
package com.pellatia.feature.saved.nav

import com.pellatia.sharedcompose.ui.base.UiDestination
import kotlinx.serialization.Serializable

@Serializable
sealed interface SavedDestination : UiDestination {
    @Serializable
    data object Graph : SavedDestination
    @Serializable
    data object SavedHomeScreen : SavedDestination
}
