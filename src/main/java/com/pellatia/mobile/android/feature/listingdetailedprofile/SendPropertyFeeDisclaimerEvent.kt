/*
 * Passes the clawback text to the home view model as the property fee disclaimer event, and sends
 * no event when the text is null.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeContract
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel

// region Interface
/**
 * Function for sending a property fee disclaimer event
 */
internal suspend fun sendPropertyFeeDisclaimerEvent(
    listingHomeViewModel: ListingHomeViewModel,
    clawBackText: String?,
) {
    // An empty string is not null, so it still sends an event.
    clawBackText?.let {
        listingHomeViewModel.setEvent(
            ListingHomeContract.Event.OnPropertyFeeDisclaimerReady(propertyFeeDisclaimer = clawBackText),
        )
    }
}
// endregion
