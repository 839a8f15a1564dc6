/*
 * Opens the online scheduler fragment for the current listing and profile parameters, treating a
 * null flag as false; the scheduleTourLiveData observer calls it.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.pellatia.mobile.android.models.view.MainActivityViewModel

suspend fun ListingDetailedProfileActivity.openOnlineScheduling(isScheduleTour: Boolean?) {
    val isOpeningScheduleTour = isScheduleTour ?: false
    MainActivityViewModel.openOnlineSchedulerFragment(
        isOpeningScheduleTour,
        supportFragmentManager,
        listingDetailedProfileViewModel?.listingDetail,
        profileParameters
    )
}
