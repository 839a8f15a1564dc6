/*
 * Shows the listing's title row, using the listing name and falling back to the first address
 * line; tapping the title copies text to the clipboard using the application context.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails.ShowPropertyTitleSection
import com.pellatia.mobile.android.models.view.MainActivityViewModel

/**
 * The title row of the listing page: the listing's name, or its first address line.
 */
@Composable
internal fun ListingDetailedProfileActivity.ListingTitleSection(
    viewModel: ListingDetailedProfileViewModel?,
    showProgress: Boolean,
) {
    val activity = this
    run {
        // The let block yields Unit, never null, so the address fallback runs only when the name
        // is null; a blank name still wins. This branch copies the name itself and ignores the
        // callback's argument.
        viewModel?.listingDetail?.name?.let {
            ShowPropertyTitleSection(title = it, showProgress) { _ ->
                MainActivityViewModel.copyToClipboard(
                    activity.applicationContext,
                    it,
                )
            }
        } ?: viewModel?.listingDetail?.address?.addressLineOne?.let {
            // Unlike the name branch, this one copies whatever value the callback passes in.
            ShowPropertyTitleSection(title = it, showProgress) { propertyName ->
                MainActivityViewModel.copyToClipboard(
                    activity.applicationContext,
                    propertyName,
                )
            }
        }
    }
}
