/*
 * Renders the lower part of a unit or model detail screen: an optional green two-column pricing
 * summary above a sticky footer of call-to-action buttons. A caller builds UnitDetailsContent with
 * the screen state, the listing, the share URL and the action callbacks, then calls the instance
 * as a composable through invoke. The pricing strip reads only uiState.pricingCalculationData,
 * while the footer reads listingDetail and passes each button press to the matching constructor
 * callback. Scheduling chooses its path by the type of the hosting activity, and favoriting goes
 * to FavoritesViewModel and is then logged to AnalyticsTracker.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingDetailedProfileActivity
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.shared.getActivity
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.pellatia.sharedcompose.ui.framework.StickyFooterWithCTAButtons
import com.pellatia.sharedcompose.ui.theme.GreenAvacado
import com.pellatia.sharedcompose.ui.theme.White

/**
 * Every property is a read-only constructor value, so a given instance always draws from the same
 * state and listing. In the shown code, context is used only for the favorite analytics event.
 */
internal class UnitDetailsContent(
    private val uiState: UnitOrModelDetailContact.State,
    private val showPricingDetails: Boolean,
    private val listingDetail: ListingDetail,
    private val urlToShare: String,
    private val openLeadFragment: () -> Unit,
    private val onMakeCall: () -> Unit,
    private val onShareUrl: () -> Unit,
    private val onOpenDirections: () -> Unit,
    private val openOnlineScheduler: () -> Unit,
    private val context: Context
) {

    /**
     * As an operator invoke, an instance is drawn by calling it directly, for example
     * UnitDetailsContent(...)(). The column stacks the pricing strip, when present, above the
     * footer.
     */
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Either condition is enough on its own, so showPricingDetails set to true shows the
            // strip whatever tab is selected.
            if (uiState.selectedTab == UnitOrModelDetailContact.UnitOrModelTabItem.PricingDetailsTab || showPricingDetails) {
                // IntrinsicSize.Min gives the row a bounded height equal to its taller column, so
                // the divider's fillMaxHeight spans exactly that height.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .background(GreenAvacado),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both columns use weight(1f), so they split the width left after the 1dp
                    // divider equally.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(id = R.string.pricing_details_due_monthly_text),
                            style = MaterialTheme.typography.body1.copy(color = White),
                        )
                        // The monthly range and the one-time total are formatted with the same
                        // resolvedCurrency, so both halves show the same currency.
                        Text(
                            text = uiState.pricingCalculationData.totalDueMonthlyRange.format(
                                uiState.pricingCalculationData.resolvedCurrency
                            ),
                            style = MaterialTheme.typography.body1.copy(color = White),
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight(),
                        color = White
                    )

                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(id = R.string.pricing_details_due_one_time),
                            style = MaterialTheme.typography.body1.copy(color = White),
                        )
                        Text(
                            text = uiState.pricingCalculationData.totalDueOneTime.format(
                                uiState.pricingCalculationData.resolvedCurrency
                            ),
                            style = MaterialTheme.typography.body1.copy(color = White),
                        )
                    }
                }
            }

            // The activity is read during composition because LocalContext.current can only be
            // read inside a composable, while the onSchedule lambda runs later on a click.
            val activity = LocalContext.current.getActivity()

            // hasPhone is false for both a null and an empty phone number. The share icon needs
            // both shouldShowCTA to pass for the ad level and a non-empty urlToShare. The favorite
            // state is read once, at composition, and falls back to false when the listing key is
            // null. The favorite toggle ignores both of its lambda arguments and always passes an
            // empty ListingSearchCriteria.
            StickyFooterWithCTAButtons(
                modifier = Modifier.fillMaxWidth(),
                tier2Listing = listingDetail.isTier2Listing,
                hasLeadEmail = listingDetail.hasLeadEmail(),
                hasPhone = !listingDetail.phoneNumber.isNullOrEmpty(),
                rentRange = "",
                bedRange = "",
                onSchedule = {
                    if (activity is ListingProfileActivity) {
                        // Inside ListingProfileActivity, scheduling goes through the activity's
                        // fragment rather than the openOnlineScheduler callback. Inside
                        // ListingDetailedProfileActivity the callback is used instead, and in any
                        // other host the tap does nothing.
                        activity.fragment.openOnlineScheduler()
                    } else if (activity is ListingDetailedProfileActivity) {
                        openOnlineScheduler()
                    }
                },
                onLead = {
                    openLeadFragment()
                },
                onCall = {
                    onMakeCall()
                },
                onFavorite = { _, _ ->
                    FavoritesViewModel.addOrRemoveFavorite(
                        listingDetail.listingKey,
                        ListingSearchCriteria()
                    )
                    AnalyticsTracker.trackFavorite("profile", context)
                },
                onShare = {
                    onShareUrl()
                },
                onDirections = {
                    onOpenDirections()
                },
                addressLineOne = listingDetail.address?.addressLineOne,
                addressLineTwo = listingDetail.address?.addressLineTwo,
                showShareIcon = shouldShowCTA(listingDetail.adLevel) && urlToShare.isNotEmpty(),
                listingKey = listingDetail.listingKey,
                isFavoriteState = listingDetail.listingKey?.let { FavoritesViewModel.isFavorite(it) } ?: false,
                adLevel = listingDetail.adLevel,
            )
        }
    }
}
