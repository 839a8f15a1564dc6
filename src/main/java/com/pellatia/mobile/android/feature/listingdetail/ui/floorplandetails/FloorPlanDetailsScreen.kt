/*
 * Shows a floor plan's details and turns the view model's state into navigation and content.
 * FloorPlanDetailsScreen reads the view model's UI state and sends OnInit once. It maps each
 * navigation state to one of the caller's callbacks, sending UpdateNavigationState after each one.
 * It also registers tour and message actions in the bottom CTA bar and, once details are loaded,
 * renders FloorPlanDetailsScreenContent. That content builds a summary header, a media carousel
 * and tabs, and every user action there flows back through onEventSent into viewModel.setEvent. So
 * the view model decides both what is shown and where the user goes.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.model.FloorPlanDetails
import com.pellatia.mobile.android.feature.listingdetail.model.MessageCta
import com.pellatia.mobile.android.feature.listingdetail.model.StandardCta
import com.pellatia.mobile.android.feature.listingdetail.model.TourCta
import com.pellatia.mobile.android.feature.listingdetail.ui.ListingDetailTopAppBar
import com.pellatia.mobile.android.feature.listingdetail.ui.component.ListingMediaCarousel
import com.pellatia.mobile.android.feature.listingdetail.ui.component.ListingSummary
import com.pellatia.mobile.android.feature.listingdetail.ui.component.ListingSummaryHeader
import com.pellatia.mobile.android.feature.listingdetail.ui.component.StickyTabsScaffold
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.BottomCtaBarScaffold
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.WithCtas
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.MediaItem

/**
 * The screen never navigates on its own; it waits for the view model to publish a navigation state
 * and then calls the matching callback.
 */
