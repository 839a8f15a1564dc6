/*
 * Hosts the listing-detail feature: it turns the requested entry point into a start destination
 * for the nav host, shows a spinner while a listing-bound graph waits for the listing, and then
 * runs the nav host with a shared CTA bar state. Bottom CTA bar clicks are routed to the caller's
 * tour, message and call callbacks. Whenever the sheet state from the caller is anything but None,
 * a modal sheet shows the apply form or an error message. Every dismissal goes back through
 * onHideBottomSheet, so the caller decides when the sheet closes.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.compose.rememberNavController

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.model.MessageCta
import com.pellatia.mobile.android.feature.listingdetail.model.StandardCta
import com.pellatia.mobile.android.feature.listingdetail.model.TourCta
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.nav.ListingDetailDestination
import com.pellatia.mobile.android.feature.listingdetail.ui.ListingDetailNavHost
import com.pellatia.mobile.android.feature.listingdetail.ui.LocalBottomCtaBarState
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyUnitBottomSheet
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.rememberBottomCtaBarState
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.sharedcompose.ui.components.ErrorBottomSheet

/**
 * The listingDetail argument may be null; it stays null while loading. The callbacks that take
 * several Strings are handed to the nav host or the sheet unchanged, so their argument order is
 * defined there, not here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ListingDetailHome(
    listingDetail: ListingDetail?,
    start: ListingDetailStart,
    listingBottomSheetState: ListingHomeContract.ListingHomeBottomSheet,
    onTourClick: () -> Unit,
    onMessageClick: () -> Unit,
    onCallClick: () -> Unit,
    onExit: () -> Unit,
    onUnitApplyClick: (String, String, Boolean, Boolean) -> Unit,
    onSendMessageClick: (String, String, String, String, String, String) -> Unit,
    onTourWithParamsClick: (String, String, String, String, String, String) -> Unit,
    onHideBottomSheet: () -> Unit,
) {
    val navController = rememberNavController()
    // With skipPartiallyExpanded set, the sheet opens straight to full height, with no
    // half-expanded stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on listingBottomSheetState, so the flag is rebuilt whenever the caller sends a new
    // sheet state: ErrorSheet gives true and None gives false.
    var showBottomSheet by remember(listingBottomSheetState) {
        mutableStateOf(listingBottomSheetState != ListingHomeContract.ListingHomeBottomSheet.None)
    }

    // A floor-plan tour CTA calls the same onTourClick as the standard Tour CTA, so both open the
    // same tour flow.
    val bottomCtaBarState =
        rememberBottomCtaBarState(onCtaClick = { cta ->
            when (cta) {
                is StandardCta.Tour -> {
                    onTourClick()
                }

                is StandardCta.Message -> {
                    onMessageClick()
                }

                is StandardCta.Call -> {
                    onCallClick()
                }

                is TourCta.FloorPlan -> {
                    onTourClick()
                }

                // Unit tour and message CTAs are not handled here
                is TourCta.Unit, is MessageCta.FloorPlan, is MessageCta.Unit -> {}
            }
        })

    // Each ListingDetailStart case maps to exactly one graph, and only the cost calculator derives
    // extra data from the listing.
    val initialDestination = when (start) {
        is ListingDetailStart.Main ->
            ListingDetailDestination.MainGraph(
                modelKey = start.modelKey
            )

        is ListingDetailStart.UnitDetails ->
            ListingDetailDestination.UnitDetailsGraph(
                unitKey = start.unitKey,
                selected = start.initialTab,
                modelKey = start.modelKey
            )

        is ListingDetailStart.Media ->
            ListingDetailDestination.MediaGraph(
                user = start.user,
                title = start.title,
                initialMediaCategory = start.initialMediaCategory
            )

        is ListingDetailStart.CostCalculator -> {
            val user = start.user
            // A null listing or a null grid gives an empty list, and rows whose details are null
            // add no rental rows.
            val grid = listingDetail?.unitMixGrid ?: emptyList()
            val allRentalRows = grid.flatMap { it.details ?: emptyList() }

            // For a User.Unit, the user's own key is taken even if no row carries it; any other
            // user gets the first row that has a unit key, or null if none does.
            val closestUnitKey: String? = when (user) {
                is User.Unit -> user.key
                else -> {
                    allRentalRows.firstNotNullOfOrNull { it.unitKey }
                }
            }

            // Example: the rows are (unit null, model A), (unit U2, model null) and (unit U3,
            // model B). Unit U2 matches the second row, whose model is null, so the first non-null
            // model, A, is used instead.
            val closestModelKey = if (closestUnitKey != null) {
                val matchingRow = allRentalRows.find { it.unitKey == closestUnitKey }
                matchingRow?.modelKey ?: allRentalRows.firstNotNullOfOrNull { it.modelKey }
            } else {
                allRentalRows.firstNotNullOfOrNull { it.modelKey }
            }

            // Both keys can still be null when the loaded listing has no unit-mix rows.
            ListingDetailDestination.UnitPricingDetailsGraph(
                user = start.user,
                currentPlan = closestModelKey,
                currentUnit = closestUnitKey
            )
        }

        is ListingDetailStart.VirtualTour ->
            ListingDetailDestination.VirtualTourGraph(
                user = start.user,
                uri = start.url,
                isExterior = start.isExterior
            )
    }

    // Screens inside the nav host read the CTA bar state from here, so clicks on their bar go
    // through the handler above.
    // The listing, unit and pricing graphs exist only once the listing is known, so a start on one
    // of them waits for it.
    val needsDetail = initialDestination is ListingDetailDestination.MainGraph ||
        initialDestination is ListingDetailDestination.UnitDetailsGraph ||
        initialDestination is ListingDetailDestination.UnitPricingDetailsGraph
    // A Media or VirtualTour start skips the spinner and passes a possibly null detail to the
    // host. A Main start with no listing spins until a later recomposition brings the listing. The
    // nav controller is remembered above this branch, so the host gets the same controller once
    // loading ends.
    if (listingDetail == null && needsDetail) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else CompositionLocalProvider(
        LocalBottomCtaBarState provides bottomCtaBarState
    ) {
        // onTourWithParamsClick becomes the host's onTourClick; it is separate from the
        // parameterless onTourClick used by the CTA bar.
        ListingDetailNavHost(
            detail = listingDetail,
            navController = navController,
            startDestination = initialDestination,
            onUnitApplyClick = onUnitApplyClick,
            onSendMessageClick = onSendMessageClick,
            onTourClick = onTourWithParamsClick,
            onExit = onExit
        )
    }

    // This check sits outside the loading branch, so the sheet can open while the spinner is still
    // showing.
    if (showBottomSheet) {
        // Swiping the sheet away or tapping its scrim only notifies the caller; the sheet stays
        // composed until the caller sends a state that makes showBottomSheet false.
        ModalBottomSheet(
            onDismissRequest = {
                onHideBottomSheet()
            },
            sheetState = bottomSheetState
        ) {
            // Any other state, such as None, adds no content, but None also keeps the sheet
            // closed.
            when (listingBottomSheetState) {
                is ListingHomeContract.ListingHomeBottomSheet.ApplyLeadFormSheet -> {
                    // With no listing the listing key is passed as an empty string, and with no
                    // selected unit the unit number is an empty string too.
                    ApplyUnitBottomSheet(
                        listingKey = listingDetail?.listingKey.orEmpty(),
                        unitNumber = listingBottomSheetState.selectedUnitNumber ?: "",
                        unitKey = listingBottomSheetState.selectedUnitKey,
                        modelKey = listingBottomSheetState.selectedModelKey,
                        modelName = listingBottomSheetState.selectedModelName,
                        speciality = listingDetail?.specialties,
                        isSpecialityEnabled = listingBottomSheetState.isSpecialityEnabled,
                        hasCredit = listingBottomSheetState.hasCredit,
                        applyUrl = listingBottomSheetState.applyUrl,
                        beds = listingBottomSheetState.selectedUnitBeds,
                        baths = listingBottomSheetState.selectedUnitBaths,
                        onDismiss = { onHideBottomSheet() }
                    )
                }

                ListingHomeContract.ListingHomeBottomSheet.ErrorSheet -> {
                    // Text comes from string resources, and its OK button closes the sheet through
                    // the same callback as dismissal.
                    ErrorBottomSheet(
                        title = R.string.apply_form_error_title,
                        message = R.string.apply_form_error_sub_title,
                        button = R.string.apply_form_error_btn_ok,
                        onClick = { onHideBottomSheet() },
                    )
                }

                else -> {}
            }
        }
    }
}
