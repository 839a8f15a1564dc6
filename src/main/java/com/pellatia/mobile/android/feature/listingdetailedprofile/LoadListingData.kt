/*
 * Fills the view model with listing data, either from the network or from the in-memory data
 * holder. A fresh fetch happens when there is no saved state or when any of the three holder keys
 * is missing. Otherwise the detail, media and nearby results are read from the holder and the
 * holder is cleared.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.os.Bundle
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.mobile.android.helpers.Counters
import com.pellatia.mobile.android.models.view.ConvertedResults
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.ListingDetail

internal suspend fun ListingDetailedProfileViewModel.loadListingData(
    savedInstanceState: Bundle?,
    startFromLDP: Boolean
) {
    if (savedInstanceState == null ||
        !MainActivityViewModel.isKeyInDataHolder("ListingDetail") ||
        !MainActivityViewModel.isKeyInDataHolder("ListingMedia") ||
        !MainActivityViewModel.isKeyInDataHolder("NearbyProperties")
    ) {
        // if the listing key is null then there is nothing to load
        val listingKey = listingKey ?: return

        updateProgress(true)
        clearData()

        // The load counter is skipped when startFromLDP is true.
        if (!startFromLDP) Counters.logLDPLoad()

        val listingDetailsResponse =
            listingProfileViewModel?.fetchProfileRequest(listingKey, searchCriteria)

        processListingDetailsResponse(listingDetailsResponse)
    } else {
        LoggingUtility.d(ListingProfileActivity.LOG_TAG, "Loading data from memory")
        clearData()
        // These casts are unchecked, so a holder entry of another type throws ClassCastException.
        listingDetail = MainActivityViewModel.getDataHolder("ListingDetail") as ListingDetail
        listingAttachments =
            MainActivityViewModel.getDataHolder("ListingMedia") as ArrayList<ListingAttachment>
        nearbyProperties =
            MainActivityViewModel.getDataHolder("NearbyProperties") as ConvertedResults
        // This must run after listingDetail is set, because the title is built from the restored
        // data.
        propertyTitle = getPropertyTitle()

        clearHolderData()
        val listingKey = this.listingDetail?.listingKey ?: return
        // orEmpty turns a null model or a null URL into "", which hides the share icon.
        urlToShare = propertyProfileUrlModel?.fetchPropertyProfileUrl(listingKey).orEmpty()
        showSharePropertyIconLiveData.postValue(urlToShare.isNotEmpty())
    }
}
