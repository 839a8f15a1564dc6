/*
 * Renders the detail page for one rental unit and routes its actions through the unit details view
 * model. UnitDetailsScreen sends OnInit once, then turns each navigationState into the matching
 * callback or an external intent, and acknowledges it with OnNavigationHandled. It chooses a
 * bottom CTA set (tour, call, and either apply or message), attaches click handlers that send view
 * model events, and asks the media view model for cached media of the current listing.
 * UnitDetailsScreenContent is stateless: it builds the summary header and media carousel, and
 * shows the unit details tab or the unit map tab.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.formatAreaDisplay
import com.pellatia.mobile.android.feature.common.hasValidApplyUrl
import com.pellatia.mobile.android.feature.listingdetail.model.ApplyCta
import com.pellatia.mobile.android.feature.listingdetail.model.ListingCtaData
import com.pellatia.mobile.android.feature.listingdetail.model.MessageCta
import com.pellatia.mobile.android.feature.listingdetail.model.StandardCta
import com.pellatia.mobile.android.feature.listingdetail.model.TourCta
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.ListingDetailTopAppBar
import com.pellatia.mobile.android.feature.listingdetail.ui.component.ListingMediaCarousel
import com.pellatia.mobile.android.feature.listingdetail.ui.component.ListingSummary
import com.pellatia.mobile.android.feature.listingdetail.ui.component.ListingSummaryHeader
import com.pellatia.mobile.android.feature.listingdetail.ui.component.StickyTabsScaffold
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.BottomCtaBarScaffold
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.WithCtas
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaContract
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsContract.Event
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsContract.LeaseTermDisplay
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.unitmap.UnitMapContract
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.unitmap.UnitMapTab
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.MediaItem
import org.koin.androidx.compose.koinViewModel

/**
 * Detail destination screen for unit details.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun UnitDetailsScreen(
    initialSelectedTab: UnitDetailsContract.UnitDetailsTab,
    viewModel: UnitDetailsViewModel,
    mediaViewModel: MediaViewModel,
    onBackClick: () -> Unit,
    onMediaClick: (AttachmentCategory) -> Unit,
    onApplyClick: (unitKey: String, isSpecialityEnabled: Boolean, hasUserCredit: Boolean) -> Unit,
    onSendMessageClick:
        (
            modelKey: String,
            modelName: String,
            unitKey: String,
            unitNumber: String?,
            beds: String?,
            baths: String?
        ) -> Unit,
    onTourClick:
        (
            modelKey: String,
            modelName: String,
            unitKey: String,
            unitNumber: String?,
            beds: String?,
            baths: String?
        ) -> Unit,
    onNavigateToVirtualTour: (title: String, url: String) -> Unit,
    onNavigateToVideoPlayer: (url: String) -> Unit,
    onNavigateToOnlineLeasing: (String) -> Unit,
    onNavigateToCostCalculator: (modelKey: String, unitKey: String) -> Unit,
) {
    // Read directly from uiState.value, so every value derived below comes from the same snapshot
    // in each composition.
    val state = viewModel.uiState.value
    val context = LocalContext.current

    // Send the initial event with the requested tab
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs only when the screen enters composition, not on every
        // recomposition; the requested tab reaches the view model through the event rather than
        // being set here.
        viewModel.setEvent(UnitDetailsContract.Event.OnInit(initialSelectedTab))
    }

    // Keyed on navigationState, so each new navigation value runs its branch once; after the
    // callback, every handled branch sends OnNavigationHandled, so the view model learns the
    // request was consumed and can move off that state instead of leaving it to be replayed when
    // the screen re-enters composition.
    LaunchedEffect(state.navigationState) {
        when (val nav = state.navigationState) {
            UnitDetailsContract.NavigationState.NavigateBack -> {
                onBackClick()
                viewModel.setEvent(UnitDetailsContract.Event.OnNavigationHandled)
            }
            is UnitDetailsContract.NavigationState.NavigateToMedia -> {
                onMediaClick(nav.category)
                viewModel.setEvent(UnitDetailsContract.Event.OnNavigationHandled)
            }
            is UnitDetailsContract.NavigationState.NavigateToUnitApply -> {
                onApplyClick(nav.unitKey, nav.isSpecialityEnabled, nav.hasUserCredit)
                viewModel.setEvent(UnitDetailsContract.Event.OnNavigationHandled)
            }
            is UnitDetailsContract.NavigationState.NavigateToExternalUrl -> {
                // A null url skips the intent, but the branch still sends OnNavigationHandled, so
                // the state is acknowledged either way.
                nav.url?.let { url ->
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    )
                }
                viewModel.setEvent(UnitDetailsContract.Event.OnNavigationHandled)
            }
            is UnitDetailsContract.NavigationState.NavigateToOnlineLeasing -> {
                onNavigateToOnlineLeasing(nav.unitKey)
                viewModel.setEvent(UnitDetailsContract.Event.OnNavigationHandled)
            }
            is UnitDetailsContract.NavigationState.NavigateToVirtualTour -> {
                onNavigateToVirtualTour(nav.title, nav.url)
                viewModel.setEvent(UnitDetailsContract.Event.OnNavigationHandled)
            }
            is UnitDetailsContract.NavigationState.NavigateToVideoPlayer -> {
                onNavigateToVideoPlayer(nav.key)
                viewModel.setEvent(UnitDetailsContract.Event.OnNavigationHandled)
            }
            is UnitDetailsContract.NavigationState.NavigateToCostCalculator -> {
                // A null modelKey is passed on as an empty string, because the callback takes a
                // non-null String.
                onNavigateToCostCalculator(nav.modelKey.orEmpty(), nav.unitKey)
                viewModel.setEvent(UnitDetailsContract.Event.OnNavigationHandled)
            }
            is UnitDetailsContract.NavigationState.NavigateToDynamicLeadForm -> {
                // The dynamic lead form is reached through onSendMessageClick; beds and baths come
                // from the current unitDetails, not from the navigation state.
                onSendMessageClick(
                    nav.modelKey.orEmpty(),
                    nav.modelName.orEmpty(),
                    nav.unitKey.orEmpty(),
                    nav.unitNumber,
                    state.unitDetails?.beds,
                    state.unitDetails?.baths
                )
                viewModel.setEvent(UnitDetailsContract.Event.OnNavigationHandled)
            }
            is UnitDetailsContract.NavigationState.NavigateToTour -> {
                onTourClick(
                    nav.modelKey.orEmpty(),
                    nav.modelName.orEmpty(),
                    nav.unitKey.orEmpty(),
                    nav.unitNumber,
                    state.unitDetails?.beds,
                    state.unitDetails?.baths
                )
                viewModel.setEvent(UnitDetailsContract.Event.OnNavigationHandled)
            }
            else -> { /* Do nothing */ }
        }
    }

    val unitDetails = state.unitDetails

    // True only when a unit is loaded and it has either a valid apply URL or applyNowEnabled;
    // remembered per unitDetails value.
    val shouldShowApply = remember(unitDetails) {
        unitDetails != null &&
            (unitDetails.hasValidApplyUrl() || unitDetails.applyNowEnabled)
    }

    val hasValidApplyUrl = unitDetails != null && unitDetails.hasValidApplyUrl()

    // Choosing the CTA variant: a valid URL gives External; a unit with applyNowEnabled but no
    // valid URL gives Internal.
    val cta: ApplyCta = if (hasValidApplyUrl) ApplyCta.External else ApplyCta.Internal

    // Rebuilt only when shouldShowApply flips. The order is fixed as tour, call, then a third slot
    // holding either the apply CTA or the unit message CTA, so the bar shows apply and message as
    // alternatives, never together.
    val datas = remember(shouldShowApply) {
        buildList<ListingCtaData> {
            add(TourCta.Unit)
            add(StandardCta.Call)
            if (shouldShowApply) {
                add(cta)
            } else {
                add(MessageCta.Unit)
            }
        }.toTypedArray()
    }

    // The array seeds the CTA bar; ctaBarState is then used below to attach click handlers to
    // those same CTA items.
    WithCtas(*datas) { ctaBarState ->

        LaunchedEffect(state.unitDetails) {
            // Rebinds the tour handler whenever unitDetails changes; the lambda captures that
            // snapshot, so the click reports the keys of the details loaded at binding time.
            state.unitDetails?.let { details ->
                ctaBarState.addOrReplaceCtaItem(TourCta.Unit) {
                    viewModel.setEvent(
                        UnitDetailsContract.Event.OnUnitTourClicked(
                            modelKey = details.modelKey,
                            modelName = details.modelName,
                            unitKey = details.unitKey,
                            unitNumber = details.unitNumber
                        )
                    )
                }
            }
        }

        // Keyed on unitKey and shouldShowApply, so the third CTA is rebound when the unit changes
        // or apply availability flips. The apply handler is added only when unitKey is non-null,
        // and the message handler only when details exist.
        LaunchedEffect(state.unitDetails?.unitKey, shouldShowApply) {
            val details = state.unitDetails
            if (shouldShowApply) {
                details?.unitKey?.let { unitKey ->
                    ctaBarState.addOrReplaceCtaItem(cta) {
                        viewModel.setEvent(
                            UnitDetailsContract.Event.OnUnitApplyClicked(unitKey)
                        )
                    }
                }
            } else {
                details?.let {
                    ctaBarState.addOrReplaceCtaItem(MessageCta.Unit) {
                        viewModel.setEvent(
                            UnitDetailsContract.Event.OnUnitSendMessageClicked(
                                modelKey = it.modelKey,
                                modelName = it.modelName,
                                unitKey = it.unitKey,
                                unitNumber = it.unitNumber
                            )
                        )
                    }
                }
            }
        }

        BottomCtaBarScaffold(
            bottomBarState = ctaBarState,
        ) {
            // The ListingHomeViewModel is requested with the application instance as its
            // ViewModelStoreOwner, so this gets the app-scoped instance rather than one tied to
            // this screen.
            val instance = ApartmentsApp.instance
            val listingHomeViewModel = koinViewModel<ListingHomeViewModel>(
                viewModelStoreOwner = instance
            )
            LaunchedEffect(Unit) {
                // Runs once and reads the listing detail present at that moment; if it is null, no
                // cached-media request is sent. A null listingKey is sent as an empty string.
                listingHomeViewModel.uiState.value.listingDetail?.let {
                    mediaViewModel.setEvent(
                        MediaContract.Event.OnGetCachedMedia(
                            User.Listing(it.listingKey.orEmpty(), it.name)
                        )
                    )
                }
            }

            Column {
                ListingDetailTopAppBar(
                    title = state.unitDetails?.modelName,
                    onBackClick = onBackClick
                )
                // A null selectedTab falls back to UNIT_DETAILS, so the content always has a tab
                // to match.
                UnitDetailsScreenContent(
                    unitDetails = state.unitDetails,
                    unitDetailsTabs = state.unitDetailsTabs,
                    selectedTab = state.selectedTab ?: UnitDetailsContract.UnitDetailsTab.UNIT_DETAILS,
                    media = mediaViewModel.uiState.value.categoryMap,
                    depositDisplay = state.depositDisplay,
                    leaseTermDisplay = state.leaseTermDisplay,
                    unitDescription = state.unitDescription,
                    listOfAmenities = state.listOfAmenities,
                    onEventSent = viewModel::setEvent
                )
            }
        }
    }
}

