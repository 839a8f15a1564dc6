package com.pellatia.mobile.android.feature.listingdetail.nav

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute

import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.media.VirtualTourScreen

import org.koin.androidx.compose.koinViewModel

/**
 * Serves as the destination body for the virtual tour route, reading its arguments from the back
 * stack entry.
 */
private class VirtualTourNavEntry(
    private val onExit: () -> Unit,
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val arguments = backStackEntry.toRoute<ListingDetailDestination.VirtualTourScreen>()
        val returnUser = arguments.user
        val returnUri = arguments.uri
        val activityOwner = ApartmentsApp.instance
        // The view model is tied to the app-level owner, not this back stack entry, so it outlives
        // this destination.
        val parentViewModel = koinViewModel<ListingHomeViewModel>(viewModelStoreOwner = activityOwner)
        val navigateToListing = remember { mutableStateOf(false) }

        // Only exterior tours get a title, with a placeholder when the name is null or empty;
        // interior tours get null.
        val virtualName = when {
            arguments.isExterior && !returnUser.name.isNullOrEmpty() -> {
                stringResource(
                    R.string.virtual_tour_ext_title_text,
                    returnUser.name ?: ""
                )
            }
            arguments.isExterior -> stringResource(R.string.virtual_tour_ext_title_name_na_title_text)
            else -> null
        }

        // Keyed on the flag, so this runs once on entry with false and again each time the flag
        // changes.
        LaunchedEffect(navigateToListing.value) {
            handleDialogEvent(navController, returnUser, navigateToListing)
        }
        // System back calls onExit instead of popping this destination.
        BackHandler { onExit() }
        VirtualTourScreen(
            viewModel = parentViewModel,
            videoUrl = returnUri,
            virtualName = virtualName,
            onShowListingClick = { navigateToListing.value = true },
            onExitClick = onExit,
        )
    }
}
