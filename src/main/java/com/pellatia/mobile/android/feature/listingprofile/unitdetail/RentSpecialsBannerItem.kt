/*
 * Wraps a special offer as a lazy-list item whose invocation draws a RentSpecialsBanner from the
 * offer's header and rentSpecialsString.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable

import com.pellatia.shared.models.listing.ListingDetailSpecialOffer

/**
 * The offer is fixed at construction, so each instance always draws the same banner.
 */
internal class RentSpecialsBannerItem (
    private val specialOffer: ListingDetailSpecialOffer
) {
    @Composable
    @UiComposable
    operator fun invoke(itemScope: LazyItemScope) {
        RentSpecialsBanner(
            header = specialOffer.header,
            rentSpecialsString = specialOffer.rentSpecialsString,
        )
    }
}
