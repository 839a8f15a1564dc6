/*
 * Forwards the activity's loaded listing, fees and attachments to the home view model as an
 * OnNewListing event, but only once loading has clearly finished; a null or true loading flag
 * sends nothing.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeContract
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.shared.models.listing.toMediaItem
import java.util.ArrayList

// region Interface
/**
 * Extension function for sending a new listing event
 * @receiver ListingDetailedProfileActivity
 */
internal suspend fun ListingDetailedProfileActivity.sendNewListingEvent(
    listingHomeViewModel: ListingHomeViewModel,
    isLoading: Boolean?,
) {
    // Send ON_NEW_LISTING event once loading is done
    if (isLoading == false) {
        // Null attachments, and attachments whose toMediaItem gives null, are dropped, so three
        // attachments with one null yield a two-item ArrayList; with no attachment list, the media
        // is null.
        listingHomeViewModel.setEvent(
            ListingHomeContract.Event.OnNewListing(
                listingDetail = listingDetailedProfileViewModel?.listingDetail,
                feesAndPolicy = listingDetailedProfileViewModel?.feesAndPolicy,
                listingMedia =
                    listingDetailedProfileViewModel?.listingAttachments
                        ?.mapNotNull { it?.toMediaItem() }
                        ?.let { ArrayList(it) },
            ),
        )
    }
}
// endregion
