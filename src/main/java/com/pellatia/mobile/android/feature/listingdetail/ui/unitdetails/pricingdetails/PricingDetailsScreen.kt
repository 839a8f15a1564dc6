/*
 * Builds the pricing calculator screen and its list sections in Compose. PricingDetailsScreen
 * reads the view model's state on each composition, finds the selected unit, and feeds both the
 * bottom action bar and the list content from it. User choices go back to the view model as events
 * through onEventSent. Navigation requested in state is carried out by a keyed effect and then
 * acknowledged. The LazyListScope extensions add items in a fixed order (choices, special offer,
 * recurring charges, one-time charges, disclaimer), and ChoiceRow draws the selectable rows, each
 * option keyed by an integer value.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.BottomCtaBarScaffold
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.WithCtas
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeDueAt
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.mobile.android.feature.common.hasValidApplyUrl
import com.pellatia.shared.models.listing.unit.LeaseTermData
import com.pellatia.shared.models.listing.unit.LeaseTermDetails
import com.pellatia.shared.models.listing.unit.validOptions
import com.pellatia.sharedcompose.ui.components.InfoBottomSheet
import com.pellatia.sharedcompose.ui.components.TableCellHeader
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.textLink
import com.pellatia.sharedcompose.ui.theme.white
import java.time.OffsetDateTime

/**
 * The cost calculator of one unit: the unit picker, lease term and move-in date, then the monthly
 * and one-time charges, with tour, call and apply or message in the bottom bar. Navigation asked
 * for by the view model is handed to the callbacks and then marked handled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PricingDetailsScreen(
    pricingDetailsViewModel: PricingDetailsViewModel,
    onNavigateToUnitApply: (String?, String?, Boolean, Boolean) -> Unit,
    onApplyClick: (String) -> Unit,
    onPhoneClick: (String?) -> Unit,
    onBackClick: (User) -> Unit,
    onSendMessageClick: (String?, String?, String?, String?, String?, String?) -> Unit,
    onScheduleTourClick: (String, String, String, String, String, String) -> Unit,
) {
    val context = LocalContext.current
    val state = pricingDetailsViewModel.uiState.value
    // All user actions funnel through this one lambda, so the view model is the single owner of
    // selections and navigation.
    val onEventSent: (PricingDetailsContract.Event) -> Unit = { pricingDetailsViewModel.setEvent(it) }
    // The unit is null when no available unit matches currentUnit; beds and baths then become
    // empty strings for the tour, and apply is hidden.
    val unit = state.availableUnits.firstOrNull { it.unitKey == state.currentUnit }
    // The unit sheet's visibility is local UI state kept across recompositions; the view model
    // does not know about it.
    var showUnitSheet by remember { mutableStateOf(false) }

    // Keyed on the navigation value, so the effect restarts only when a different navigation is
    // requested.
    LaunchedEffect(state.navigationState) {
        // NavigateBack prefers the user carried in the navigation and falls back to the state's
        // user; with neither, nothing is called.
        when (val navigation = state.navigationState) {
            is PricingDetailsContract.NavigationState.NavigateBack ->
                (navigation.user ?: state.user)?.let(onBackClick)
            is PricingDetailsContract.NavigationState.NavigateToUnitApply ->
                onNavigateToUnitApply(
                    navigation.unitKey,
                    navigation.unitNumber,
                    navigation.isSpecialityEnabled,
                    navigation.hasUserCredit,
                )
            is PricingDetailsContract.NavigationState.NavigateToOnlineLeasing -> onApplyClick(navigation.unitKey)
            is PricingDetailsContract.NavigationState.NavigateToExternalApply ->
                navigation.url?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            is PricingDetailsContract.NavigationState.NavigateToTour ->
                onScheduleTourClick(
                    navigation.modelKey.orEmpty(),
                    navigation.modelName.orEmpty(),
                    navigation.unitKey.orEmpty(),
                    navigation.unitNumber.orEmpty(),
                    unit?.beds.orEmpty(),
                    unit?.baths.orEmpty(),
                )
            // None leaves without acknowledging, so an idle state sends no event back.
            PricingDetailsContract.NavigationState.None -> return@LaunchedEffect
        }
        // Each branch except None falls through to here, even when it did nothing (no user, or no
        // URL), so the request is always marked handled.
        onEventSent(PricingDetailsContract.Event.OnNavigationHandled)
    }

    // The CTAs in state are spread into varargs, and the lambda receives the bar state that the
    // effects below update.
    WithCtas(*state.ctas) { ctaBarState ->
        // The bar's unit actions and the totals follow the selected unit and the calculation.
        LaunchedEffect(unit, state.pricingCalculationData) {
            addPricingDetailsTourCta(unit, ctaBarState, onEventSent)
            addPricingDetailsMessageCta(unit, ctaBarState, onSendMessageClick)
            // Apply shows only with a non-null unit that has a valid apply URL or has apply-now
            // enabled; a null unit gives false.
            addPricingDetailsApplyCta(
                shouldShowApply = unit?.hasValidApplyUrl() == true || unit?.applyNowEnabled == true,
                ctaBarState = ctaBarState,
                onEventSent = onEventSent,
            )
            // The due totals are refreshed after the three unit actions, from the same calculation
            // data that keys this effect.
            updatePricingDueOverview(state.pricingCalculationData, ctaBarState)
        }
        BottomCtaBarScaffold(bottomBarState = ctaBarState) {
            // PricingDetailsContentLambda returns a composable, which the trailing call invokes at
            // once.
            PricingDetailsContentLambda(
                onEventSent = onEventSent,
                user = state.user,
                priceDetailsState = state.priceDetailsState,
                maxApplicant = state.maxApplicant ?: 1,
                pricingCalculationData = state.pricingCalculationData,
                leaseTermDetails = state.leaseTermDetails,
                specialOffer = state.specialOffer,
                managementCompany = state.managementCompany,
                propertyFeeDisclaimer = null,
                locationState = state.locationState,
                availableUnitMap = state.availableUnitMap,
                unit = unit,
                listingName = state.listingOverview?.name,
                onChangeUnitClicked = { showUnitSheet = true },
            )()
        }
    }

    // The unit sheet is open while the local flag is set; dismissing it clears the flag.
    if (showUnitSheet) {
        ModalBottomSheet(onDismissRequest = { showUnitSheet = false }) {
            UnitSelectionSheet(
                groupedUnits = state.availableUnitMap,
                selectedUnitId = state.currentUnit,
                onUnitSelected = { selected ->
                    showUnitSheet = false
                    onEventSent(PricingDetailsContract.Event.OnUnitChanged(selected.unitKey))
                },
                showNavigationArrow = false,
            )
        }
    }

    // The info sheet is driven by view model state: it shows while pricingInfoData is non-null,
    // and dismissal sends null to close it.
    state.pricingInfoData?.let { info ->
        ModalBottomSheet(onDismissRequest = { onEventSent(PricingDetailsContract.Event.OnPriceInfoDataUpdated(null)) }) {
            InfoBottomSheet(data = info)
        }
    }
}

/**
 * The selected unit at the top of the calculator, with a link to pick another unit.
 */
