/*
 * Builds the pricing tab of a unit or model detail as one lazy column, whose items depend on the
 * price-details state. Selection changes (applicants, lease term, move-in date, option counters,
 * add-on check boxes) leave only as events through onEventSent. The composables in this file read
 * pricingCalculationData and never change it, so new prices show only after the caller passes
 * updated data back in. Open and closed flags for the calendar and the fee sections are remembered
 * here and shared among the items. Taps on a fee's info icon become an InfoSheetData that is
 * handed to onShowInfoSheet.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsLazyListDisclaimer
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.TitledPriceItems
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.addIfNotZero
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeDueAt
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.currencyCode
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.shared.models.listing.Fee
import com.pellatia.shared.models.listing.ListingDetailSpecialOffer
import com.pellatia.shared.models.listing.unit.LeaseTermDetails
import com.pellatia.shared.models.listing.unit.MoveInData
import com.pellatia.shared.models.listing.unit.validOptions
import com.pellatia.sharedcompose.ui.components.InfoSheetData
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.textLink

/**
 * The pricing tab of a unit: the lease-term table, or the lease and move-in selection, or the full
 * fee summary, as [priceDetailsState] says. A fee's info icon opens its comments in the info sheet.
 */
@Composable
fun PricingDetailsTab(
    leaseTermDetails: LeaseTermDetails?,
    specialOffer: ListingDetailSpecialOffer?,
    locationState: String?,
    priceDetailsState: UnitOrModelDetailContact.PriceDetailsState,
    pricingCalculationData: UnitOrModelDetailContact.PricingCalculationData,
    uiValuesForCalculation: UnitOrModelDetailContact.UIValuesForPricingCalculation,
    managementCompany: Int?,
    propertyFeeDisclaimer: String?,
    onShowInfoSheet: (InfoSheetData) -> Unit,
    onEventSent: (UnitOrModelDetailContact.Event) -> Unit,
) = UnitOrModelDetailTab {
    // Passed to the move-in header, which flips it on tap, and to the calendar items. remember
    // keeps it across recompositions but not after this composable leaves the composition.
    val expandCalender = remember { mutableStateOf(false) }
    // Both fee sections start open. These flags live here rather than inside the items, so a fold
    // survives its item scrolling out of the lazy column and being disposed.
    val requiredFeeSectionExpanded = remember { mutableStateOf(true) }
    val selectOptionsSectionExpanded = remember { mutableStateOf(true) }
    // FeeRow passes the fee's comments as feeLink, so the sheet receives the comments text, and a
    // null becomes an empty string.
    val onFeeInfoClicked: (String, String?) -> Unit = { feeName, feeLink ->
        onShowInfoSheet(InfoSheetData(feeName, feeLink.orEmpty(), R.drawable.ic_bottom_sheet_bar))
    }
    // Short weekday names for the calendar header, read once here and passed to LeaseCalendarItem.
    val days = stringArrayResource(id = R.array.pricing_details_calendar_days_short).toList()
    // Takes the options of the first moveInData entry whose lease term equals the selected one.
    // For example, with entries for 6 and 12 months and 12 selected, the 12-month options are
    // used. No match, or null data, gives an empty list.
    val moveInOptions = leaseTermDetails?.moveInData
        ?.find { it?.leaseTerm == pricingCalculationData.selectedLeaseTerm }
        ?.options.orEmpty()

    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each state adds its own set of items. DataNotAvailable adds only the footnote.
        when (priceDetailsState) {
            UnitOrModelDetailContact.PriceDetailsState.LeaseTermTableView -> {
                // One row per lease term, with the term on the left and the rent on the right,
                // each taking half the width. A null term or rent leaves its cell empty.
                items(leaseTermDetails?.leaseTermData.orEmpty()) { term ->
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                        Text(
                            text = term?.leaseTerm?.let {
                                // The term is both the quantity that picks the plural form and the
                                // number put into the text. For example, 12 selects the plural
                                // form and reads as 12 months.
                                pluralStringResource(R.plurals.pricing_details_num_of_month_text, it, it)
                            }.orEmpty(),
                            modifier = Modifier.weight(1f),
                        )
                        // The rent is formatted as a single-value price range in the term's own
                        // currency.
                        Text(text = term?.rent?.let { PriceRange.Single(it).format(term.currency) }.orEmpty(), modifier = Modifier.weight(1f))
                    }
                }
                item { FootNote() }
            }

            UnitOrModelDetailContact.PriceDetailsState.LeaseSelectionAndCalendarView -> {
                item {
                    LeaseOptionItem(uiValuesForCalculation, pricingCalculationData, leaseTermDetails, onEventSent)(this)
                }
                // The same header and flag appear in two states, so the calendar's open state
                // carries over when the state switches while this tab stays composed.
                item { with(MoveInDateHeaderItem(expandCalender, pricingCalculationData)) { invoke() } }
                item { LeaseCalendarItem(expandCalender, days, moveInOptions, onEventSent)(this) }
                item { FootNote() }
            }

            UnitOrModelDetailContact.PriceDetailsState.MoveInDateAndFeeSummaryView -> {
                item {
                    MoveInDateOptionItem(uiValuesForCalculation, pricingCalculationData, leaseTermDetails, onEventSent)(this)
                }
                // The header appears only when move-in data exists. The calendar item is added
                // only while expandCalender is true, so flipping the flag adds or removes a list
                // item instead of hiding content.
                if (leaseTermDetails?.moveInData != null) {
                    item { with(MoveInDateHeaderItem(expandCalender, pricingCalculationData)) { invoke() } }
                    if (expandCalender.value) {
                        item { with(MoveInDateCalendarItem(moveInOptions, onEventSent)) { invoke() } }
                    }
                }
                // The banner item exists only when a special offer is present.
                specialOffer?.let { offer -> item { RentSpecialsBannerItem(offer)(this) } }
                item { with(RecurringChargesItem(pricingCalculationData)) { invoke() } }
                item { with(OneTimeChargesItem(pricingCalculationData)) { invoke() } }
                item {
                    RequiredFeesItem(pricingCalculationData, onFeeInfoClicked, requiredFeeSectionExpanded)(this)
                }
                item {
                    SelectOptionsItem(
                        pricingCalculationData, onFeeInfoClicked, onEventSent, selectOptionsSectionExpanded
                    )(this)
                }
                item { SituationalChargesItem(pricingCalculationData, onFeeInfoClicked)(this) }
                item {
                    // The disclaimer is the last item in this branch, after all the charge
                    // sections.
                    with(FeeDisclaimerItem(propertyFeeDisclaimer, locationState, managementCompany)) { invoke() }
                }
            }

            UnitOrModelDetailContact.PriceDetailsState.DataNotAvailable -> item { FootNote() }
        }
    }
}

