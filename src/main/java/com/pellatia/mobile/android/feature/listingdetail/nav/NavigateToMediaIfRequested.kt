/*
 * When the flag is set, replaces any media graph on the back stack with a new one that opens on
 * the virtual tour category, then clears the flag so each request navigates only once.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.shared.models.listing.AttachmentCategory

fun navigateToMediaIfRequested(
    navController: NavController,
    user: User,
    destination: ListingDetailDestination.VirtualTourScreen,
    shouldNavigateToMedia: MutableState<Boolean>,
) {
    if (shouldNavigateToMedia.value) {
        // The pop is inclusive and does not save state, so the old media graph and its screens are
        // removed before the new one is pushed.
        navController.popBackStack(
            route = ListingDetailDestination.MediaGraph::class,
            inclusive = true,
            saveState = false,
        )

        navController.navigate(
            route = ListingDetailDestination.MediaGraph(
                title = user.name.orEmpty(),
                user = destination.user,
                initialMediaCategory = AttachmentCategory.VIRTUAL_TOUR,
            ),
        )
        shouldNavigateToMedia.value = false
    }
}
