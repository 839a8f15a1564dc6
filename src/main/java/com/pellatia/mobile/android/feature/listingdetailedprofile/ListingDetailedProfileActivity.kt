/*
 * Shows one listing's detailed profile as a Compose screen that slides up over a screenshot image
 * held by MainActivityViewModel and can be dragged down to close. onCreate needs
 * ListingProfileParameters from the MainActivityViewModel data holder, then seeds the view model's
 * listingDetail from the selected search result, hooks LiveData observers that copy values into
 * MutableStateFlows, sets the Compose content and then asks the view model to load data. The
 * composables collect those flows and read plain Compose states, so view model pushes and UI flag
 * flips both lead to recomposition. LoadLDPScreen picks between the empty, snackbar, spinner and
 * content states and stacks the overlays; ShowLDPSections builds the section list and records
 * where availability and reviews sit; the sticky footer routes CTA taps to MainActivityViewModel
 * helpers. Back and most closeLDPScreen paths set the listing key as the activity result.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.common.getAvailableGroupedUnits
import com.pellatia.mobile.android.feature.listingdetail.interop.ListingDetailActivity
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.ListingDetailTopAppBar
import com.pellatia.mobile.android.feature.listingdetail.ui.TopAppBarAccessibilityData
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingDetailStart
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.UnitSelectionSheet
import com.pellatia.mobile.android.feature.listingdetailedprofile.mapoptions.SelectMapOptionsScreen
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.about.AboutSection
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.about.AboutSectionDetails
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel
import com.pellatia.mobile.android.helpers.InAppReviewManager
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.ui.SchoolCardMapWindowAdapter
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ListingDetailAddress
import com.pellatia.shared.models.listing.ListingType
import com.pellatia.mobile.android.feature.listingdetail.ui.component.WalkScoreInfoBottomSheet
import com.pellatia.sharedcompose.ui.components.InfoBottomSheet
import com.pellatia.sharedcompose.ui.components.InfoSheetData
import com.pellatia.sharedcompose.ui.framework.StickyFooterWithCTAButtons
import com.pellatia.sharedcompose.ui.framework.EmptySearchScreen
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import com.pellatia.sharedcompose.ui.theme.transparentBlack
import com.pellatia.sharedcompose.ui.theme.white
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import kotlin.math.roundToInt
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Also serves as the school card map window callback, so a tap on a school card's phone number
 * lands in onPhoneNumberClick.
 */
