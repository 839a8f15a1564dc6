/*
 * Shows the media screen for a listing and sends taps on media items to the screen for their
 * category. MediaScreenContent decodes the MediaScreen route from the back stack entry, gets a
 * MediaViewModel, and wraps MediaScreen in a bottom CTA bar built from the route user's ctas.
 * Clicks go to MediaItem.navigateTo, which reads the view model's current uiState and picks the
 * next destination.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.pellatia.mobile.android.feature.common.ViewModelSource
import com.pellatia.mobile.android.feature.common.viewModel
import com.pellatia.mobile.android.feature.listingdetail.model.StandardCta
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.BottomCtaBarScaffold
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.WithCtas
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaScreen
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.media.ctas
import com.pellatia.mobile.android.feature.listingdetail.ui.media.mediaOrder
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.MediaItem

/**
 * Destination content for the media screen.
 */
@Composable
internal fun MediaScreenContent(
    navController: NavController,
    companyId: Int?,
    onExit: (User) -> Unit,
    backStackEntry: NavBackStackEntry,
) {
    run {
        // The route arguments come from this back stack entry, so it must belong to the
        // MediaScreen destination or decoding fails.
        val destination = backStackEntry.toRoute<ListingDetailDestination.MediaScreen>()
        // The view model is requested with ViewModelSource.Parent, and navigateTo reads its
        // uiState to work out gallery indices and the exterior tour URL.
        val viewModel: MediaViewModel = backStackEntry.viewModel(
            navController = navController,
            source = ViewModelSource.Parent,
        )

        // This is null when the route carries no category, and MediaScreen then opens on PHOTO.
        val initial: AttachmentCategory? = destination.initialMediaCategory
        val ctas: List<StandardCta> = destination.user.ctas

        // Sends the route's user and the company id to the view model once per view model.
        MediaNavGraphEffect(viewModel, destination, companyId)()

        // The list is spread into the vararg, so an empty list passes no CTAs at all.
        WithCtas(*ctas.toTypedArray()) { ctaBarState ->
            BottomCtaBarScaffold(bottomBarState = ctaBarState) {
                // Runs once per CTA bar scaffold, separately from the screen effect above.
                PriceDueOverviewEffect(ctaBarState)()

                // Back hands the route's user to onExit, and a tapped item goes to navigateTo
                // along with this route.
                MediaScreen(
                    title = destination.title,
                    initialMediaCategory = initial ?: AttachmentCategory.PHOTO,
                    orderedCategories = destination.user.mediaOrder,
                    viewModel = viewModel,
                    onMediaClick = { mediaItem: MediaItem ->
                        mediaItem.navigateTo(viewModel, navController, destination)
                    },
                    onBackClick = { onExit(destination.user) },
                )
            }
        }
    }
}

/**
 * Maps the item's attachment category to a destination and does nothing for any other category.
 * Each navigate uses launchSingleTop, so the same destination is not stacked twice when it is
 * already on top.
 */
private fun MediaItem.navigateTo(
    viewModel: MediaViewModel,
    navController: NavController,
    destination: ListingDetailDestination.MediaScreen,
) {
    val category = attachmentType.category
    // Position of this item within its category, falling back to the first item
    val index = viewModel.uiState.value.categoryMap[category]
        ?.indexOfFirst { it.key == key }
        ?.takeIf { it != -1 }
        ?: 0

    when (category) {
        // A null actionUrl becomes an empty string rather than blocking navigation.
        AttachmentCategory.VIRTUAL_TOUR -> navController.navigate(
            ListingDetailDestination.VirtualTourScreen(destination.user, actionUrl.orEmpty()),
        ) { launchSingleTop = true }

        // The index opens the gallery on the tapped item, for example 2 for the third item in its
        // category's list.
        AttachmentCategory.FLOOR_PLAN,
        AttachmentCategory.PHOTO,
        AttachmentCategory.VIEW_FROM_UNIT -> navController.navigate(
            ListingDetailDestination.PhotoGalleryScreen(category, index),
        ) { launchSingleTop = true }

        // The video player gets the item's key, not a URL.
        AttachmentCategory.VIDEO -> navController.navigate(
            ListingDetailDestination.VideoPlayerScreen(key.orEmpty()),
        ) { launchSingleTop = true }

        // This uses the view model's primary exterior media URL instead of the item's own
        // actionUrl, and passes true as the third VirtualTourScreen argument.
        AttachmentCategory.VIRTUAL_TOUR_EXTERIOR_PREVIEW -> navController.navigate(
            ListingDetailDestination.VirtualTourScreen(
                destination.user,
                viewModel.uiState.value.primaryVirtualTourExteriorMedia?.actionUrl.orEmpty(),
                true,
            ),
        ) { launchSingleTop = true }

        else -> Unit
    }
}
