/*
 * Builds the app's root screen: a Material 3 Scaffold whose body is a NavHost that starts at the
 * search graph and registers the search, saved and account graphs. One NavController is created
 * here and handed to the navigation-bar state and to every graph builder, so all of them act on
 * the same back stack. The Scaffold's inner padding goes to the NavHost so screens stay clear of
 * the bottom bar. Only the horizontal system-bar insets are passed as content insets.
 */
package com.pellatia.mobile.android.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.pellatia.feature.account.nav.accountNavGraph
import com.pellatia.feature.saved.nav.SavedDestination
import com.pellatia.feature.saved.nav.savedNavGraph
import com.pellatia.feature.saved.ui.SavedTab
import com.pellatia.feature.search.nav.SearchDestination
import com.pellatia.feature.search.nav.searchNavGraph
import com.pellatia.sharedcompose.ui.theme.white

/**
 * scaffoldContent builds the root scaffold with its own NavController. The bottom bar appears
 * only when the current destination uses it and navigationBarState is visible. Before any back
 * stack entry exists, usesBottomBar defaults to true, so the bar shows on first frame.
 */
object ComposableSingletonsAppScaffoldKt {
    @JvmField
    val scaffoldContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val navController = rememberNavController()
        val navigationBarState = rememberNavigationBarState(navController)
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val usesBottomBar =
            navBackStackEntry
                ?.destination
                ?.usesBottomBar
                ?: true
        val showBottomNavBar = usesBottomBar && navigationBarState.isVisible

        val contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)

        Scaffold(
            bottomBar = {
                if (showBottomNavBar) {
                    // The bar is only composed when shown. When it is absent, the Scaffold
                    // reserves no bottom space for it, so innerPadding gives the NavHost that
                    // height back.
                    BottomNavBar(state = navigationBarState)
                }
            },
            contentWindowInsets = contentWindowInsets,
            containerColor = white,
        ) { innerPadding ->
            NavHost(
                navController = navController,
                startDestination = SearchDestination.SearchGraph,
                modifier =
                    Modifier
                        .padding(innerPadding),
            ) {
                // Each graph builder gets the shared controller so it can push and pop
                // destinations on the root back stack.
                searchNavGraph(navController)
                savedNavGraph(navController)
                // The account graph reports a tab value, SavedTab.fromValue converts it, and the
                // navigation-bar state opens the saved graph with it under the "initial_selected"
                // key. That key string has to match the one the saved screen reads.
                accountNavGraph(navController) { initialTab ->
                    navigationBarState.openDestination(
                        destination = SavedDestination.Graph,
                        extras =
                            mapOf(
                                "initial_selected" to SavedTab.fromValue(initialTab),
                            ),
                    )
                }
            }
        }
    }
}