class ListingDetailedProfileActivity : AppCompatActivity(),
    SchoolCardMapWindowAdapter.ISchoolCardWindowAdapterCallback {

    companion object {
        const val SCROLL_TO_PLACARD_REQUEST_CODE = 20
        private const val TOP_PLACARD_RADIUS = 3
        /**
         * Passed as an Int to RoundedCornerShape, which reads it as a percentage of the shape's
         * size rather than as dp.
         */
        private const val BOTTOM_SHEET_RADIUS = 8
        private const val BOTTOM_SHEET_IMAGE_HEIGHT = 80
        /**
         * Length of the one-time slide-up tween in LoadLDPScreen.
         */
        private const val SLIDE_DURATION_MS = 500
    }

    /**
     * Flows in this group are filled from LiveData observers in setObservers or from UI callbacks,
     * and read with collectAsState. loadProgressState starts true, so the first frame treats the
     * screen as loading until the view model reports otherwise.
     */
    internal val loadProgressState = MutableStateFlow(true)
    internal val showSharePropertyIconState = MutableStateFlow(false)
    internal val toggleFavoriteIconState = MutableStateFlow(false)
    /**
     * Stays null until a bitmap arrives through companyLogoLiveData or setCompanyLogo.
     */
    internal val companyLogoState = MutableStateFlow<Bitmap?>(null)
    /**
     * Compared in ShowLDPSections with the remembered sortedIndex; any difference from the value
     * last applied triggers a rating recompute.
     */
    internal val sortedReviewsState = MutableStateFlow(0)
    /**
     * While true, LoadLDPScreen shows the unit picker sheet; every path out of that sheet resets
     * it to false.
     */
    internal val showUnitSelectionSheetState = MutableStateFlow(false)

    /**
     * Plain Compose states rather than flows, so reading .value during composition subscribes
     * LoadLDPScreen directly. Any of these three being true also draws the tap-to-dismiss scrim,
     * and tapping it clears all three.
     */
    internal val openSelectMapState = mutableStateOf(false)
    internal val showInfoSheet = mutableStateOf(false)
    internal val showWalkScoreInfoSheet = mutableStateOf(false)

    /**
     * Read from the data holder in onCreate; a null value finishes the activity before anything
     * else is built. Its source decides which way closeLDPScreen leaves.
     */
    internal var profileParameters: ListingProfileParameters? = null
    internal var onlineSchedulingViewModel: OnlineSchedulingViewModel? = null
    internal var inAppReviewManager: InAppReviewManager? = null

    /**
     * Obtained through ViewModelProvider in onCreate, so it outlives configuration changes; every
     * read uses safe calls because the field is nullable.
     */
    internal var listingDetailedProfileViewModel: ListingDetailedProfileViewModel? = null

    /**
     * Both are written while the section list is being built and read only later inside click
     * lambdas, so a scroll uses the index from the most recent build.
     */
    internal var availabilityScrollIndex = 0
    internal var reviewSectionIndex = 0

    /**
     * English defaults that onCreate replaces with string resources after setContent. They are
     * plain vars, so changing them does not by itself cause recomposition.
     */
    internal var walkLabel = "walk"
    internal var driveLabel = "drive"
    internal var minsLabel = "mins"
    internal var awayLabel = "away"

    /**
     * Hosts the whole profile inside a Box shifted down by animatable. The Box's first measured
     * height seeds fabHeight, which drives both the one-time slide-in and the drag-to-close
     * limits; overlays, sheets, the snackbar host and the top bar are stacked above the content in
     * drawing order.
     */
    @Composable
    @Preview(showBackground = true)
    fun LoadLDPScreen(homeViewModel: ListingHomeViewModel) {
        val coroutineScope = rememberCoroutineScope()
        // Vertical offset of the screen in pixels: 0 is fully shown, fabHeight is fully pushed
        // below the bottom edge.
        val animatable = remember { Animatable(0f) }
        // Stays 0 until onSizeChanged reports the Box height, and is then frozen at that first
        // value.
        var fabHeight by remember { mutableStateOf(0) }

        val lazyListState = rememberLazyListState()
        var slideInDone by remember { mutableStateOf(false) }
        // True once the first visible item index is 2 or more, meaning the carousel and title
        // items have scrolled off. derivedStateOf makes readers recompose only when this boolean
        // flips, not on every scroll frame.
        val hideButtonsBackBtn by remember {
            derivedStateOf {
                lazyListState.firstVisibleItemIndex >= 2
            }
        }
        // Status bar padding is added to the whole Box only while the top bar turns solid,
        // matching the title and white background below.
        val statusBarPadding = if (hideButtonsBackBtn) Modifier.statusBarsPadding() else Modifier
        // Falls back to the first address line when the listing has no name; null while the
        // carousel is still in view keeps the bar untitled.
        val listingName = if (hideButtonsBackBtn) {
            getListingDetail()?.name
                ?: getListingDetail()?.address?.addressLineOne
        } else {
            null
        }
        val reservationColor = if (hideButtonsBackBtn) white else Color.Transparent

        val showUnitSelectionSheet by showUnitSelectionSheetState.collectAsState()
        // Keyed on fabHeight, so it reruns when the first height arrives, and slideInDone stops
        // any replay. With a 2000 px height the screen snaps to y = 2000, fully below the edge,
        // then tweens to 0.
        LaunchedEffect(fabHeight) {
            // Slides the screen in from the bottom once its height is known
            if (fabHeight > 0 && !slideInDone) {
                animatable.snapTo(fabHeight.toFloat())
                animatable.animateTo(0f, tween(SLIDE_DURATION_MS))
                slideInDone = true
            }
        }
        // Rebuilt when fabHeight changes, because the drag limit and close threshold use the
        // height captured at creation.
        val nestedScrollConnection = remember(fabHeight) {
            // Drags the whole screen down while the list is at its top; a long enough drag closes it
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // Only an exact top counts: item 0 first and no partial scroll inside it.
                    val listAtTop = lazyListState.firstVisibleItemIndex == 0 &&
                        lazyListState.firstVisibleItemScrollOffset == 0
                    // A downward drag at the list's top moves the whole screen down, and an upward
                    // drag while the screen is displaced moves it back before the list scrolls.
                    // The full y is consumed so the list does not move as well. Example: offset
                    // 300, height 1800, drag -50 gives target 250; a drag of +2000 is clamped to
                    // 1800.
                    if ((available.y > 0f && listAtTop) || (available.y < 0f && animatable.value > 0f)) {
                        val target = (animatable.value + available.y).coerceIn(0f, fabHeight.toFloat())
                        coroutineScope.launch { animatable.snapTo(target) }
                        return Offset(0f, available.y)
                    }
                    return Offset.Zero
                }

                /**
                 * Runs when the finger lifts. With no displacement nothing is consumed and the
                 * list flings normally. Otherwise more than a third of the height closes the
                 * screen: at height 1800 the threshold is 600, so offset 700 closes and 400
                 * springs back to 0. Returning the whole velocity keeps the list from flinging
                 * afterwards.
                 */
                override suspend fun onPreFling(available: Velocity): Velocity {
                    if (animatable.value == 0f) return Velocity.Zero
                    if (animatable.value > fabHeight / 3f) {
                        closeLDPScreen()
                    } else {
                        animatable.animateTo(0f)
                    }
                    return available
                }
            }
        }

        // offset only shifts placement, so dragging never changes the size onSizeChanged sees, and
        // that size is still taken only while fabHeight is 0.
        Box(
            modifier = statusBarPadding
                .fillMaxSize()
                .onSizeChanged { size ->
                    if (fabHeight == 0) {
                        fabHeight = size.height
                    }
                }
                .nestedScroll(nestedScrollConnection)
                .offset { IntOffset(x = 0, y = animatable.value.roundToInt()) }
        ) {
            val isLoading by loadProgressState.collectAsState()
            // Only its bottomSheetState is used, as the target of expand and collapse calls from
            // openSheet, closeSheet and the snackbar branch.
            val sheetState = rememberBottomSheetScaffoldState(
                bottomSheetState = rememberBottomSheetState(
                    initialValue = BottomSheetValue.Collapsed
                )
            )
            // Gates the map options content: openSheet clears it and closeSheet sets it again,
            // each inside a launched coroutine.
            val isCollapsed = remember { mutableStateOf(true) }
            val openSheet: () -> Unit = {
                coroutineScope.launch {
                    isCollapsed.value = false
                    sheetState.bottomSheetState.expand()
                }
            }
            // openSelectMapState is cleared at once, before the coroutine runs, so
            // AnimatedVisibility starts hiding without waiting for the collapse.
            val closeSheet: () -> Unit = {
                openSelectMapState.value = false
                coroutineScope.launch {
                    isCollapsed.value = true
                    sheetState.bottomSheetState.collapse()
                }
            }

            val snackBarHostState = remember { SnackbarHostState() }

            // Reruns whenever the flag flips; only the switch to true calls openSheet, so closing
            // is left to closeSheet or the scrim.
            LaunchedEffect(openSelectMapState.value) {
                if (openSelectMapState.value) {
                    openSheet()
                }
            }

            // Branches are checked in order: empty screen, then snackbar, then spinner, then
            // content. The spinner needs both no listingDetail and loading, so a detail seeded by
            // setInitState goes straight to the content, which then receives isLoading.
            if (listingDetailedProfileViewModel?.showEmptyScreen == true) {
                EmptySearchScreen({
                    closeLDPScreen()
                })
            } else if (listingDetailedProfileViewModel?.showSnackBar == true) {
                // Keyed on Unit, so it runs once while this branch stays in composition. The
                // bottom sheet is collapsed in a separate coroutine, and showSnackbar suspends
                // this effect until the snackbar is acted on or dismissed.
                LaunchedEffect(key1 = Unit) {
                    coroutineScope.launch {
                        sheetState.bottomSheetState.collapse()
                    }
                    // The snackbar stays until the user taps OK or dismisses it; either leaves the
                    // screen through back.
                    snackBarHostState.showSnackbar(getString(R.string.ldp_empty_text), getString(R.string.lbl_ok), duration = SnackbarDuration.Indefinite)
                    onBackPressed()
                }
            } else if (listingDetailedProfileViewModel?.listingDetail == null && isLoading) {
                // Shown only before any detail exists, when there is nothing else to draw yet.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.white_or_black)),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(50.dp)
                            .align(Alignment.Center),
                        color = greenAvacado,
                        strokeWidth = 4.dp,
                    )
                }
            } else {
                // weight(1f) lets the section list take all height left after the footer, keeping
                // the footer pinned at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.white_or_black)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ShowLDPSections(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        isLoading,
                        lazyListState,
                        homeViewModel
                    )
                    ShowStickyFooterWithCTAButtons(isLoading)
                }
            }
            // The scrim is drawn after the content, so it covers it and catches taps; indication =
            // null suppresses the ripple.
            if (openSelectMapState.value || showInfoSheet.value || showWalkScoreInfoSheet.value) {
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(transparentBlack)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                showInfoSheet.value = false
                                openSelectMapState.value = false
                                showWalkScoreInfoSheet.value = false
                            }
                        )
                )
            }
            // Dismissing the sheet clears showInfoSheet, which also removes the scrim when no
            // other overlay is open.
            if (showInfoSheet.value) {
                // This sheetState shadows the outer scaffold state and belongs only to the info
                // sheet.
                val sheetState = rememberModalBottomSheetState()
                ModalBottomSheet(
                    onDismissRequest = {
                        showInfoSheet.value = false
                    },
                    modifier = Modifier.padding(top = 24.dp),
                    sheetState = sheetState,
                    containerColor = colorResource(id = R.color.white_or_black),
                    dragHandle = null
                ) {
                    // Title and description come from bottomSheetData and fall back to empty
                    // strings when it is missing.
                    InfoBottomSheet(
                        data = InfoSheetData(
                            title = listingDetailedProfileViewModel?.bottomSheetData?.title ?: "",
                            description = listingDetailedProfileViewModel?.bottomSheetData?.desc ?: "",
                            swipeIndicatorResId = R.drawable.ic_bottom_sheet_bar
                        )
                    )
                }
            }

            // Same pattern as the info sheet, keyed on showWalkScoreInfoSheet.
            if (showWalkScoreInfoSheet.value) {
                val sheetState = rememberModalBottomSheetState()
                ModalBottomSheet(
                    onDismissRequest = {
                        showWalkScoreInfoSheet.value = false
                    },
                    modifier = Modifier.padding(top = 24.dp),
                    sheetState = sheetState,
                    containerColor = colorResource(id = R.color.white_or_black),
                    dragHandle = null
                ) {
                    WalkScoreInfoBottomSheet()
                }
            }
            // Slides the map options in from, and out to, the bottom edge by their full height, so
            // they enter entirely from off screen.
            AnimatedVisibility(
                modifier = Modifier.align(alignment = Alignment.BottomCenter),
                visible = openSelectMapState.value,
                enter = slideInVertically(
                    initialOffsetY = { offset -> offset },
                ),
                exit = slideOutVertically(
                    targetOffsetY = { offset -> offset },
                ),
            ) {
                // Draws nothing unless the listing has a main image URL, the sheet is marked open
                // and loading has finished.
                if (!listingDetailedProfileViewModel?.listingDetail?.mainImageUrl
                        .isNullOrEmpty() && !isCollapsed.value && !isLoading
                ) {
                    // True only for the Diamond, Platinum, Gold and PremiumPlus ad levels; a
                    // missing detail or ad level gives false.
                    val isPremiumListing =
                        listingDetailedProfileViewModel?.listingDetail?.adLevel == ListingAdLevel.Diamond ||
                            listingDetailedProfileViewModel?.listingDetail?.adLevel == ListingAdLevel.Platinum ||
                            listingDetailedProfileViewModel?.listingDetail?.adLevel == ListingAdLevel.Gold ||
                            listingDetailedProfileViewModel?.listingDetail?.adLevel == ListingAdLevel.PremiumPlus
                    // Each map action builds its address with fullAddress at tap time, and the two
                    // isPackageInstalled checks look for the Google Maps and Waze packages.
                    SelectMapOptionsScreen(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .border(
                                BorderStroke(1.dp, Color.LightGray),
                                RoundedCornerShape(BOTTOM_SHEET_RADIUS)
                            )
                            .background(colorResource(id = R.color.white_or_black)),
                        listingDetailedProfileViewModel?.listingDetail?.name,
                        listingDetailedProfileViewModel?.listingDetail?.address?.addressLineOne,
                        listingDetailedProfileViewModel?.listingDetail?.address?.addressLineTwo,
                        BOTTOM_SHEET_IMAGE_HEIGHT.dp,
                        listingDetailedProfileViewModel?.listingDetail?.mainImageUrl,
                        isPremiumListing,
                        MainActivityViewModel.isPackageInstalled(
                            applicationContext,
                            "com.google.android.apps.maps"
                        ),
                        openGoogleMap = {
                            MainActivityViewModel.openGoogleMap(
                                applicationContext,
                                fullAddress()
                            )
                        },
                        isWazeInstalled = MainActivityViewModel.isPackageInstalled(
                            applicationContext,
                            "com.waze"
                        ),
                        openWazeMap = {
                            MainActivityViewModel.openWazeMap(
                                applicationContext,
                                fullAddress()
                            )
                        },
                        copyAddress = {
                            MainActivityViewModel.copyToClipboard(
                                applicationContext,
                                fullAddress()
                            )
                        },
                        onCancel = {
                            closeSheet()
                        }
                    )
                }
            }
            // unitSheetState is remembered only while the sheet is shown, so each opening starts
            // fresh.
            if (showUnitSelectionSheet) {
                val unitSheetState = rememberModalBottomSheetState()

                ModalBottomSheet(
                    onDismissRequest = {
                        showUnitSelectionSheetState.value = false
                    },
                    modifier = Modifier.padding(top = 24.dp),
                    sheetState = unitSheetState,
                    containerColor = colorResource(id = R.color.white_or_black)
                ) {
                    // With no listingDetail the sheet opens empty.
                    listingDetailedProfileViewModel?.listingDetail?.let {
                        val groupedUnits = it.getAvailableGroupedUnits()
                        // With no available units there is nothing to pick, so the sheet closes
                        // itself and opens the cost calculator for the listing alone, with empty
                        // unit key and number; a missing listing key becomes an empty string.
                        if (groupedUnits.isEmpty()) {
                            LaunchedEffect(Unit) {
                                showUnitSelectionSheetState.value = false
                                val unit = User.Unit(it.listingKey ?: "", "", "")
                                val args = ListingDetailStart.CostCalculator(unit)
                                val intent = ListingDetailActivity.newIntent(this@ListingDetailedProfileActivity, args)
                                startActivity(intent)
                            }
                        } else {
                            // Picking a unit closes the sheet first, then opens the cost
                            // calculator for that unit's key and number.
                            UnitSelectionSheet(
                                groupedUnits = groupedUnits,
                                selectedUnitId = null,
                                onUnitSelected = { unit ->
                                    showUnitSelectionSheetState.value = false
                                    val calculatorUnit = User.Unit(it.listingKey ?: "", unit.unitKey, unit.unitNumber)
                                    val args = ListingDetailStart.CostCalculator(calculatorUnit)
                                    val intent = ListingDetailActivity.newIntent(this@ListingDetailedProfileActivity, args)
                                    startActivity(intent)
                                }
                            )
                        }
                    }
                }
            }

            // Placed after the content so snackbars draw above it at the bottom.
            SnackbarHost(
                hostState = snackBarHostState, modifier = Modifier.align(alignment = Alignment.BottomCenter)
            )

            // Drawn last so it sits above every overlay. Its background and title switch with
            // hideButtonsBackBtn, and the back button is hidden while loading with no detail;
            // tapping it calls finish() directly rather than going through onBackPressed.
            ListingDetailTopAppBar(
                modifier = Modifier
                    .align(alignment = Alignment.TopStart)
                    .statusBarsPadding(),
                backgroundColor = reservationColor,
                title = listingName,
                navButtonRes = if (isLoading && getListingDetail() == null) null else R.drawable.ic_back_arrow_var1,
                accessibilityData = TopAppBarAccessibilityData().copy(
                    navButtonTestTag = "ldpCarousel_back",
                    navButtonContentDescription = "Go Back"
                ),
                onBackClick = { finish() }
            )
        }
    }

    /**
     * Builds the sections as lazy items. scrollToIndex goes up by exactly one for each item added,
     * so it always equals the index of the last item added. With every optional section present,
     * carousel, title, share and rating take 0 to 3, company takes 4 and specials take 5.
     * Availability then sits at 6, and availabilityScrollIndex takes the pre-increment value 6.
     */
    @Composable
    fun ShowLDPSections(
        modifier: Modifier,
        isLoading: Boolean,
        listState: LazyListState,
        homeViewModel: ListingHomeViewModel
    ) {
        // Null when the view model is missing; otherwise the latest fee disclaimer, passed to both
        // the availability and fees sections.
        val feeDisclaimer =
            listingDetailedProfileViewModel?.propertyFeeDisclaimerLiveData?.observeAsState()?.value
        val coroutineScope = rememberCoroutineScope()
        val showButton by showSharePropertyIconState.collectAsState()
        val showFavoriteToggle by toggleFavoriteIconState.collectAsState()
        val companyLogo by companyLogoState.collectAsState()
        // sortedIndex starts at -1 and sortedReviewsState at 0, so the first composition always
        // computes a rating.
        var rating by remember { mutableStateOf(0f) }
        var sortedIndex by remember { mutableStateOf(-1) }
        val reviewsSorted = sortedReviewsState.collectAsState()

        // Recomputes only when the sort value differs from the one last applied by the reviews
        // item's SideEffect. If reviews are hidden, sortedIndex is never updated and the rating is
        // recomputed on each composition.
        if (reviewsSorted.value != sortedIndex) {
            // When shouldShowRealRating() is false the blended rating is preferred with the review
            // rating as fallback; any other result reverses the order. Both missing gives 0.
            rating = if (MainActivityViewModel.shouldShowRealRating() == false) {
                listingDetailedProfileViewModel?.listingDetail?.preciseBlendedRating
                    ?: listingDetailedProfileViewModel?.listingDetail?.ratingFromReviews
                    ?: 0f
            } else {
                listingDetailedProfileViewModel?.listingDetail?.ratingFromReviews
                    ?: listingDetailedProfileViewModel?.listingDetail?.preciseBlendedRating
                    ?: 0f
            }
        }
        // Defaults to false until the LiveData has a value.
        val isFeesAndPolicyReadyLD =
            listingDetailedProfileViewModel?.isFeesAndPolicyReadyLiveData?.observeAsState()
        val isFeesAndPolicyReady: Boolean = isFeesAndPolicyReadyLD?.value ?: false

        // Position of the item being added, used to scroll to the availability and reviews sections
        var scrollToIndex = 0
        val context = LocalContext.current

        LazyColumn(
            modifier,
            state = listState
        ) {
            item {
                ListingCarouselSection(listingDetailedProfileViewModel, homeViewModel, isLoading)
            }
            scrollToIndex++
            item {
                ListingTitleSection(listingDetailedProfileViewModel, isLoading)
            }
            scrollToIndex++
            item {
                ListingShareFavoriteSection(listingDetailedProfileViewModel, isLoading, showButton, showFavoriteToggle)
            }
            scrollToIndex++
            item {
                ListingRatingSection(listingDetailedProfileViewModel, isLoading, rating) {
                    // Tapping the rating scrolls to the reviews item, using reviewSectionIndex as
                    // read at tap time.
                    coroutineScope.launch { listState.animateScrollToItem(reviewSectionIndex) }
                }
            }
            // Added only for a non-empty company name; setInitState seeds it from the placard's
            // property manager, or an empty string.
            listingDetailedProfileViewModel?.companyName?.let { companyName ->
                if (companyName.isNotEmpty()) {
                    scrollToIndex++
                    item {
                        ListingCompanySection(companyName, isLoading, companyLogo)
                    }
                }
            }
            // Specials appear only when the rent specials string has text.
            if (!listingDetailedProfileViewModel?.specialOffer?.rentSpecialsString.isNullOrEmpty()) {
                scrollToIndex++
                item {
                    ListingSpecialsSection(listingDetailedProfileViewModel?.specialOffer, isLoading)
                }
            }
            // Availability is added only when the detail has a unit mix grid.
            listingDetailedProfileViewModel?.let { viewModel ->
                val hasAttachments = viewModel.listingAttachments.isNotEmpty()
                val unitMixGrid = viewModel.listingDetail?.unitMixGrid
                if (unitMixGrid != null) {
                    // This captures the index after the increment, which is the index of the
                    // availability item itself.
                    availabilityScrollIndex = ++scrollToIndex
                    item {
                        ListingAvailabilitySection(
                            isFeesAndPolicyReady,
                            viewModel,
                            unitMixGrid,
                            hasAttachments,
                            feeDisclaimer
                        ) {
                            // Brings the availability item itself to the top of the list.
                            coroutineScope.launch { listState.animateScrollToItem(availabilityScrollIndex) }
                        }
                    }
                }
            }
            // Fees sit before About for multifamily listings and after it otherwise. Both checks
            // compare with a literal, so when isMultifamily is null, as with no detail, the fees
            // section is left out entirely.
            if (listingDetailedProfileViewModel?.listingDetail?.isMultifamily == true) {
                scrollToIndex++
                item {
                    ListingFeesAndPoliciesSection(isFeesAndPolicyReady, listingDetailedProfileViewModel, feeDisclaimer)
                }
            }
            // About is always present; its data is rebuilt by prepareAboutSectionData on every
            // build.
            scrollToIndex++
            item {
                AboutSection(prepareAboutSectionData())
            }
            if (listingDetailedProfileViewModel?.listingDetail?.isMultifamily == false) {
                scrollToIndex++
                item {
                    ListingFeesAndPoliciesSection(isFeesAndPolicyReady, listingDetailedProfileViewModel, feeDisclaimer)
                }
            }
            scrollToIndex++
            item {
                ListingContactSection(listingDetailedProfileViewModel, companyLogo)
            }
            scrollToIndex++
            item {
                ListingAmenitiesSection(listingDetailedProfileViewModel)
            }
            scrollToIndex++
            item {
                ListingLocationSection(listingDetailedProfileViewModel, walkLabel, driveLabel, minsLabel, awayLabel)
            }
            // Schools and transit are each added only when their list is non-null and non-empty.
            listingDetailedProfileViewModel?.listingDetail?.schools?.let { schools ->
                if (schools.isNotEmpty()) {
                    scrollToIndex++
                    item {
                        ListingSchoolsSection(schools)
                    }
                }
            }
            listingDetailedProfileViewModel?.listingDetail?.transit?.let { transit ->
                if (transit.isNotEmpty()) {
                    scrollToIndex++
                    item {
                        ListingTransitSection(transit, walkLabel, minsLabel)
                    }
                }
            }
            // Reviews appear only when showReviews is true; without them reviewSectionIndex keeps
            // its earlier value.
            if (listingDetailedProfileViewModel?.showReviews == true) {
                // Same pre-increment capture as availabilityScrollIndex. The reviews item itself
                // is at reviewSectionIndex.
                reviewSectionIndex = ++scrollToIndex
                item {
                    // Records the applied sort value after a successful composition, which stops
                    // the rating recompute above until sortedReviewsState changes again.
                    SideEffect { sortedIndex = reviewsSorted.value }
                    ListingReviewsSection(listingDetailedProfileViewModel, reviewsSorted.value, rating)
                }
            }
            // The disclaimer is always the last item.
            scrollToIndex++
            item {
                ListingDisclaimerSection(listingDetailedProfileViewModel)
            }
        }
    }

    /**
     * Draws MainActivityViewModel.screenShot, if any, under the profile screen and cropped to fill
     * it, so the area uncovered by the slide-in or a drag-down shows that image.
     */
    @Composable
    fun ShowMainScreen(homeViewModel: ListingHomeViewModel) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            val bitmap = MainActivityViewModel.screenShot
            bitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = "show screenshot of main screen",
                    modifier =
                    Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            LoadLDPScreen(homeViewModel)
        }
    }

    /**
     * Collects the share and favorite flags and pulls the footer's inputs from listingDetail, with
     * false, an empty string or null when the detail is missing.
     */
    @Composable
    fun ShowStickyFooterWithCTAButtons(isLoading: Boolean) {
        val showSharePropertyIcon by showSharePropertyIconState.collectAsState()
        val isFavoriteState by toggleFavoriteIconState.collectAsState()
        val modifier =
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
        val isTier2Listing =
            listingDetailedProfileViewModel?.listingDetail?.isTier2Listing ?: false
        val isHavingLeadEmail =
            listingDetailedProfileViewModel?.listingDetail?.hasLeadEmail() ?: false
        // A phone call is offered only for a non-empty phone number.
        val isPhoneCallEnabled = (listingDetailedProfileViewModel?.listingDetail?.phoneNumber?.length ?: 0) > 0
        val rentRange = listingDetailedProfileViewModel?.listingDetail?.rentRange ?: ""
        val bedRange = listingDetailedProfileViewModel?.listingDetail?.bedRange ?: ""
        val addressLineOne = listingDetailedProfileViewModel?.listingDetail?.address?.addressLineOne
        val addressLineTwo = listingDetailedProfileViewModel?.listingDetail?.address?.addressLineTwo
        val listingKey = listingDetailedProfileViewModel?.listingKey
        val adLevel = listingDetailedProfileViewModel?.listingDetail?.adLevel
        val allInPrice = listingDetailedProfileViewModel?.listingDetail?.allInPrice
        val leaseTerm = listingDetailedProfileViewModel?.listingDetail?.leaseTerm
        val priceRange = listingDetailedProfileViewModel?.listingDetail?.priceRange
        val isMultifamily = listingDetailedProfileViewModel?.listingDetail?.isMultifamily == true

        // Scheduling only requests tour details; the reply comes back through
        // scheduleTourLiveData, which setOnlineSchedulingObserver turns into openOnlineScheduling.
        // In onFavorite the review prompt check runs before updateFavorites, and the icon state is
        // set from isFav rather than re-read from FavoritesViewModel.
        StickyFooterWithCTAButtons(
            modifier = modifier,
            tier2Listing = isTier2Listing,
            hasLeadEmail = isHavingLeadEmail,
            hasPhone = isPhoneCallEnabled,
            rentRange = rentRange,
            bedRange = bedRange,
            onSchedule = {
                // A tour of the whole listing: no model, unit, beds or baths.
                onlineSchedulingViewModel?.getScheduleTourDetails(
                    listingKey =
                        listingDetailedProfileViewModel?.listingDetail?.listingKey!!,
                    modelKey = null,
                    modelName = null,
                    unitKey = null,
                    unitNumber = null,
                    beds = null,
                    baths = null,
                )
            },
            onLead = {
                MainActivityViewModel.openLeadFragment(
                    this,
                    supportFragmentManager,
                    listingDetailedProfileViewModel?.listingDetail,
                    profileParameters
                )
            },
            onCall = {
                MainActivityViewModel.openPhoneToMakeCall(
                    this,
                    supportFragmentManager,
                    listingDetailedProfileViewModel?.listingDetail
                )
            },
            showProgress = isLoading,
            onFavorite = { key, isFav ->
                if (!FavoritesViewModel.isFavorite(key)) {
                    // Reached when the key was not yet a favorite before this tap, because the
                    // check runs before updateFavorites.
                    inAppReviewManager?.launchReview()
                }
                MainActivityViewModel.updateFavorites(this, key)
                toggleFavoriteIconState.value = isFav
            },
            onShare = {
                MainActivityViewModel.shareUrl(this, listingDetailedProfileViewModel?.urlToShare)
            },
            onDirections = {
                MainActivityViewModel.openDirections(
                    supportFragmentManager,
                    listingDetailedProfileViewModel?.listingDetail?.address?.addressLineOne ?: "",
                    listingDetailedProfileViewModel?.listingDetail?.address?.addressLineTwo ?: ""
                )
            },
            addressLineOne = addressLineOne,
            addressLineTwo = addressLineTwo,
            showShareIcon = showSharePropertyIcon,
            listingKey = listingKey,
            isFavoriteState = isFavoriteState,
            adLevel = adLevel,
            allInPrice = allInPrice,
            leaseTerm = leaseTerm,
            priceRange = priceRange,
            isMultifamily = isMultifamily
        )
    }

    /**
     * When profileParameters.source is 4 it starts MainActivity with NEW_TASK and CLEAR_TOP, which
     * drops the activities above an existing MainActivity, instead of finishing with a result; any
     * other source sets the listing key result and finishes.
     */
    internal fun closeLDPScreen() {
        if (profileParameters?.source == 4) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            resultForScrollToPlacard()
            finish()
        }

        // Turns off the system window transition for whichever path ran, leaving the drag offset
        // as the only visible motion.
        overridePendingTransition(0, 0)
    }

    /**
     * Builds the About section's input; the name falls back to the first address line and then to
     * an empty string, and a missing type, description or feature list becomes ListingType.None,
     * empty text or an empty list.
     */
    internal fun prepareAboutSectionData(): AboutSectionDetails {
        val name = listingDetailedProfileViewModel?.listingDetail?.name
            ?: listingDetailedProfileViewModel?.listingDetail?.address?.addressLineOne
            ?: ""

        val listingType =
            listingDetailedProfileViewModel?.listingDetail?.listingType ?: ListingType.None
        val listingDescription =
            listingDetailedProfileViewModel?.listingDetail?.listingDescription ?: ""
        val uniqueFeatures = listingDetailedProfileViewModel?.listingDetail?.uniqueFeatures ?: emptyList()

        return AboutSectionDetails(
            title = getString(R.string.about),
            subtitle = name,
            description = listingDescription,
            features = uniqueFeatures,
            listingType = listingType,
            featureTitle = getString(R.string.listing_profile_unique_features)
        )
    }

    /**
     * Returns RESULT_OK with the listing key under "listing_key"; the extra holds null when the
     * view model has no key.
     */
    private fun resultForScrollToPlacard() {
        val data = Intent()
        data.putExtra("listing_key", listingDetailedProfileViewModel?.listingKey)
        setResult(RESULT_OK, data)
    }

    /**
     * Seeds a fresh ListingDetail from the selected search result's placard so the name, address,
     * image, ad level, company and favorite state are there before loadData returns. It runs on
     * every onCreate and replaces whatever detail the view model holds; with no result item it
     * returns and changes nothing.
     */
    private fun setInitState() {
        if (MainActivityViewModel.resultListItem == null) {
            return
        }
        listingDetailedProfileViewModel?.listingDetail = ListingDetail()
        listingDetailedProfileViewModel?.listingDetail?.listingKey =
            MainActivityViewModel.resultListItem?.listingKey

        listingDetailedProfileViewModel?.listingDetail?.name =
            MainActivityViewModel.resultListItem?.placard?.propertyName
        listingDetailedProfileViewModel?.listingDetail?.address = ListingDetailAddress()
        listingDetailedProfileViewModel?.listingDetail?.address?.addressLineOne =
            MainActivityViewModel.resultListItem?.placard?.listingAddress?.addressLineOne
        listingDetailedProfileViewModel?.listingDetail?.address?.addressLineTwo =
            MainActivityViewModel.resultListItem?.placard?.listingAddress?.addressLineTwo
        listingDetailedProfileViewModel?.companyName =
            MainActivityViewModel.resultListItem?.placard?.propertyManager?.name ?: ""
        listingDetailedProfileViewModel?.listingDetail?.mainImageUrl =
            MainActivityViewModel.resultListItem?.placard?.primaryImage?.uri
        listingDetailedProfileViewModel?.listingDetail?.adLevel = MainActivityViewModel.resultListItem?.placard?.adType
        // A missing listing key is looked up as an empty string.
        toggleFavoriteIconState.value = FavoritesViewModel.isFavorite(listingDetailedProfileViewModel?.listingDetail?.listingKey ?: "")
    }

    /**
     * Each LiveData value is copied into its flow inside launchWhenResumed, so an update that
     * arrives while the activity is paused waits until it resumes.
     */
    private fun setObservers() {
        listingDetailedProfileViewModel?.loadProgressLiveData?.observe(this) {
            lifecycleScope.launchWhenResumed {
                loadProgressState.value = it
            }
        }
        listingDetailedProfileViewModel?.sharePropertyIconLiveData?.observe(this) {
            lifecycleScope.launchWhenResumed {
                showSharePropertyIconState.value = it
            }
        }
        listingDetailedProfileViewModel?.companyLogoLiveData?.observe(this) {
            lifecycleScope.launchWhenResumed {
                companyLogoState.value = it
            }
        }
        listingDetailedProfileViewModel?.sortedReviewsIconLiveData?.observe(this) {
            lifecycleScope.launchWhenResumed {
                sortedReviewsState.value = it
            }
        }
        // Starts the view model with the profile parameters after the four observers above are
        // attached.
        listingDetailedProfileViewModel?.initViewModel(this, profileParameters)
        // Favorite changes made anywhere arrive as a key and flag pair; only a pair whose key
        // matches this listing updates the heart.
        FavoritesViewModel.favoriteHeartChanged.observe(this) {
            if (listingDetailedProfileViewModel?.listingDetail?.listingKey == it.first) {
                toggleFavoriteIconState.value = it.second
            }
        }
        setOnlineSchedulingObserver()
    }

    /**
     * The scheduling view model is created directly rather than through ViewModelProvider, so it
     * lives only as long as this activity instance. Each reply opens the scheduler and hides the
     * share icon.
     */
    private fun setOnlineSchedulingObserver() {
        onlineSchedulingViewModel = OnlineSchedulingViewModel()
        onlineSchedulingViewModel?.scheduleTourLiveData?.observe(this) {
            lifecycleScope.launchWhenResumed {
                openOnlineScheduling(it)
                showSharePropertyIconState.value = false
            }
        }
    }

    /**
     * Sets the listing key result before the default handling finishes the activity.
     */
    override fun onBackPressed() {
        resultForScrollToPlacard()
        super.onBackPressed()
    }

    /**
     * Steps run in a fixed order: parameters must exist, the view model must exist before
     * setInitState seeds it, and the seeded detail is in place before the observers and first
     * composition read it; loadData runs last, followed by the label strings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null result finishes the activity and returns before any view model or content is
        // created.
        profileParameters =
            MainActivityViewModel.getDataHolder("key_listing_profile_params") as ListingProfileParameters?
        if (profileParameters == null) {
            finish()
            return
        }

        inAppReviewManager = InAppReviewManager(this)
        listingDetailedProfileViewModel =
            ViewModelProvider(this)[ListingDetailedProfileViewModel::class.java]

        setInitState()
        setObservers()

        setContent {
            // Scoped to ApartmentsApp.instance, so this view model is shared at application level
            // rather than tied to this activity.
            val homeViewModel = koinViewModel<ListingHomeViewModel>(viewModelStoreOwner = ApartmentsApp.instance)
            val isLoading = listingDetailedProfileViewModel
                ?.loadProgressLiveData?.observeAsState()?.value
            // Sends a new listing event each time the loading value changes, including its first
            // value, which may be null before the LiveData emits.
            LaunchedEffect(isLoading) {
                sendNewListingEvent(homeViewModel, isLoading)
            }
            val feeDisclaimer = listingDetailedProfileViewModel
                ?.propertyFeeDisclaimerLiveData?.observeAsState()?.value
            // The fee disclaimer event is sent only for a non-empty value.
            LaunchedEffect(feeDisclaimer) {
                if (!feeDisclaimer.isNullOrEmpty()) {
                    sendPropertyFeeDisclaimerEvent(homeViewModel, feeDisclaimer)
                }
            }
            CoStarTheme {
                ShowMainScreen(homeViewModel)
            }
        }
        // Turns off fitsSystemWindows on the Compose root so it draws under the system bars; the
        // composables add status and navigation bar padding themselves.
        findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.fitsSystemWindows = false

        // The second argument is true when no search result item was passed in.
        listingDetailedProfileViewModel?.loadData(
            savedInstanceState,
            MainActivityViewModel.resultListItem == null
        )

        awayLabel = getString(R.string.away)
        minsLabel = getString(R.string.mins)
        walkLabel = getString(R.string.walk)
        driveLabel = getString(R.string.drive)
    }

    /**
     * Called by the school card map window adapter with the tapped number.
     */
    override fun onPhoneNumberClick(phoneNumber: String) {
        NavigationUtility.makePhoneCall(this, null, phoneNumber)
    }

    /**
     * The two address lines joined by ", " for the map apps and the clipboard; a missing line is
     * left out.
     */
    private fun fullAddress(): String =
        listOfNotNull(
            listingDetailedProfileViewModel?.listingDetail?.address?.addressLineOne,
            listingDetailedProfileViewModel?.listingDetail?.address?.addressLineTwo,
        ).filter { it.isNotBlank() }.joinToString(", ")

    /**
     * Shortcut to the view model's detail; null when either is missing.
     */
    fun getListingDetail(): ListingDetail? {
        return listingDetailedProfileViewModel?.listingDetail
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it finds an Activity; returns null when
 * it reaches a context that is neither, such as the application's base context.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
