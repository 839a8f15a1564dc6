package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.specials.ShowRentSpecials

/**
 * Composable list item that shows the rent-specials section for the profile held by the activity.
 */
class ListingDetailedProfileRentSpecialsItem(
    private val activity: ListingDetailedProfileActivity,
    private val showProgress: Boolean
) {

    /**
     * A missing view model or special offer shows as an empty header and body, never as null.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) =
        ShowRentSpecials(
            activity.listingDetailedProfileViewModel?.specialOffer?.header.orEmpty(),
            activity.listingDetailedProfileViewModel?.specialOffer?.body.orEmpty(),
            showProgress,
        )

}
