package com.pellatia.feature.saved.nav

import com.pellatia.sharedcompose.ui.base.BottomBarRegistry

/**
 * Publicly exposed registrar function for feature-saved module bottom bar navigation.
 *
 * Registers all destinations of this feature module that show the bottom bar navigation.
 */
fun registerSavedDestinations() {
    // Graph is the nested graph route; SavedHomeScreen is its root, where the bottom bar shows.
    BottomBarRegistry.register(
        SavedDestination.Graph,
        SavedDestination.SavedHomeScreen,
    )
}