/**
 * Stateless: every value arrives as a parameter, and every user action leaves through onEventSent
 * as an Event for the view model.
 */
@Composable
fun UnitDetailsScreenContent(
    unitDetails: UnitDetails?,
    unitDetailsTabs: List<UnitDetailsContract.UnitDetailsTab>,
    selectedTab: UnitDetailsContract.UnitDetailsTab,
    media: Map<AttachmentCategory, List<MediaItem>>,
    depositDisplay: String?,
    leaseTermDisplay: LeaseTermDisplay,
    unitDescription: String?,
    listOfAmenities: List<AmenityGroup>,
    onEventSent: (Event) -> Unit
) {
    // A missing unit number is formatted as an empty string into the title resource rather than
    // omitted.
    val unitNumberDisplay = stringResource(
        R.string.toolbar_title_unit_number,
        unitDetails?.unitNumber ?: ""
    )

    // Stays null when availability is null, so the summary gets no availability line.
    val availabilityDisplay = unitDetails?.availability?.let {
        stringResource(R.string.available_units_available, it)
    }

    val areaDisplay = unitDetails?.area?.let {
        it.formatAreaDisplay()
    }

    val unitKey = unitDetails?.unitKey

    // Remembered on unitKey only, so a change to other fields of the same unit does not rebuild
    // the summary. Only the low end of each range is kept: a rentRange of "1200-1500" gives
    // "1200", and a value without '-' is kept whole.
    val summary = remember(unitKey) {
        val minRent = unitDetails?.rentRange?.substringBefore('-')
        val minAllInPrice = unitDetails?.priceRange?.substringBefore('-')

        ListingSummary(
            title = unitNumberDisplay,
            rentPricingType = unitDetails?.rentPricingType,
            showPriceOrRent = true,
            rentRange = minRent,
            priceRange = minAllInPrice,
            allInPrice = unitDetails?.allInPrice,
            beds = unitDetails?.beds,
            baths = unitDetails?.baths,
            area = areaDisplay,
            availability = availabilityDisplay,
        )
    }

    // Maps each tab to its label resource in the same order, so a label index is also an index
    // into unitDetailsTabs.
    val tabsLabels = remember(
        unitDetailsTabs
    ) {
        unitDetailsTabs.map { tab ->
            when (tab) {
                UnitDetailsContract.UnitDetailsTab.UNIT_DETAILS -> R.string.toolbar_title_unit_details
                UnitDetailsContract.UnitDetailsTab.UNIT_MAP -> R.string.unit_map
            }
        }
    }

    // With no tabs, the function returns before drawing anything, including the header and
    // carousel.
    if (tabsLabels.isEmpty()) return
    // A selected tab missing from the list falls back to index 0 instead of passing -1 to the
    // scaffold.
    val selectedIndex = unitDetailsTabs.indexOf(selectedTab).takeIf { it != -1 } ?: 0

    // On the map tab's page, swiping and user scrolling are turned off and verticalScrollToItem
    // returns 1; on other pages it returns null. If the map tab is absent, indexOf gives -1, which
    // matches no page, so every page keeps swiping and scrolling. A tapped index outside the list
    // is sent as UNIT_DETAILS.
    StickyTabsScaffold(
        tabs = tabsLabels,
        selectedTabIndex = selectedIndex,
        onTabSelected = { index ->
            onEventSent(
                Event.OnTabSelected(
                    unitDetailsTabs.getOrNull(index) ?: UnitDetailsContract.UnitDetailsTab.UNIT_DETAILS
                )
            )
        },
        isSwipeEnabled = { it != unitDetailsTabs.indexOf(UnitDetailsContract.UnitDetailsTab.UNIT_MAP) },
        isUserScrollEnabled = { it != unitDetailsTabs.indexOf(UnitDetailsContract.UnitDetailsTab.UNIT_MAP) },
        verticalScrollToItem = {
            if (it == unitDetailsTabs.indexOf(UnitDetailsContract.UnitDetailsTab.UNIT_MAP)) 1 else null
        },
        headerContent = {
            item {
                // The summary and the carousel are emitted as one item of the header content,
                // above the tabs.
                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                    ListingSummaryHeader(summary = summary)
                }
                ListingMediaCarousel(
                    media = media,
                    onMediaClicked = { onEventSent(Event.OnMediaClicked(it)) },
                    onMatterportPlayClicked = { url -> onEventSent(Event.OnMatterportPlayClicked(url)) },
                    onVideoClicked = { url -> onEventSent(Event.OnVideoClicked(url)) },
                )
            }
        }
    ) { index, initialHeight ->
        when (unitDetailsTabs.getOrNull(index)) {
            // The cost calculator is shown only when hasFeeTransparency is true; a null unit or a
            // null flag hides it. The event sends the unitKey as an empty string when it is
            // missing.
            UnitDetailsContract.UnitDetailsTab.UNIT_DETAILS -> {
                UnitDetailsTab(
                    showCostCalculator = unitDetails?.hasFeeTransparency ?: false,
                    leaseTermDisplay = leaseTermDisplay,
                    deposit = depositDisplay,
                    description = unitDescription,
                    amenityGroups = listOfAmenities,
                    onStartCostCalculator = {
                        onEventSent(
                            Event.OnCostCalculatorClicked(
                                modelKey = unitDetails?.modelKey,
                                unitKey = unitDetails?.unitKey.orEmpty(),
                            )
                        )
                    }
                )
            }

            UnitDetailsContract.UnitDetailsTab.UNIT_MAP -> {
                // Nothing is drawn on the map tab until unitDetails is loaded. The price comes
                // from priceRange when allInPrice is TOTAL_MONTHLY_PRICE, otherwise from
                // rentRange, cut before '-': "1200-1500" gives "1200". The value is wrapped in the
                // per-person string only when it is non-empty and rentPricingType is "2".
                unitDetails?.let { details ->
                    val priceStr = if (details.allInPrice == AllInPrice.TOTAL_MONTHLY_PRICE) {
                        details.priceRange
                    } else {
                        details.rentRange
                    }?.substringBefore('-')?.let { rentPrice ->
                        if (rentPrice.isNotEmpty() && details.rentPricingType == "2") {
                            stringResource(R.string.rent_per_person, rentPrice)
                        } else {
                            rentPrice
                        }
                    }
                    // Text that already contains a digit is shown as-is; other text, such as
                    // "Now", is placed into the available-units template.
                    val availabilityText = details.availabilityText?.let { text ->
                        if (text.any { it.isDigit() }) {
                            text
                        } else {
                            stringResource(
                                R.string.available_units_available,
                                details.availabilityText.orEmpty()
                            )
                        }
                    }

                    // Null or blank parts are dropped before joining, and "SF" in the area is
                    // turned into " Sq Ft": beds "2 Beds", baths null and area "900SF" give "2
                    // Beds, 900 Sq Ft".
                    val bedsBathsArea = listOf(
                        details.beds,
                        details.baths,
                        details.area?.replace("SF", " Sq Ft")
                    ).filter { !it.isNullOrBlank() }.joinToString(", ")

                    // Uses the first floor plan item's uri; it is null when there is no floor plan
                    // category or the category's list is empty.
                    val imageUrl = media[AttachmentCategory.FLOOR_PLAN]?.firstOrNull()?.uri

                    // The map is held to the initialHeight given by the scaffold, so it has a
                    // fixed height inside the tab page.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(initialHeight)
                    ) {
                        UnitMapTab(
                            unitInfo = UnitMapContract.UnitOverviewData(
                                listingKey = details.listingKey,
                                unitKey = details.unitKey,
                                unitNumber = details.unitNumber,
                                modelKey = details.modelKey,
                                modelName = details.modelName,
                                rent = priceStr,
                                rentPriceType = details.allInPrice,
                                bedBathAreaInfo = bedsBathsArea,
                                availability = availabilityText,
                                floorPlanImageUrl = imageUrl,
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
