/*
 * Builds the address row from the view model's listingDetail and wires its heart, share and
 * address taps back to the activity. Heart taps update the shared favorites through
 * MainActivityViewModel and then write the new value into the activity's toggleFavoriteIconState.
 * Address taps set the activity's openSelectMapState to true.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails.ShowPropertyDetails
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel

/**
 * The address row with the share and favorite icons.
 */
@Composable
internal fun ListingDetailedProfileActivity.ListingShareFavoriteSection(
    viewModel: ListingDetailedProfileViewModel?,
    showProgress: Boolean,
    showSharePropertyIcon: Boolean,
    toggleFavoriteIcon: Boolean,
) {
    // Captured once so the click lambdas reach the activity's review manager and state holders.
    val activity = this
    run {
        // Nothing is drawn until listingDetail has a listingKey; the key is also the fallback
        // whenever a click reports a null propertyKey.
        viewModel?.listingDetail?.listingKey?.let { listingKey ->
            val propertyName = viewModel?.listingDetail?.name
            val addressLineOne = viewModel?.listingDetail?.address
                ?.addressLineOne
            val addressLineTwo = viewModel?.listingDetail?.address
                ?.addressLineTwo
            // The main image URL is passed as the subtitle.
            val mainImageUrl = viewModel?.listingDetail?.mainImageUrl

            ShowPropertyDetails(
                listingId = listingKey,
                title = propertyName,
                address1 = addressLineOne,
                address2 = addressLineTwo,
                subtitle = mainImageUrl,
                showShare = showSharePropertyIcon,
                isFavorite = toggleFavoriteIcon,
                isLoading = showProgress,
                onHeartClick = { propertyKey, toggleFavoriteValue ->
                    // Launch the in-app review if the property is being added as a favorite.
                    if (!FavoritesViewModel.isFavorite(propertyKey ?: listingKey)) {
                        // The check runs before updateFavorites, so it sees the state before the
                        // toggle: a review is requested only while the listing is not yet a
                        // favorite, that is, when it is being added.
                        activity.inAppReviewManager?.launchReview()
                    }
                    MainActivityViewModel.updateFavorites(activity, listingKey = propertyKey ?: listingKey)
                    activity.toggleFavoriteIconState.value = toggleFavoriteValue
                },
                onShareClick = {
                    MainActivityViewModel.shareUrl(
                        activity,
                        viewModel?.urlToShare,
                    )
                },
                onAddressClick = { activity.openSelectMapState.value = true },
            )
        }
    }
}
