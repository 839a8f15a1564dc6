/*
 * Shows a virtual tour for the route's address, titled with the user's name for exterior tours,
 * and resolves the listing home view model from the application instance. Entering the home only
 * sets a remembered flag; a LaunchedEffect keyed on that flag then calls
 * navigateToMediaIfRequested with the controller, user, route and flag, so the navigation step
 * runs in an effect rather than inside the click callback.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
internal fun mediaGraphVirtualTourContent(
    navController: NavController,
    backStackEntry: NavBackStackEntry,
) {
    run {
        val route: ListingDetailDestination.VirtualTourScreen = backStackEntry.toRoute()
        val user = route.user
        val uri = route.uri
        // The home view model is shared app-wide, so it is resolved from the application's store.
        val listingHomeViewModel: ListingHomeViewModel =
            koinViewModel(viewModelStoreOwner = ApartmentsApp.instance)
        // A plain remember, not rememberSaveable, so the flag starts again at false whenever this
        // composition is rebuilt from scratch.
        val shouldNavigateToMedia = remember { mutableStateOf(false) }

        // Only exterior tours get a title: a non-empty user name fills the named title string, a
        // null or empty name falls back to the name-not-available string, and interior tours pass
        // null.
        val title =
            if (route.isExterior) {
                if (!user.name.isNullOrEmpty()) {
                    stringResource(R.string.virtual_tour_ext_title_text, user.name.orEmpty())
                } else {
                    stringResource(R.string.virtual_tour_ext_title_name_na_title_text)
                }
            } else {
                null
            }

        // The effect also runs once on first composition with false, then restarts only when the
        // flag's value changes, so setting it to true while it is already true launches nothing.
        LaunchedEffect(shouldNavigateToMedia.value) {
            navigateToMediaIfRequested(navController, user, route, shouldNavigateToMedia)
        }

        VirtualTourScreen(
            listingHomeViewModel = listingHomeViewModel,
            url = uri,
            message = title,
            onEnterHome = { shouldNavigateToMedia.value = true },
            onClose = { navController.popBackStack() },
        )
    }
}
