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

    /**
     * Renders the contact row. Every value is read through the activity's view model, so a missing
     * view model or listing detail reaches the section as nulls instead of hiding it.
     */
    internal class ShowLdpSectionsItem11(
        private val activity: ListingDetailedProfileActivity,
        private val companyLogo: State<Bitmap?>
    ) {
        @Composable
        operator fun LazyItemScope.invoke() {
            ShowContactSection(
                details = ContactSectionDetails(
                    phoneNumber = activity.listingDetailedProfileViewModel?.listingDetail?.phoneNumber,
                    propertyWebsiteURI = activity.listingDetailedProfileViewModel?.listingDetail?.propertyWebsiteURI,
                    officeHours = activity.listingDetailedProfileViewModel?.listingDetail?.officeHours,
                    uiFlags = if (activity.listingDetailedProfileViewModel?.listingDetail?.adLevel == ListingAdLevel.Basic) {
                        // UI flags are forwarded only for Basic ad-level listings. Every other
                        // level, and a missing listing detail, passes null.
                        activity.listingDetailedProfileViewModel?.listingDetail?.uiFlags
                    } else {
                        null
                    },
                    contactImage = companyLogo.value,
                ),
                shouldShowApplyNowButton = activity.listingDetailedProfileViewModel?.shouldShowApplyInContactSection(),
                onClickScheduleTour = {
                    activity.onlineSchedulingViewModel?.getScheduleTourDetails(
                        listingKey = activity.listingDetailedProfileViewModel?.listingDetail?.listingKey!!,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                    )
                },
                onClickRequestInfo = {
                    MainActivityViewModel.openLeadFragment(
                        activity,
                        activity.supportFragmentManager,
                        activity.listingDetailedProfileViewModel?.listingDetail,
                        profileParameters = activity.profileParameters,
                    )
                },
                onClickCall = {
                    MainActivityViewModel.openPhoneToMakeCall(
                        activity,
                        activity.supportFragmentManager,
                        activity.listingDetailedProfileViewModel?.listingDetail,
                    )
                },
                onClickApply = {
                    onClickToOpenApplyNow(
                        activity.listingDetailedProfileViewModel?.listingKey?.let(
                            MainActivityViewModel::getIndexForListingKey
                        )?.let {
                            // The apply action finds the placard in the shared result list by the
                            // index stored for this listing key. With no key or no stored index,
                            // null is passed on to the apply flow.
                            MainActivityViewModel.getResultListItems()?.get(it.toInt())
                        }?.placard
                    )
                },
                onClickWebsite = {
                    activity.listingDetailedProfileViewModel?.listingDetail?.propertyWebsiteURI?.let {
                        // Tapping the website link does nothing when the listing has no website
                        // URI.
                        MainActivityViewModel.showWebView(
                            activity,
                            it,
                        )
                    }
                },
                onClickAvoidScam = {
                    val context = ApartmentsApp.context
                    MainActivityViewModel.showWebView(
                        context,
                        context.getString(R.string.url_avoid_scams),
                    )
                },
                onClickReportIssue = {
                    NavigationHandlerForLDP.openReportIssueFragment(
                        activity.supportFragmentManager,
                        activity.listingDetailedProfileViewModel?.listingDetail,
                    )
                },
            )
        }

        /**
         * The activity itself is passed as the context that starts the apply flow.
         */
        private fun onClickToOpenApplyNow(listing: ListingPlacard?) {
            MainActivityViewModel.applyForListingRental(activity, listing)
        }

    }