@Composable
internal fun FloorPlanDetailsScreen(
    viewModel: FloorPlanDetailsViewModel,
    mediaViewModel: MediaViewModel,
    onMediaClick: (AttachmentCategory) -> Unit,
    onNavigateToVirtualTour: (tittle: String, url: String) -> Unit,
    onNavigateToVideoPlayer: (matterportId: String) -> Unit,
    onUnitDetailsClick: (String, String, String?) -> Unit,
    onUnitApplyClick: (String, String, Boolean, Boolean) -> Unit,
    onSendMessageClick: (modelKey: String, modelName: String, unitKey: String?, unitNumber: String?, beds: String?, baths: String?) -> Unit,
    onTourClick: (modelKey: String, modelName: String, unitKey: String?, unitNumber: String?, beds: String?, baths: String?) -> Unit,
    onBackClick: () -> Unit,
    onNavigateToOnlineLeasing: (unitKey: String) -> Unit,
) {
    // The context is needed only to start an ACTION_VIEW activity for the external URL case below.
    val ctx = LocalContext.current
    val state = viewModel.uiState.value
    // A constant key makes this effect run once while the screen stays in composition; if the
    // screen leaves and re-enters composition, OnInit is sent again.
    LaunchedEffect(true) {
        viewModel.setEvent(FloorPlanDetailsContract.Event.OnInit)
    }
    // Keyed on navigationState, so this effect re-runs only when that value changes. An equal
    // state published twice in a row with nothing in between would not trigger a second
    // navigation, which is why each branch sends UpdateNavigationState after acting.
    LaunchedEffect(state.navigationState) {
        when (state.navigationState) {
            FloorPlanDetailsContract.NavigationState.NavigateBack -> {
                // The back callback runs first, and the view model is told afterwards so the state
                // does not stay on NavigateBack.
                onBackClick()
                viewModel.setEvent(FloorPlanDetailsContract.Event.UpdateNavigationState)
            }

            is FloorPlanDetailsContract.NavigationState.NavigateToMedia -> {
                onMediaClick(state.navigationState.category)
                viewModel.setEvent(FloorPlanDetailsContract.Event.UpdateNavigationState)
            }

            is FloorPlanDetailsContract.NavigationState.NavigateToUnitDetails -> {
                // A null modelKey becomes an empty string. The model name comes from the loaded
                // details rather than the navigation state, so it is an empty string if details
                // are null.
                onUnitDetailsClick(
                    state.navigationState.modelKey.orEmpty(),
                    state.navigationState.unitKey,
                    state.floorPlanDetails?.modelName ?: ""
                )
                viewModel.setEvent(FloorPlanDetailsContract.Event.UpdateNavigationState)
            }

            is FloorPlanDetailsContract.NavigationState.NavigateToVideoPlayer -> {
                onNavigateToVideoPlayer(state.navigationState.key)
                viewModel.setEvent(FloorPlanDetailsContract.Event.UpdateNavigationState)
            }

            is FloorPlanDetailsContract.NavigationState.NavigateToVirtualTour -> {
                onNavigateToVirtualTour(
                    state.navigationState.title,
                    state.navigationState.url,
                )
                viewModel.setEvent(FloorPlanDetailsContract.Event.UpdateNavigationState)
            }

            is FloorPlanDetailsContract.NavigationState.NavigateToTour -> {
                // The unit key and number stay nullable and pass straight through. Beds and baths
                // come from the loaded details and are null when no details are loaded.
                onTourClick(
                    state.navigationState.modelKey.orEmpty(),
                    state.navigationState.modelName.orEmpty(),
                    state.navigationState.unitKey,
                    state.navigationState.unitNumber,
                    state.floorPlanDetails?.beds,
                    state.floorPlanDetails?.baths,
                )
                viewModel.setEvent(FloorPlanDetailsContract.Event.UpdateNavigationState)
            }

            is FloorPlanDetailsContract.NavigationState.NavigateToDynamicLeadForm -> {
                // Builds its arguments the same way as the tour branch, but the lead-form
                // navigation state goes to the send-message callback.
                onSendMessageClick(
                    state.navigationState.modelKey.orEmpty(),
                    state.navigationState.modelName.orEmpty(),
                    state.navigationState.unitKey,
                    state.navigationState.unitNumber,
                    state.floorPlanDetails?.beds,
                    state.floorPlanDetails?.baths,
                )
                viewModel.setEvent(FloorPlanDetailsContract.Event.UpdateNavigationState)
            }

            is FloorPlanDetailsContract.NavigationState.NavigateToUnitApply -> {
                // The two flags are forwarded unchanged from the navigation state, together with
                // the unit key and number.
                onUnitApplyClick(
                    state.navigationState.unitKey,
                    state.navigationState.unitNumber,
                    state.navigationState.isSpecialityEnabled,
                    state.navigationState.hasUserCredit
                )
                viewModel.setEvent(FloorPlanDetailsContract.Event.UpdateNavigationState)
            }

            is FloorPlanDetailsContract.NavigationState.NavigateToOnlineLeasing -> {
                onNavigateToOnlineLeasing(
                    state.navigationState.unitKey
                )
                viewModel.setEvent(FloorPlanDetailsContract.Event.UpdateNavigationState)
            }

            is FloorPlanDetailsContract.NavigationState.NavigateToExternalUrl -> {
                // With a null url no activity is started, but UpdateNavigationState is still sent
                // below, so the state moves on either way.
                state.navigationState.url?.let {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    ctx.startActivity(intent)
                }
                viewModel.setEvent(FloorPlanDetailsContract.Event.UpdateNavigationState)
            }

            else -> { /** Nothing **/
            }
        }
    }
    // Declares the three CTA slots the bottom bar holds. The block below only attaches click
    // actions to the tour and message slots.
    WithCtas(
        TourCta.FloorPlan,
        StandardCta.Call,
        MessageCta.FloorPlan,
    ) { ctaBarState ->
        LaunchedEffect(state.floorPlanDetails?.modelKey) {
            // Keyed on modelKey, so the action is replaced whenever a different model loads. While
            // details are null nothing is attached. The lambda captures the details object as it
            // was when the effect ran.
            state.floorPlanDetails?.let {
                // Both unit arguments are null, so this tour request is for the floor plan as a
                // whole rather than a specific unit.
                ctaBarState.addOrReplaceCtaItem(TourCta.FloorPlan) {
                    viewModel.setEvent(
                        FloorPlanDetailsContract.Event.UnitTourClicked(
                            it.modelKey,
                            it.modelName,
                            null,
                            null
                        )
                    )
                }
            }
        }

        LaunchedEffect(state.floorPlanDetails?.modelKey) {
            // Mirrors the tour effect above: it attaches a floor-plan-level send-message action,
            // with null unit fields, each time modelKey changes.
            state.floorPlanDetails?.let {
                ctaBarState.addOrReplaceCtaItem(MessageCta.FloorPlan) {
                    viewModel.setEvent(
                        FloorPlanDetailsContract.Event.UnitSendMessageClicked(
                            it.modelKey,
                            it.modelName,
                            null,
                            null
                        )
                    )
                }
            }
        }

        // The top bar and the CTA bar are always shown; only the body below depends on the loaded
        // details.
        BottomCtaBarScaffold(
            bottomBarState = ctaBarState,
            topBarContent = {
                ListingDetailTopAppBar(
                    title = stringResource(R.string.floor_plans),
                    onBackClick = {
                        onBackClick()
                    }
                )
            }
        ) {
            // Until details exist, the body is left empty and no tabs or summary are drawn.
            state.floorPlanDetails?.let {
                // A null selectedTab falls back to AVAILABLE_UNITS. Media comes from the separate
                // media view model, not from the floor plan details.
                FloorPlanDetailsScreenContent(
                    data = it,
                    floorPlanDetailsTabs = state.floorPlanDetailsTabs,
                    selectedTab = state.selectedTab
                        ?: FloorPlanDetailsContract.FloorPlanDetailsTab.AVAILABLE_UNITS,
                    media = mediaViewModel.uiState.value.categoryMap,
                    leaseTermDisplay = state.leaseTermDisplay,
                    listOfAmenities = state.listOfAmenities,
                    depositDisplay = state.depositDisplay,
                    applyingUnitKey = state.applyingUnitKey,
                    onEventSent = viewModel::setEvent
                )
            }
        }
    }
}

