/*
 * Hosts the virtual tour destination. It reads the user and tour URI from the typed route, picks a
 * title, and passes both to VirtualTourScreen with a ListingHomeViewModel from an app-wide owner.
 * Entering the home sets a local flag, which a LaunchedEffect turns into a
 * navigateToVirtualTourMedia call. The system back gesture and the close action both go to onExit.
 */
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

@Composable
internal fun virtualTourGraphContent(
    onExit: () -> Unit,
    navController: NavController,
    backStackEntry: NavBackStackEntry,
) {
    run {
        val arguments = backStackEntry.toRoute<ListingDetailDestination.VirtualTourScreen>()
        val returnUser = arguments.user
        val returnUri = arguments.uri
        val activityOwner = ApartmentsApp.instance
        // Keyed to ApartmentsApp.instance rather than this back stack entry, so popping this
        // destination does not clear the view model, and callers using the same owner get the same
        // instance.
        val parentViewModel = koinViewModel<ListingHomeViewModel>(viewModelStoreOwner = activityOwner)
        val navigateToListing = remember { mutableStateOf(false) }

        // Exterior with a non-empty user name gets the title filled with that name. Exterior with
        // a null or empty name gets the fallback title. Interior tours pass a null message.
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

        // The effect runs on first composition and again whenever the flag changes. It receives
        // the state object itself, not only its current value.
        LaunchedEffect(navigateToListing.value) {
            navController.navigateToVirtualTourMedia(returnUser, navigateToListing)
        }
        BackHandler { onExit() }
        VirtualTourScreen(
            listingHomeViewModel = parentViewModel,
            url = returnUri,
            message = virtualName,
            onEnterHome = { navigateToListing.value = true },
            onClose = onExit,
        )
    }
}