@Composable
fun UnitPickerHeader(
    unitNumber: String,
    floorPlanName: String,
    unitArea: String,
    propertyName: String,
    onChangeUnitSelected: () -> Unit,
) {
    // Padding before the border sits outside it as a 16 dp top gap; the padding after it insets
    // the content by 16 dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .border(1.dp, borderDefault, RoundedCornerShape(4.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column the remaining width, which keeps the change link at the
        // end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = unitNumber, style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold))
            // Empty parts are dropped before joining, so a plan "A1" with area "750 sq ft" reads
            // "A1 • 750 sq ft", while an empty plan name leaves just "750 sq ft" with no
            // separator.
            Text(text = listOf(floorPlanName, unitArea).filter { it.isNotEmpty() }.joinToString(" • "))
            Text(text = propertyName, style = MaterialTheme.typography.body2.copy(color = textDefaultLight))
        }
        Text(
            text = stringResource(R.string.pricing_details_change_unit),
            modifier = Modifier.clickable { onChangeUnitSelected() },
            style = MaterialTheme.typography.body2.copy(color = textLink, fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * The price disclaimer that closes the calculator's list.
 */
@Composable
fun PricingDetailsLazyListDisclaimer() {
    Text(
        text = stringResource(id = R.string.pricing_details_price_disclaimer),
        style = MaterialTheme.typography.body1.copy(
            color = textDefaultLight,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 16.dp)
    )
}

/**
 * The price of each lease term as a two-column table under a title.
 */
fun LazyListScope.leaseTermTable(leaseTermDetails: List<LeaseTermData?>) {
    // Items are added in order: spacer, title, header row, one row per lease term, then the
    // disclaimer.
    item { Spacer(modifier = Modifier.height(16.dp)) }
    item {
        Text(
            text = stringResource(id = R.string.pricing_details_price_by_lease_term_text),
            style = MaterialTheme.typography.h5.copy(
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }
    // height(IntrinsicSize.Min) bounds the row to its tallest cell, so the divider's fillMaxHeight
    // matches the header height.
    item {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(greenAvacado, RoundedCornerShape(4.dp))
                .border(1.dp, borderDefault, RoundedCornerShape(4.dp))) {
            TableCellHeader(stringResource(R.string.pricing_details_lease_term_text),
                1F,
                TextAlign.Center,
                style = MaterialTheme.typography.subtitle1.copy(
                    color = white,
                    fontWeight = FontWeight.Medium
                ))
            Divider(color = borderDefault,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp))
            TableCellHeader(stringResource(R.string.pricing_details_price_text),
                1F,
                TextAlign.Center,
                style = MaterialTheme.typography.subtitle1.copy(
                    color = white,
                    fontWeight = FontWeight.Medium
                ))
        }
    }
    // LeaseTermRow returns a composable that is invoked at once for each entry.
    items(leaseTermDetails) { term -> LeaseTermRow(term)() }
    item { PricingDetailsLazyListDisclaimer() }
}

/**
 * Applicants, lease term and the move-in dates offered for the chosen term.
 */
fun LazyListScope.leaseSelectionAndCalendarView(
    maxApplicants: Int,
    pricingCalculationData: PricingDetailsContract.PricingCalculationData,
    leaseTermDetails: LeaseTermDetails?,
    onEventSent: (PricingDetailsContract.Event) -> Unit,
) {
    item {
        ChoiceRow(
            title = stringResource(R.string.pricing_details_applicants_title),
            options = (1..maxApplicants.coerceAtLeast(1)).map { it to it.toString() },
            selected = pricingCalculationData.selectedApplicants,
            onSelected = { onEventSent(PricingDetailsContract.Event.OnApplicantSelected(it)) },
        )
    }
    item {
        // Null entries and null terms are dropped, and duplicates are removed while keeping
        // first-appearance order; each label is the month plural with the count as its argument.
        val terms = leaseTermDetails?.moveInData?.mapNotNull { it?.leaseTerm }.orEmpty().distinct()
        ChoiceRow(
            title = stringResource(R.string.pricing_details_lease_term_text),
            options = terms.map { it to pluralStringResource(R.plurals.pricing_details_num_of_month_text, it, it) },
            selected = pricingCalculationData.selectedLeaseTerm,
            onSelected = { onEventSent(PricingDetailsContract.Event.OnLeaseTermSelected(it)) },
        )
    }
    item {
        // Only the first move-in entry whose term equals the selected term is used; with no match
        // the null value is passed on to validOptions.
        val moveInData = leaseTermDetails?.moveInData
            ?.firstOrNull { it?.leaseTerm == pricingCalculationData.selectedLeaseTerm }
        val options = moveInData.validOptions
        val selected = pricingCalculationData.selectedMoveInData
        ChoiceRow(
            title = stringResource(R.string.pricing_details_movein_date),
            options = options.mapIndexedNotNull { index, option ->
                val date = option.startDate?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }
                // The label is month/day/year without zero padding, so day 5 of month 3 in year Y
                // reads "3/5/Y".
                date?.let { index to "${it.monthValue}/${it.dayOfMonth}/${it.year}" }
            },
            selected = options.indexOfFirst { option ->
                val date = option.startDate?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }
                // When nothing is selected, the first comparison with null is false and
                // short-circuits, so the later selected.month is only reached with a non-null
                // selection.
                date != null && date.dayOfMonth == selected?.day && date.monthValue == selected.month &&
                    date.year == selected.year
            }.takeIf { it >= 0 },
            onSelected = { index ->
                val option = options[index]
                val date = OffsetDateTime.parse(option.startDate)
                onEventSent(
                    PricingDetailsContract.Event.OnMoveInDateSelected(
                        date.dayOfMonth,
                        date.monthValue,
                        date.year,
                        option.rent?.toString().orEmpty(),
                        option.currency.orEmpty(),
                    )
                )
            },
        )
    }
}

