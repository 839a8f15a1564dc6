/*
 * Forwards a unit user, together with the listing's company id, to the media view model as an
 * OnSetUser event.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaContract
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.shared.models.listing.ListingDetail

internal fun setUnitUserOnMedia(
    mediaViewModel: MediaViewModel,
    user: User.Unit,
    listingDetail: ListingDetail
) {
    // The only effect is the event sent here; nothing is returned.
    mediaViewModel.setEvent(MediaContract.Event.OnSetUser(user, listingDetail.companyId))
}
