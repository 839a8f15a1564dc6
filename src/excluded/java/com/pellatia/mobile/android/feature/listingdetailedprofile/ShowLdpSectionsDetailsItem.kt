package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails.ShowPropertyDetails
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel

internal class ShowLdpSectionsDetailsItem(
    private val activity: ListingDetailedProfileActivity,
    private val showProgress: Boolean,
    private val showSharePropertyIconState: State<Boolean>,
    private val toggleFavoriteIconState: State<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The whole section is skipped without a listing key; the other fields may be null and are
        // passed through as they are.
        activity.listingDetailedProfileViewModel?.listingDetail?.listingKey?.let { listingKey ->
            val propertyName = activity.listingDetailedProfileViewModel?.listingDetail?.name
            val addressLineOne = activity.listingDetailedProfileViewModel?.listingDetail?.address
                ?.addressLineOne
            val addressLineTwo = activity.listingDetailedProfileViewModel?.listingDetail?.address
                ?.addressLineTwo
            val mainImageUrl = activity.listingDetailedProfileViewModel?.listingDetail?.mainImageUrl

            // Reading both states' values here makes this section recompose whenever either flag
            // changes.
            ShowPropertyDetails(
                listingKey = listingKey,
                name = propertyName,
                addressLineOne = addressLineOne,
                addressLineTwo = addressLineTwo,
                mainImageUrl = mainImageUrl,
                showSharePropertyIcon = showSharePropertyIconState.value,
                toggleFavoriteIcon = toggleFavoriteIconState.value,
                showProgress = showProgress,
                onFavoriteIconPressed = { propertyKey, toggleFavoriteValue ->
                    // Launch the in-app review if the property is a favorite.
                    if (FavoritesViewModel.isFavorite(propertyKey)) {
                        // The favorite check runs before updateFavorites, so it sees the state
                        // from before this press; no review is launched when the manager is null.
                        activity.inAppReviewManager?.launchReview()
                    }
                    MainActivityViewModel.updateFavorites(activity, listingKey = propertyKey)
                    activity.toggleFavoriteIconState.value = toggleFavoriteValue
                },
                onSharePropertyIconPressed = {
                    MainActivityViewModel.shareUrl(
                        activity,
                        activity.listingDetailedProfileViewModel?.urlToShare,
                    )
                },
                onOpenMapSearchPressed = { activity.openSelectMapState.value = true },
            )
        }
    }
}
