package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.transportation.ShowTransportationSection
import com.pellatia.shared.models.listing.ListingTransit

/**
 * The transit list is fixed at construction. The labels are read from the activity each time this
 * composes.
 */
internal class ShowLDPSectionsTransitItem(
    private val activity: ListingDetailedProfileActivity,
    private val transit: List<ListingTransit>?
) : @Composable (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        ShowTransportationSection(
            transit = transit,
            walkLabel = activity.walkLabel,
            driveLabel = activity.driveLabel,
            awayLabel = activity.awayLabel,
            minsLabel = activity.minsLabel
        )
    }
}