/**
 * The number of applicants and the lease term, each a row of choices; picking one sends the event
 * that recomputes the prices.
 */
@Composable
fun LeaseOption(
    uiValuesForPricingCalculation: UnitOrModelDetailContact.UIValuesForPricingCalculation?,
    pricingCalculationData: UnitOrModelDetailContact.PricingCalculationData?,
    moveInData: List<MoveInData?>?,
    onEventSent: (UnitOrModelDetailContact.Event) -> Unit,
) {
    Column {
        ChoiceRow(
            title = stringResource(R.string.pricing_details_applicants_title),
            options = uiValuesForPricingCalculation?.listOfApplicants.orEmpty().map { it to it.toString() },
            selected = pricingCalculationData?.selectedApplicants,
            onSelected = { onEventSent(UnitOrModelDetailContact.Event.OnApplicantSelected(it)) },
        )
        // Lease terms come from move-in entries that have valid options, with null terms dropped
        // and duplicates removed. For example, entries 12, 12 and 6 give the choices 12 and 6, in
        // first-seen order.
        ChoiceRow(
            title = stringResource(R.string.pricing_details_lease_term_text),
            options = moveInData.orEmpty().filter { it.validOptions.isNotEmpty() }.mapNotNull { it?.leaseTerm }
                .distinct()
                .map { it to pluralStringResource(R.plurals.pricing_details_num_of_month_text, it, it) },
            selected = pricingCalculationData?.selectedLeaseTerm,
            onSelected = { onEventSent(UnitOrModelDetailContact.Event.OnLeaseTermSelected(it)) },
        )
    }
}

/**
 * The recurring charges, one subsection for each frequency that has any.
 */
@Composable
fun RecurringCharges(pricingCalculationData: UnitOrModelDetailContact.PricingCalculationData) {
    Column {
        // Frequencies are tried in this fixed order. A frequency with no fees adds neither a title
        // nor content, so with only monthly fees a single subsection shows.
        listOf(FeeFrequency.Monthly, FeeFrequency.Quarterly, FeeFrequency.Annually).forEach { frequency ->
            val data = pricingCalculationData.toRecurringChargeSubSectionData(frequency, recurringChargeStrings(frequency))
            if (data.fees.isNotEmpty()) {
                SectionTitle(data.title)
                RecurringChargesContent(data)
            }
        }
    }
}

