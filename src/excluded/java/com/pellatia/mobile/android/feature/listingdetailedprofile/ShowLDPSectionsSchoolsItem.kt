package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.education.ShowSchools
import com.pellatia.shared.models.listing.ListingDetailSchools

/**
 * Lazy-list item for schools. The schools list is fixed at construction, while the view model is
 * read from the activity on each use.
 */
internal class ShowLDPSectionsSchoolsItem(
    private val activity: ListingDetailedProfileActivity,
    private val schools: List<ListingDetailSchools>?
) : @Composable (LazyItemScope.() -> Unit) {
    // Read from the activity on each use so a replaced view model is picked up
    private val viewModel: ListingDetailedProfileViewModel?
        get() = activity.listingDetailedProfileViewModel

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The fetch runs only while both lists are empty. Because this runs during composition, it
        // repeats on every recomposition until one list gets entries.
        if (viewModel?.publicSchools.isNullOrEmpty() && viewModel?.privateSchools.isNullOrEmpty()) {
            viewModel?.getSchools(schools)
        }
        // Empty lists stand in for a missing view model, so the section still renders.
        ShowSchools(
            publicSchools = viewModel?.publicSchools ?: ArrayList(),
            privateSchools = viewModel?.privateSchools ?: ArrayList(),
        )
    }
}
