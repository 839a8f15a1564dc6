/*
 * Holds a composable lambda that remembers a navigation controller and opens a NavHost at
 * SearchDestination.SearchGraph, with the graph built by searchNavGraph.
 */
package com.pellatia.mobile.android.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.pellatia.feature.search.nav.SearchDestination
import com.pellatia.feature.search.nav.searchNavGraph

object ComposableSingletonsMainActivityKt {

    // Hosts the search navigation graph, starting at the search graph destination
    internal val searchNavHost: @Composable () -> Unit = {
        val navController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = SearchDestination.SearchGraph
        ) {
            // searchNavGraph gets the same remembered controller that drives this NavHost.
            searchNavGraph(navController)
        }
    }
}
