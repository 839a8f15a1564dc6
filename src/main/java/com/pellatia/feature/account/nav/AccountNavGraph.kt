/*
 * Builds the account navigation graph by first registering the bottom-bar routes and then nesting
 * the home screen under the graph route as its start destination.
 */
package com.pellatia.feature.account.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.pellatia.feature.account.ui.AccountHomeScreen

fun NavGraphBuilder.accountNavGraph(
    navController: NavController,
    onNavigateToSavedTab: (Int) -> Unit,
) {
    // Registration happens on every call of this builder, ahead of the graph declaration.
    registerAccountDestinations()
    navigation<AccountDestination.Graph>(
        startDestination = AccountDestination.AccountHomeScreen,
    ) {
        composable<AccountDestination.AccountHomeScreen> {
            AccountHomeScreen(
                onNavigateToSavedTab = onNavigateToSavedTab,
            )
        }
    }
}
