/*
 * Opens the video player for the route's initial item key, giving it the MediaViewModel resolved
 * through ViewModelSource.Parent; closing pops the back stack.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.pellatia.mobile.android.feature.common.ViewModelSource
import com.pellatia.mobile.android.feature.common.viewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.media.VideoPlayerScreen

@Composable
internal fun VideoPlayerScreenContent(
    navController: NavController,
    backStackEntry: NavBackStackEntry,
) {
    run {
        val route: ListingDetailDestination.VideoPlayerScreen = backStackEntry.toRoute()
        // This uses the same viewModel call and source as the photo gallery destination, so both
        // screens resolve the MediaViewModel the same way.
        val mediaViewModel =
            backStackEntry.viewModel<MediaViewModel>(navController, ViewModelSource.Parent)
        val initialItemKey = route.initialItemKey
        VideoPlayerScreen(mediaViewModel, initialItemKey, onClose = { navController.popBackStack() })
    }
}
