package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.shared.models.listing.ListingDetailSpecialOffer

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.specials.ShowRentSpecials

/**
 * Composable list item that shows the rent-specials section for the profile held by the activity.
 */
@Composable
internal fun ListingSpecialsSection(
    specialOffer: ListingDetailSpecialOffer?,
    showProgress: Boolean,
) {
    // A missing special offer shows as an empty header and body, never as null.
    run {
        ShowRentSpecials(
            specialOffer?.header.orEmpty(),
            specialOffer?.body.orEmpty(),
            showProgress,
        )
    }
}