/**
 * Builds the header and tab content from values already resolved by the caller; it only reports
 * user actions through onEventSent and holds no navigation logic itself.
 */
@Composable
fun FloorPlanDetailsScreenContent(
    data: FloorPlanDetails,
    floorPlanDetailsTabs: List<FloorPlanDetailsContract.FloorPlanDetailsTab>,
    selectedTab: FloorPlanDetailsContract.FloorPlanDetailsTab,
    media: Map<AttachmentCategory, List<MediaItem>>,
    leaseTermDisplay: FloorPlanDetailsContract.LeaseTermDisplay,
    listOfAmenities: List<AmenityGroup>,
    depositDisplay: String?,
    applyingUnitKey: String?,
    onEventSent: (FloorPlanDetailsContract.Event) -> Unit,
) {
    // Kept as a separate value so that a change in the localized text is part of the summary's
    // remember keys.
    val soonText = stringResource(R.string.soon_text)
    // Holds the localized words for "now" and "soon", which are matched against availabilityText
    // to decide whether a price is shown.
    val availabilityGroup = listOf(
        stringResource(R.string.now_text),
        stringResource(R.string.soon_text)
    )
    // The summary is rebuilt only when the details or the soon string change. Fields of data are
    // read once per key change.
    val summary = remember(data, data.availableUnits, data.unAvailableUnits, soonText) {
        // For example, with no available units but availabilityText "NOW" and a localized now_text
        // of "Now", the case-insensitive match makes isAvailable true. With no units and text
        // "Later", it is false and the price is hidden.
        val isAvailable =
            data.availableUnits.isNotEmpty() || availabilityGroup.any {
                it.equals(
                    data.availabilityText,
                    ignoreCase = true
                )
            }

        // A null modelName gives an empty title; the price or rent shows only when isAvailable is
        // true.
        ListingSummary(
            title = data.modelName ?: "",
            rentPricingType = data.rentPricingType,
            showPriceOrRent = isAvailable,
            rentRange = data.rentRange,
            priceRange = data.priceRange,
            allInPrice = data.allInPrice,
            beds = data.beds,
            baths = data.baths,
            area = data.area
        )
    }

    // Maps each tab to its title resource in the same order, so an index into tabs is also an
    // index into floorPlanDetailsTabs. The when covers both enum values without an else.
    val tabs = remember(floorPlanDetailsTabs) {
        floorPlanDetailsTabs.map { floorPlanDetailsTab ->
            when (floorPlanDetailsTab) {
                FloorPlanDetailsContract.FloorPlanDetailsTab.AVAILABLE_UNITS -> R.string.available_units
                FloorPlanDetailsContract.FloorPlanDetailsTab.PLAN_DETAILS -> R.string.floor_plan_details
            }
        }
    }
    // With an empty tab list nothing is rendered at all, not even the summary header or the
    // carousel.
    if (tabs.isNotEmpty()) {
        // If selectedTab is not in the list, indexOf gives -1 and the first tab is selected; for
        // example, tabs [PLAN_DETAILS] with AVAILABLE_UNITS selected gives index 0. Tab clicks
        // send OnSelectTab with the tab at the clicked index.
        StickyTabsScaffold(
            tabs = tabs,
            selectedTabIndex = floorPlanDetailsTabs.indexOf(selectedTab).takeIf { it != -1 } ?: 0,
            onTabSelected = { onEventSent(FloorPlanDetailsContract.Event.OnSelectTab(floorPlanDetailsTabs[it])) },
            headerContent = {
                item {
                    // Only the summary header gets horizontal padding, so the carousel below spans
                    // the full width.
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        ListingSummaryHeader(summary)
                    }
                    // Each carousel callback is forwarded as its own event; the view model then
                    // answers with a navigation state handled by the screen's effect.
                    ListingMediaCarousel(
                        media = media,
                        onMediaClicked = { category ->
                            onEventSent(FloorPlanDetailsContract.Event.MediaClicked(category))
                        },
                        onMatterportPlayClicked = { matterPortId ->
                            onEventSent(FloorPlanDetailsContract.Event.OnMatterportPlayClicked(matterPortId))
                        },
                        onVideoClicked = { videoId ->
                            onEventSent(FloorPlanDetailsContract.Event.OnVideoClicked(videoId))
                        }
                    )
                }
            },
            tabContent = { position, _ ->
                when (floorPlanDetailsTabs.getOrNull(position)) {
                    // getOrNull turns an out-of-range position into null, which falls to the empty
                    // else branch instead of throwing.
                    FloorPlanDetailsContract.FloorPlanDetailsTab.AVAILABLE_UNITS -> {
                        // applyingUnitKey is passed as selectedUnitKey, so the view model's record
                        // of the unit being applied for marks that unit in the list.
                        AvailableUnitsTab(
                            allInPrice = data.allInPrice,
                            specials = data.bestValueText,
                            selectedUnitKey = applyingUnitKey,
                            availableUnits = data.availableUnits,
                            onEventSent = onEventSent
                        )
                    }

                    // The plan details tab shows only the lease term, deposit and amenity values
                    // already resolved by the view model; it sends no events.
                    FloorPlanDetailsContract.FloorPlanDetailsTab.PLAN_DETAILS -> {
                        PlanDetailsTab(
                            leaseTermDisplay = leaseTermDisplay,
                            depositInformation = depositDisplay,
                            amenities = listOfAmenities
                        )
                    }

                    else -> {}
                }
            }
        )
    }
}
