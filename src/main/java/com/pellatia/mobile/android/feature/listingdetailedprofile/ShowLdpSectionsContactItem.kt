/*
 * Builds a listing's contact section on ListingDetailedProfileActivity. ContactSectionDetails is
 * filled from the view model's listing detail, and each button callback calls
 * MainActivityViewModel, NavigationHandlerForLDP or the activity's scheduling view model. The
 * callbacks read the view model only when tapped, so they see the listing detail as it is at that
 * moment, not as it was when the section was composed. The apply action goes through a private
 * helper that finds a placard in the shared search results.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.contact.ContactSectionDetails
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.contact.ShowContactSection
import com.pellatia.mobile.android.models.search.response.ListingPlacard
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.ListingAdLevel

@Composable
internal fun ListingDetailedProfileActivity.ListingContactSection(
    viewModel: ListingDetailedProfileViewModel?,
    companyLogo: Bitmap?,
) {
    // Naming the receiver lets the callback lambdas below reach the activity's fragment manager,
    // profile parameters and scheduling view model explicitly.
    val activity = this
        run {
            ShowContactSection(
                contactSectionDetails = ContactSectionDetails(
                    phone = viewModel?.listingDetail?.phoneNumber,
                    website = viewModel?.listingDetail?.propertyWebsiteURI,
                    officeHours = viewModel?.listingDetail?.officeHours,
                    uiFlags = if (viewModel?.listingDetail?.adLevel == ListingAdLevel.Basic) {
                        // Runs only for Basic ad-level listings. Any other level, or a missing
                        // view model or detail, leaves uiFlags null.
                        viewModel?.listingDetail?.uiFlags
                    } else {
                        null
                    },
                    companyLogoBitmap = companyLogo,
                ),
                applyNowEnabled = viewModel?.shouldShowApplyInContactSection(),
                openOnlineScheduler = {
                    activity.onlineSchedulingViewModel?.getScheduleTourDetails(
                        listingKey = viewModel?.listingDetail?.listingKey!!,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                    )
                },
                openLeadFragment = {
                    MainActivityViewModel.openLeadFragment(
                        activity,
                        activity.supportFragmentManager,
                        viewModel?.listingDetail,
                        profileParameters = activity.profileParameters,
                    )
                },
                makeCall = {
                    MainActivityViewModel.openPhoneToMakeCall(
                        activity,
                        activity.supportFragmentManager,
                        viewModel?.listingDetail,
                    )
                },
                applyForListingRental = {
                    onClickToOpenApplyNow(
                        viewModel?.listingKey?.let(
                            MainActivityViewModel::getIndexForListingKey
                        )?.let {
                            // Finds the listing's index by key in the shared result items and
                            // takes that item's placard. A null key or index gives a null placard,
                            // which is still passed on.
                            MainActivityViewModel.resultListItems?.get(it.toInt())
                        }?.placard
                    )
                },
                viewPropertyWebsite = {
                    viewModel?.listingDetail?.propertyWebsiteURI?.let {
                        // Nothing opens when the listing has no property website URI.
                        MainActivityViewModel.showWebView(
                            activity,
                            it,
                        )
                    }
                },
                learnMoreAboutUIFlags = {
                    val context = ApartmentsApp.context
                    MainActivityViewModel.showWebView(
                        context,
                        context.getString(R.string.url_avoid_scams),
                    )
                },
                showReportAnIssue = {
                    NavigationHandlerForLDP.openReportIssueFragment(
                        activity.supportFragmentManager,
                        viewModel?.listingDetail,
                    )
                },
            )
        }

}

/**
 * Passes the placard, which may be null, to MainActivityViewModel.applyForListingRental with this
 * activity as the context argument.
 */
private fun ListingDetailedProfileActivity.onClickToOpenApplyNow(listing: ListingPlacard?) {
    MainActivityViewModel.applyForListingRental(this, listing)
}
