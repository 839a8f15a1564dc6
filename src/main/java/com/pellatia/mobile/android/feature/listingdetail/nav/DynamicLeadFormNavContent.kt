/*
 * Renders the dynamic lead form destination by rebuilding its typed route from the back stack
 * entry and forwarding the route's four fields to the lead form screen; dismissing pops this entry
 * off the controller's back stack.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.pellatia.mobile.android.feature.dynamicleadform.ui.DynamicLeadFormScreen

@Composable
internal fun DynamicLeadFormScreenContent(
    navController: NavController,
    backStackEntry: NavBackStackEntry,
) {
    run {
        // toRoute rebuilds the destination from this entry's saved arguments, so each field read
        // below holds what was passed when navigating here.
        val route: ListingDetailDestination.DynamicLeadFormScreen = backStackEntry.toRoute()
        val sourceContext = route.sourceContext
        val listingInfo = route.listingInfo
        val analyticsParams = route.analyticsParams
        val unitParams = route.unitParams
        DynamicLeadFormScreen(
            sourceContext = sourceContext,
            listingInfo = listingInfo,
            analyticsParams = analyticsParams,
            unitParams = unitParams,
            onDismiss = { navController.popBackStack() },
        )
    }
}
