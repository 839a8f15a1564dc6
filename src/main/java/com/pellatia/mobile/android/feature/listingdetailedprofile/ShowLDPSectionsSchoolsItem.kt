/*
 * Draws the schools item from the activity's view model. It asks the view model to split the given
 * schools only while both its public and private lists are empty, then passes those lists to
 * ShowSchools.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.education.ShowSchools
import com.pellatia.shared.models.listing.ListingDetailSchools

@Composable
internal fun ListingDetailedProfileActivity.ListingSchoolsSection(schools: List<ListingDetailSchools>?) {
    // Read from the activity on each use so a replaced view model is picked up
    val viewModel: ListingDetailedProfileViewModel? = listingDetailedProfileViewModel
    run {
        // This check runs on each composition, so getSchools is called again whenever both lists
        // are still empty.
        if (viewModel?.publicSchools.isNullOrEmpty() && viewModel?.privateSchools.isNullOrEmpty()) {
            viewModel?.getSchools(schools.orEmpty())
        }
        // Null lists become empty ArrayLists, so ShowSchools always receives values.
        ShowSchools(
            publicSchools = viewModel?.publicSchools ?: ArrayList(),
            privateSchools = viewModel?.privateSchools ?: ArrayList(),
        )
    }
}
