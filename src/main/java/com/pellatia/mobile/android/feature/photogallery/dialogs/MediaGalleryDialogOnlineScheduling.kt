/*
 * Opens the online scheduler from the gallery dialog, passing its listing and the stored listing
 * profile parameters.
 */
package com.pellatia.mobile.android.feature.photogallery.dialogs

import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.models.view.MainActivityViewModel

internal fun MediaGalleryDialog.openOnlineScheduler(isScheduleTour: Boolean?) {
    // A null flag is treated as false.
    MainActivityViewModel.openOnlineSchedulerFragment(isScheduleTour ?: false, parentFragmentManager,
            listingDetail, MainActivityViewModel.getDataHolder("key_listing_profile_params") as ListingProfileParameters?)
}