/**
 * Lease choices again, then what is due monthly and once: the recurring charges by frequency and
 * the one-time charges at application, move-in and move-out.
 */
fun LazyListScope.moveInDateAndFeeSummaryView(
    maxApplicants: Int,
    pricingCalculationData: PricingDetailsContract.PricingCalculationData,
    leaseTermDetails: LeaseTermDetails?,
    specialOffer: com.pellatia.shared.models.listing.ListingDetailSpecialOffer?,
    managementCompanyDays: Int?,
    propertyFeeDisclaimer: String?,
    locationState: String?,
    onEventSent: (PricingDetailsContract.Event) -> Unit,
) {
    // The lease choices and move-in dates come first, so this view repeats them above the fee
    // summary.
    leaseSelectionAndCalendarView(maxApplicants, pricingCalculationData, leaseTermDetails, onEventSent)
    // The special offer is shown only with a non-empty header; a non-null body is added on the
    // next line.
    specialOffer?.header?.takeIf { it.isNotEmpty() }?.let { header ->
        item {
            Text(
                text = listOfNotNull(header, specialOffer.body).joinToString("\n"),
                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Medium),
            )
        }
    }
    // Only monthly, quarterly and annual recurring sections are added here, in that order.
    listOf(FeeFrequency.Monthly, FeeFrequency.Quarterly, FeeFrequency.Annually).forEach { frequency ->
        item {
            val strings = RecurringChargeStringsFactory(frequency)
            RecurringChargesForFrequency(pricingCalculationData.toRecurringChargeSubSectionData(frequency, strings))
        }
    }
    // Each pair maps a title resource to its due point, giving application, move-in and move-out
    // sections in that order.
    listOf(
        R.string.pricing_details_due_at_application to FeeDueAt.Application,
        R.string.pricing_details_due_at_move_in to FeeDueAt.MoveIn,
        R.string.pricing_details_due_at_move_out to FeeDueAt.MoveOut,
    ).forEach { (title, dueAt) ->
        item {
            OneTimeChargesSection(pricingCalculationData.toOneTimeChargeSectionData(stringResource(title), dueAt))
        }
    }
    // The disclaimer block is added only for a non-empty text, under its fixed heading.
    propertyFeeDisclaimer?.takeIf { it.isNotEmpty() }?.let { disclaimer ->
        item {
            Column {
                Text(
                    text = stringResource(R.string.pricing_details_property_fee_disclaimer),
                    style = MaterialTheme.typography.subtitle2,
                )
                Text(text = disclaimer, style = MaterialTheme.typography.caption)
            }
        }
    }
}

