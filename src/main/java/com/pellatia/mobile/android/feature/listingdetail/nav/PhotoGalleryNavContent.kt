/*
 * Shows the photo gallery for one media category, taking the category and starting page from the
 * route and the images from a MediaViewModel resolved with ViewModelSource.Parent. The category's
 * media items are mapped to image sources from the view model's UI state and handed to the gallery
 * with a dismiss callback that pops the back stack.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.pellatia.mobile.android.feature.common.ViewModelSource
import com.pellatia.mobile.android.feature.common.viewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.media.PhotoGalleryScreen
import com.pellatia.sharedcompose.ui.gallery.ImageSource

@Composable
internal fun PhotoGalleryScreenContent(
    navController: NavController,
    backStackEntry: NavBackStackEntry,
) {
    run {
        val route: ListingDetailDestination.PhotoGalleryScreen = backStackEntry.toRoute()
        val mediaCategory = route.mediaCategory
        val initialPage = route.initialPage
        val mediaViewModel =
            backStackEntry.viewModel<MediaViewModel>(navController, ViewModelSource.Parent)
        // remember keeps a single derived state across recompositions, so the mapping reruns only
        // when the state it reads changes; mediaCategory is captured once, which holds because the
        // route does not change for this entry.
        val imageSourceFlow =
            remember {
                derivedStateOf {
                    // A category missing from categoryMap gives an empty list rather than null, so
                    // the gallery always receives a list.
                    mediaViewModel.uiState.value.categoryMap[mediaCategory]?.map { item ->
                        ImageSource.fromMediaItem(item)
                    }.orEmpty()
                }
            }.value
        PhotoGalleryScreen(imageSourceFlow, initialPage, onDismiss = { navController.popBackStack() })
    }
}
