/*
 * Defines the account feature's serializable route types: a graph route and the home screen route
 * nested inside it.
 */
package com.pellatia.feature.account.nav

import com.pellatia.sharedcompose.ui.base.UiDestination
import kotlinx.serialization.Serializable

/**
 * Routes owned by the account feature.
 */
@Serializable
sealed interface AccountDestination : UiDestination {

    @Serializable
    data object Graph : AccountDestination

    @Serializable
    data object AccountHomeScreen : AccountDestination
}