/**
 * The title of the recurring charges of one frequency, for example "Monthly Charges".
 */
@Composable
fun getTitleForRecurringChargesSubSection(frequency: FeeFrequency): String =
    stringResource(
        when (frequency) {
            // Frequencies not listed here fall to the "other" title.
            FeeFrequency.Monthly -> R.string.pricing_details_recurring_monthly_title
            FeeFrequency.Quarterly -> R.string.pricing_details_recurring_quarterly_title
            FeeFrequency.Annually -> R.string.pricing_details_recurring_annually_title
            FeeFrequency.Weekly -> R.string.pricing_details_recurring_weekly_title
            FeeFrequency.Daily -> R.string.pricing_details_recurring_daily_title
            else -> R.string.pricing_details_recurring_other_title
        }
    )

/**
 * A titled row of choices; the selected one is underlined in the link colour.
 */
@Composable
private fun ChoiceRow(
    title: String,
    options: List<Pair<Int, String>>,
    selected: Int?,
    onSelected: (Int) -> Unit,
) {
    // With no options the whole row, title included, is skipped.
    if (options.isEmpty()) return
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        Text(text = title, style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(top = 8.dp)) {
            options.forEach { (value, label) ->
                val isSelected = value == selected
                Text(
                    text = label,
                    modifier = Modifier
                        .border(1.dp, if (isSelected) textLink else borderDefault, RoundedCornerShape(4.dp))
                        .clickable { onSelected(value) }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.body2.copy(
                        color = if (isSelected) textLink else textDefaultLight,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    ),
                )
            }
        }
    }
}
