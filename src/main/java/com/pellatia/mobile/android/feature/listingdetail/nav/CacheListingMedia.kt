package com.pellatia.mobile.android.feature.listingdetail.nav

import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaContract
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.shared.models.listing.ListingDetail

/**
 * Requests the cached media of the given listing; missing key or name become empty strings.
 */
internal fun cacheListingMedia(
    mediaViewModel: MediaViewModel,
    listingDetail: ListingDetail?
) {
    // The event is sent even when listingDetail is null, carrying an empty key and title.
    mediaViewModel.setEvent(
        MediaContract.Event.OnGetCachedMedia(
            User.Listing(
                listingKey = listingDetail?.listingKey.orEmpty(),
                name = listingDetail?.name.orEmpty()
            )
        )
    )
}
