/*
 * Builds the pricing details screen as a composable function object: the constructor captures all
 * state and callbacks, and invoke lays out a full-size column with a top bar above a padded lazy
 * list. The list always starts with a unit picker item and ends with a disclaimer item. Between
 * them, priceDetailsState picks which section builder adds its items. onEventSent serves the back
 * button and is also passed to the lease selection and summary sections, so events from those go
 * through the same callback.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.formatAreaDisplay
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.ListingDetailTopAppBar
import com.pellatia.shared.models.listing.ListingDetailSpecialOffer
import com.pellatia.shared.models.listing.unit.LeaseTermDetails

// Pricing details content: top app bar above a lazy list whose body depends on the price details state
internal class PricingDetailsContentLambda(
    private val onEventSent: (PricingDetailsContract.Event) -> Unit,
    private val user: User?,
    private val priceDetailsState: PricingDetailsContract.PriceDetailsState,
    private val maxApplicant: Int,
    private val pricingCalculationData: PricingDetailsContract.PricingCalculationData,
    private val leaseTermDetails: LeaseTermDetails?,
    private val specialOffer: ListingDetailSpecialOffer?,
    private val managementCompany: Int?,
    private val propertyFeeDisclaimer: String?,
    private val locationState: String?,
    private val availableUnitMap: Map<String, List<UnitDetails>>,
    private val unit: UnitDetails?,
    private val listingName: String?,
    private val onChangeUnitClicked: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back clicks send OnBackClicked carrying the captured user, which may be null.
            ListingDetailTopAppBar(
                onBackClick = { onEventSent(PricingDetailsContract.Event.OnBackClicked(user = user)) },
                title = stringResource(R.string.cost_calculator_text)
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The item is always added; only its content depends on the map, so the disclaimer
                // is never the first item.
                item {
                    if (availableUnitMap.isNotEmpty()) { // show the unit picker only when the available map is not empty
                        // Missing values fall back to empty strings. floorPlanName tries
                        // modelName, then unitNumber: a unit with a null modelName and unitNumber
                        // "204" shows "204". unitArea is empty when either unit or its area is
                        // null.
                        UnitPickerHeader(
                            unitNumber = stringResource(R.string.unit_number, unit?.unitNumber ?: ""),
                            floorPlanName = unit?.modelName ?: unit?.unitNumber ?: "",
                            unitArea = unit?.area?.formatAreaDisplay() ?: "",
                            propertyName = listingName ?: "",
                            onChangeUnitSelected = onChangeUnitClicked
                        )
                    }
                }

                // Each branch calls a LazyListScope builder that adds its own items between the
                // picker and the disclaimer.
                when (priceDetailsState) {
                    PricingDetailsContract.PriceDetailsState.LeaseSelectionAndCalendarView ->
                        leaseSelectionAndCalendarView(
                            maxApplicants = maxApplicant,
                            pricingCalculationData = pricingCalculationData,
                            leaseTermDetails = leaseTermDetails,
                            onEventSent = onEventSent
                        )

                    // The table appears only when both leaseTermDetails and its leaseTermData are
                    // non-null. Otherwise this state adds nothing, and the screen shows just the
                    // picker item and the disclaimer.
                    PricingDetailsContract.PriceDetailsState.LeaseTermTableView -> leaseTermDetails?.leaseTermData?.let {
                        leaseTermTable(leaseTermDetails = it)
                    }

                    // managementCompany is passed through unchanged as managementCompanyDays,
                    // together with the optional offer, disclaimer and location values.
                    PricingDetailsContract.PriceDetailsState.MoveInDateAndFeeSummaryView ->
                        moveInDateAndFeeSummaryView(
                            maxApplicants = maxApplicant,
                            pricingCalculationData = pricingCalculationData,
                            leaseTermDetails = leaseTermDetails,
                            specialOffer = specialOffer,
                            managementCompanyDays = managementCompany,
                            propertyFeeDisclaimer = propertyFeeDisclaimer,
                            locationState = locationState,
                            onEventSent = onEventSent
                        )

                    // No section items are added, so only the picker item and the disclaimer
                    // remain.
                    PricingDetailsContract.PriceDetailsState.DataNotAvailable -> Unit
                }
                // The disclaimer is added last in every state.
                item { PricingDetailsLazyListDisclaimer() }
            }
        }
    }
}
