/*
 * Adds the account home screen and graph routes to the shared bottom-bar registry.
 */
package com.pellatia.feature.account.nav

import com.pellatia.sharedcompose.ui.base.BottomBarRegistry

/** Registers this module's bottom-bar destinations. */
fun registerAccountDestinations() {
    BottomBarRegistry.register(
        AccountDestination.AccountHomeScreen,
        AccountDestination.Graph,
    )
}