/**
 * The one-time charges due at application, at move-in and at move-out.
 */
@Composable
fun OneTimeCharges(pricingCalculationData: UnitOrModelDetailContact.PricingCalculationData) {
    Column {
        // TitledPriceItems is called for each of the three due-at groups, in this order, whatever
        // their amounts. Each line uses the group's currency code.
        listOf(
            R.string.pricing_details_due_at_application to FeeDueAt.Application,
            R.string.pricing_details_due_at_move_in to FeeDueAt.MoveIn,
            R.string.pricing_details_due_at_move_out to FeeDueAt.MoveOut,
        ).forEach { (title, dueAt) ->
            val data = pricingCalculationData.toOneTimeChargeSectionData(stringResource(title), dueAt)
            TitledPriceItems(
                title = data.title,
                priceItems = buildList {
                    addIfNotZero(stringResource(R.string.pricing_details_onetime_basics_title), data.basePrice, data.basePriceRefundable, data.currencyCode)
                    addIfNotZero(stringResource(R.string.pricing_details_pets_title), data.petTotal, data.petRefundable, data.currencyCode)
                    addIfNotZero(stringResource(R.string.pricing_details_parking_title), data.parkingTotal, data.parkingRefundable, data.currencyCode)
                    addIfNotZero(stringResource(R.string.pricing_details_storage_title), data.storageTotal, data.storageRefundable, data.currencyCode)
                    addIfNotZero(stringResource(R.string.pricing_details_personal_add_ons_title), data.selectedAddOnTotal, data.selectedAddOnRefundable, data.currencyCode)
                },
            )
        }
    }
}

/**
 * The required fees (utilities and essentials, one-time basics) in a section that folds.
 */
@Composable
fun RequiredFees(
    feeSections: UnitOrModelDetailContact.FeesWithCategories,
    resolvedCurrency: String,
    expanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
    onFeeInfoClicked: (feeName: String, feeLink: String?) -> Unit,
) {
    // Utilities and essentials are placed before the one-time basics, then sortedForDisplay sets
    // the final order. Every row uses the one resolved currency, unlike the situational charges.
    ExpandableSection(stringResource(R.string.pricing_details_required_title), expanded, onExpandedChanged) {
        (feeSections.utilitiesAndEssentialFees + feeSections.oneTimeBasicsFees).sortedForDisplay().forEach { fee ->
            FeeRow(fee, resolvedCurrency, onFeeInfoClicked)
        }
    }
}

/**
 * The options the renter picks: pet, parking and storage counts (up to each option's maximum) and
 * the personal add-ons, each with a check box.
 */
@Composable
fun SelectOptions(
    pricingCalculationData: UnitOrModelDetailContact.PricingCalculationData,
    expanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
    onFeeInfoClicked: (feeName: String, feeLink: String?) -> Unit,
    onEventSent: (UnitOrModelDetailContact.Event) -> Unit,
) {
    // Pet, parking and storage options are merged into one list before sortedByType orders them.
    ExpandableSection(stringResource(R.string.pricing_details_selected_options_title), expanded, onExpandedChanged) {
        (pricingCalculationData.petRentOptions + pricingCalculationData.parkingRentOptions +
            pricingCalculationData.storageRentOptions).sortedByType().forEach { item ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    // An empty title falls back to the option's name.
                    Text(text = item.title.ifEmpty { item.name }, style = MaterialTheme.typography.body2)
                    Text(
                        text = FeeFrequency.Monthly.format(item.totalMonthlyFeeRange, pricingCalculationData.resolvedCurrency),
                        style = MaterialTheme.typography.caption.copy(color = textDefaultLight),
                    )
                }
                // Minus is enabled only above zero, so the counter it sends never drops below 0.
                CounterButton("-", item.counter > 0) {
                    onEventSent(UnitOrModelDetailContact.Event.OnRentOptionCounterChanged(item, item.counter - 1))
                }
                Text(text = item.counter.toString(), modifier = Modifier.padding(horizontal = 8.dp))
                // A null maxAllowed means no limit. Otherwise plus stops at the maximum; for
                // example, with maxAllowed 2 it is disabled once the counter reaches 2.
                CounterButton("+", item.maxAllowed == null || item.counter < item.maxAllowed) {
                    onEventSent(UnitOrModelDetailContact.Event.OnRentOptionCounterChanged(item, item.counter + 1))
                }
            }
        }
        pricingCalculationData.feesWithCategories.personalAddOnsFees.forEach { fee ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The map lookup treats a fee missing from personalAddOnCheckedState as unchecked.
                // A tap only sends the event, so the box changes once the caller updates that map.
                Checkbox(
                    checked = pricingCalculationData.personalAddOnCheckedState[fee] == true,
                    onCheckedChange = { onEventSent(UnitOrModelDetailContact.Event.OnAddOnFeeCheckedChange(fee, it)) },
                )
                FeeRow(fee, pricingCalculationData.resolvedCurrency, onFeeInfoClicked)
            }
        }
    }
}

