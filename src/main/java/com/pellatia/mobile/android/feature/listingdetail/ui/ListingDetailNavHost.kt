/*
 * Builds the listing detail navigation host, with horizontal slide transitions, from the feature's
 * nested graphs. The listing, unit and pricing graphs share the loaded detail and the caller's
 * apply, message and tour callbacks. The media and virtual tour graphs are registered whether or
 * not the detail has arrived. Each graph's exit is routed either to a back stack pop or to the
 * caller's onExit, which leaves the whole flow.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.nav.ListingDetailDestination
import com.pellatia.mobile.android.feature.listingdetail.nav.listingDetailNavGraph
import com.pellatia.mobile.android.feature.listingdetail.nav.unitDetailsNavGraph
import com.pellatia.mobile.android.feature.listingdetail.nav.pricingDetailsNavGraph
import com.pellatia.mobile.android.feature.listingdetail.nav.mediaNavGraph
import com.pellatia.mobile.android.feature.listingdetail.nav.virtualTourNavGraph
import com.pellatia.shared.models.listing.ListingDetail

@Composable
fun ListingDetailNavHost(
    detail: ListingDetail?,
    navController: NavHostController,
    startDestination: ListingDetailDestination,
    onUnitApplyClick: (String, String, Boolean, Boolean) -> Unit,
    onSendMessageClick: (String, String, String, String, String, String) -> Unit,
    onTourClick: (String, String, String, String, String, String) -> Unit,
    onExit: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(300))
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(300))
        },
        popEnterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(300))
        },
        popExitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(300))
        },
    ) {
        // With a null detail, the listing, unit and pricing graphs are never registered; the
        // caller waits for the detail before starting on one of them.
        detail?.let {
            listingDetailNavGraph(
                listingDetail = detail,
                navController = navController,
                onUnitApplyClick = onUnitApplyClick,
                onSendMessageClick = onSendMessageClick,
                onTourClick = onTourClick,
                onExit = onExit
            )
            unitDetailsNavGraph(
                listingDetail = detail,
                navController = navController,
                onUnitApplyClick = onUnitApplyClick,
                onSendMessageClick = onSendMessageClick,
                onTourClick = onTourClick,
                onExit = onExit
            )
            // The pricing graph reports a nullable unit key and unit number. Both become empty
            // strings before reaching onUnitApplyClick, for example a null key and unit "4B" are
            // passed on as "" and "4B". The two flags pass through unchanged.
            pricingDetailsNavGraph(
                navController = navController,
                onNavigateToUnitApply = { unitKey, unitNumber, isSpecialityEnabled, hasUserCredit -> onUnitApplyClick(unitKey.orEmpty(), unitNumber ?: "", isSpecialityEnabled, hasUserCredit) },
                onSendMessageClick = onSendMessageClick,
                onTourClick = onTourClick,
                onExit = { user ->
                    if (navController.previousBackStackEntry != null) {
                        navController.popBackStack()
                    } else {
                        onExit()
                    }
                }
            )
        }
        // companyId is null until the detail loads, because the graph is registered even without
        // it.
        mediaNavGraph(
            navController = navController,
            companyId = detail?.companyId,
            onExit = { user ->
                when (user) {
                    is User.Listing -> {
                        onExit()
                    }

                    else -> {
                        navController.popBackStack()
                    }
                }
            })
        // Unlike pricing and media, the virtual tour exit always goes straight to the caller's
        // onExit, without trying a local pop first.
        virtualTourNavGraph(
            navController = navController,
            onExit = onExit,
        )
    }
}
