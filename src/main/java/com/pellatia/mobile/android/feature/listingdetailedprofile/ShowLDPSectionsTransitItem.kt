/*
 * Draws the transit item by passing the transit list to ShowTransportationSection. The walk and
 * minute labels come from the caller, and the drive and away labels come from the activity's own
 * fields.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.transportation.ShowTransportationSection
import com.pellatia.shared.models.listing.ListingTransit

@Composable
internal fun ListingDetailedProfileActivity.ListingTransitSection(
    transit: List<ListingTransit>?,
    walkLabel: String,
    minsLabel: String,
) {
    val activity = this
    run {
        // A null transit list is passed on unchanged, and ShowTransportationSection decides how to
        // show it.
        ShowTransportationSection(
            list = transit,
            walkLabel = walkLabel,
            driveLabel = activity.driveLabel,
            awayLabel = activity.awayLabel,
            minsLabel = minsLabel
        )
    }
}