/**
 * Fees charged only in some situations (late payment, lost key …).
 */
@Composable
fun SituationalCharges(
    situationalCharges: List<Fee>,
    onFeeInfoClicked: (feeName: String, feeLink: String?) -> Unit,
) {
    // An empty list draws nothing, not even the section title.
    if (situationalCharges.isEmpty()) return
    Column {
        SectionTitle(stringResource(R.string.fee_and_policy_situational))
        // Each situational fee is formatted with its own currency code.
        situationalCharges.forEach { fee -> FeeRow(fee, fee.currencyCode, onFeeInfoClicked) }
    }
}

/**
 * The listing's rent special as a banner: the header, then the special's text.
 */
@Composable
fun RentSpecialsBanner(header: String?, rentSpecialsString: String?) {
    // Nothing is drawn when both values are null or empty. Otherwise each non-empty part gets its
    // own line, with the header in bold.
    if (header.isNullOrEmpty() && rentSpecialsString.isNullOrEmpty()) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, greenAvacado, RoundedCornerShape(8.dp))
            .padding(12.dp),
    ) {
        header?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold))
        }
        rentSpecialsString?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, style = MaterialTheme.typography.body2)
        }
    }
}

/**
 * Colorado's note on fees, shown for listings in that state.
 */
@Composable
fun DisclaimerForColorado() {
    Text(
        text = stringResource(R.string.fees_disclaimer_colorado),
        style = MaterialTheme.typography.caption.copy(color = textDefaultLight),
        modifier = Modifier.padding(top = 8.dp),
    )
}

/**
 * The price disclaimer under the calculator.
 */
@Composable
fun FootNote() = PricingDetailsLazyListDisclaimer()

@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
    )
}

@Composable
private fun ExpandableSection(
    title: String,
    expanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onExpandedChanged(!expanded) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ExpandableSectionTitle(title)
            Image(
                painter = painterResource(if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
        // Content is composed only while expanded, but the divider is drawn either way.
        if (expanded) content()
        Divider(color = borderDefault, modifier = Modifier.padding(top = 8.dp))
    }
}

@Composable
private fun RowScope.ExpandableSectionTitle(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
        modifier = Modifier.weight(1f).padding(vertical = 8.dp),
    )
}

/**
 * One fee: its name, its price with the frequency, and an info link when it has comments.
 */
@Composable
private fun FeeRow(fee: Fee, currency: String, onFeeInfoClicked: (feeName: String, feeLink: String?) -> Unit) {
    // feeDisplayName is used whenever it is non-null, even if it is empty. displayName is used
    // only when feeDisplayName is null.
    val name = fee.feeDisplayName ?: fee.displayName.orEmpty()
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = name, style = MaterialTheme.typography.body2, modifier = Modifier.weight(1f))
        // The info icon appears only for a non-empty comment, and it passes the shown name
        // together with that comment.
        if (!fee.comments.isNullOrEmpty()) {
            Image(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.clickable { onFeeInfoClicked(name, fee.comments) }.padding(horizontal = 8.dp).size(16.dp),
            )
        }
        // FeeFrequency.fromValue turns the fee's raw frequency into the formatter applied to its
        // price range.
        Text(
            text = FeeFrequency.fromValue(fee.feeFrequency).format(fee.getPriceRange(), currency),
            style = MaterialTheme.typography.body2.copy(color = textDefaultLight),
        )
    }
}

@Composable
private fun CounterButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    // A disabled button is drawn in the border colour and ignores taps.
    Text(
        text = label,
        style = MaterialTheme.typography.h6.copy(color = if (enabled) textLink else borderDefault),
        modifier = Modifier
            .border(1.dp, borderDefault, RoundedCornerShape(4.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 12.dp),
    )
}

/**
 * A titled row of choices; the selected one is outlined in the link colour.
 */
@Composable
private fun ChoiceRow(
    title: String,
    options: List<Pair<Int, String>>,
    selected: Int?,
    onSelected: (Int) -> Unit,
) {
    // An empty option list hides the whole block, title included.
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
        Spacer(modifier = Modifier.height(4.dp))
    }
}
