/*
 * Defines the state, events and pricing arithmetic for a rental unit's pricing-details screen,
 * along with helpers that turn fees and rent options into totals and display rows. Events carry
 * user input to the screen's handler. State holds the listing, its units, the categorised fees and
 * a PricingCalculationData, which derives monthly and one-time totals from base or move-in rent,
 * categorised fees, checked personal add-ons and counted pet, parking and storage options.
 * Fee.priceRange is the one conversion from raw fee fields to a PriceRange. The sum, getTotalPrice
 * and section builders all fold over it, starting from PriceRange.Single(0.0). The composable
 * helpers need a running composition because they read string resources.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.mobile.android.feature.common.hasValidApplyUrl
import com.pellatia.mobile.android.feature.listingdetail.model.ApplyCta
import com.pellatia.mobile.android.feature.listingdetail.model.ListingCtaData
import com.pellatia.mobile.android.feature.listingdetail.model.ListingOverview
import com.pellatia.mobile.android.feature.listingdetail.model.MessageCta
import com.pellatia.mobile.android.feature.listingdetail.model.StandardCta
import com.pellatia.mobile.android.feature.listingdetail.model.TourCta
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.ApartmentFeeType
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.shared.models.listing.Fee
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ListingDetailSpecialOffer
import com.pellatia.shared.models.listing.ResidentialPolicyType
import com.pellatia.shared.models.listing.ResidentialPolicyUnitType
import com.pellatia.shared.models.listing.unit.LeaseTermDetails
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState
import com.pellatia.sharedcompose.ui.components.InfoSheetData
import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.formatAreaDisplay
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract.RentOptionItem
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.ApartmentFeeCategory
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeDueAt
import com.pellatia.mobile.android.feature.listingprofile.baseFeeComparator
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.shared.models.listing.availability.ListingRental

interface PricingDetailsContract {

    /**
     * OnInit carries the whole listing payload at once, while each other event carries only the
     * value that changed.
     */
    sealed class Event : UiEvent {
        /**
         * Everything State needs comes in this one event. availableUnitMap groups units under
         * string keys, and currentUnit is the unitKey that State.ctas looks up.
         */
        data class OnInit(
            val user: User?,
            val listingOverview: ListingOverview,
            val availableUnitMap: Map<String, List<UnitDetails>>,
            val currentUnit: String?,
            val feesAndPolicy: FeesAndPolicy
        ) : Event()
        /**
         * Carries the option as the caller holds it plus the new count. Because RentOptionItem is
         * a data class, the option can be found by structural equality, as updateItemIfFound does.
         */
        data class OnRentOptionCounterChanged(val item: RentOptionItem, val count: Int) : Event()
        data class OnAddOnFeeCheckedChange(val fee: Fee, val isChecked: Boolean) : Event()
        /**
         * The date arrives as three integers and the rent and currency as strings, while
         * MoveInCalculationData holds the rent as a PriceRange.
         */
        data class OnMoveInDateSelected(val day: Int, val month: Int, val year: Int, val rent: String, val currency: String) : Event()
        data class OnUnitChanged(val unitKey: String) : Event()
        /**
         * A null selection can be sent; in PricingCalculationData a null selectedApplicants counts
         * as zero applicants.
         */
        data class OnApplicantSelected(val selectedApplicant: Int?) : Event()
        data class OnLeaseTermSelected(val selectedLeaseTerm: Int?) : Event()
        /**
         * Null is allowed here, which matches State.pricingInfoData's default of null.
         */
        data class OnPriceInfoDataUpdated(val data: InfoSheetData?) : Event()
        /**
         * All four identifiers are nullable and match NavigationState.NavigateToTour field for
         * field.
         */
        data class OnUnitTourClicked(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?
        ) : Event()
        data class OnBackClicked(val user: User?) : Event()
        data object OnUnitApplyClicked : Event()
        data object OnNavigationHandled : Event()
    }

    /**
     * Every field has a default, so State() is a valid empty screen showing
     * PriceDetailsState.DataNotAvailable with no pending navigation. feesWithCategories appears
     * both here and inside pricingCalculationData, and the derived totals read only the copy
     * inside pricingCalculationData.
     */
    data class State(
        val user: User? = null,
        val listingOverview: ListingOverview? = null,
        val availableUnitMap: Map<String, List<UnitDetails>> = emptyMap(),
        val currentUnit: String? = null,
        val feesAndPolicy: FeesAndPolicy? = null,
        val leaseTermDetails: LeaseTermDetails? = null,
        val specialOffer: ListingDetailSpecialOffer? = null,
        val maxApplicant: Int? = null,
        val locationState: String? = null,
        val managementCompany: Int? = null,
        val priceDetailsState: PriceDetailsState = PriceDetailsState.DataNotAvailable,
        val pricingCalculationData: PricingCalculationData = PricingCalculationData(),
        val feesWithCategories: FeesWithCategories = FeesWithCategories(),
        val pricingInfoData: InfoSheetData? = null,
        val applyingUnitKey: String? = null,
        val navigationState: NavigationState = NavigationState.None
    ) : UiState {
        /**
         * Merges every group in availableUnitMap into one list in the map's iteration order; a
         * unit listed under two keys appears twice.
         */
        val availableUnits: List<UnitDetails>
            get() = availableUnitMap.values.flatten()

        /**
         * Always returns exactly three actions: a unit tour, a call, and a third slot chosen from
         * the unit whose unitKey equals currentUnit.
         */
        val ctas: Array<ListingCtaData>
            get() {
                // The first match wins. When currentUnit is null or no unit matches, unitDetails
                // is null and the third slot becomes MessageCta.Unit.
                val unitDetails = availableUnits.firstOrNull { it.unitKey == currentUnit }
                // Either a valid apply URL or the applyNowEnabled flag is enough to offer applying
                // instead of messaging.
                val showApplyCta = unitDetails?.hasValidApplyUrl() == true || unitDetails?.applyNowEnabled == true
                // A valid URL takes precedence, so a unit with both a URL and applyNowEnabled gets
                // the external apply action; applyNowEnabled alone yields the internal one.
                val applyCtaData =
                    if (unitDetails?.hasValidApplyUrl() == true) ApplyCta.External
                    else ApplyCta.Internal
                return listOf<ListingCtaData>(
                    TourCta.Unit,
                    StandardCta.Call,
                    if (showApplyCta) applyCtaData else MessageCta.Unit
                ).toTypedArray()
            }
    }

    /**
     * Inputs to the price calculator. The selection fields stay null until chosen, and each rent
     * option list holds per-option counters. personalAddOnCheckedState is keyed by Fee, and any
     * fee missing from the map is treated as unchecked by the totals below.
     */
    data class PricingCalculationData(
        val selectedApplicants: Int? = null,
        val selectedLeaseTerm: Int? = null,
        val selectedMoveInData: MoveInCalculationData? = null,
        val baseRent: PriceRange? = null,
        val currency: String? = null,
        val feesWithCategories: FeesWithCategories = FeesWithCategories(),
        val petRentOptions: List<RentOptionItem> = emptyList(),
        val parkingRentOptions: List<RentOptionItem> = emptyList(),
        val storageRentOptions: List<RentOptionItem> = emptyList(),
        val personalAddOnCheckedState: Map<Fee, Boolean> = emptyMap()
    ) {
        /**
         * Computed once when the instance is built, so a copy with new move-in data or currency
         * gets a fresh value. The move-in currency wins, then currency, then "USD", and empty
         * strings are skipped: move-in "" with currency "EUR" resolves to "EUR".
         */
        val resolvedCurrency: String =
            selectedMoveInData?.currency?.takeIf { it.isNotEmpty() }
                ?: currency?.takeIf { it.isNotEmpty() }
                ?: "USD"

        /**
         * Rent plus every monthly utilities and essentials fee, every checked monthly personal
         * add-on, and each rent option's monthly fees times its counter.
         */
        val totalDueMonthlyRange: PriceRange
            get() {
                // Fall back to the base rent when the move-in rent is missing or only text
                val moveInRent = selectedMoveInData?.rent
                // A Text move-in rent cannot be added numerically, so it falls back exactly as a
                // missing one does; with no base rent either, the total starts from Single(0.0).
                val rent = if (moveInRent == null || moveInRent is PriceRange.Text) {
                    baseRent ?: PriceRange.Single(0.0)
                } else {
                    moveInRent
                }

                // Monthly utilities + essentials
                val utilityMonthlyFees = feesWithCategories.utilitiesAndEssentialFees.filter {
                    // Utilities are included whether or not they appear in
                    // personalAddOnCheckedState; only personal add-ons need to be checked.
                    it.feeFrequency == FeeFrequency.Monthly.value
                }

                // Monthly personal add-ons (checked ones)
                val agreeablePersonalFees = feesWithCategories.personalAddOnsFees.filter {
                    // A false entry and a missing entry both exclude the fee.
                    personalAddOnCheckedState[it] == true
                }.filter {
                    it.feeFrequency == FeeFrequency.Monthly.value
                }

                // Fees are folded onto the rent first, then rent options, so the result's shape
                // follows PriceRange's plus operator. For example, rent Single(1500), one 50
                // monthly utility and a pet option at 35 with counter 2 contribute 1500, 50 and
                // 70.
                val monthlyFees = utilityMonthlyFees + agreeablePersonalFees

                // Monthly rent options
                val monthlyRentOptions = petRentOptions + parkingRentOptions + storageRentOptions

                // Add all monthly fee totals to rent
                val totalFees = monthlyFees.fold(rent) { acc, fee ->
                    acc + fee.priceRange
                }

                // Add all monthly rent option totals to rent
                return monthlyRentOptions.fold(totalFees) { acc, rentOption ->
                    acc + rentOption.totalMonthlyFeeRange
                }
            }

        /**
         * The application fee times the applicant count, plus one-time or per-lease fees from the
         * other one-time basics, utilities and checked personal add-ons, plus each rent option's
         * OneTime fees times its counter. PerLease fees on rent options are not included, because
         * totalOneTimeFeeRange selects only OneTime.
         */
        val totalDueOneTime: PriceRange
            get() {
                // Application fee (one-time, multiplied by number of applicants)
                val appFee =
                    feesWithCategories.oneTimeBasicsFees
                        .firstOrNull { it.apartmentFeeType == ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value }
                        ?.priceRange ?: PriceRange.Single(0.0)
                // With no applicant selected the count is 0, so the application fee contributes
                // appFee * 0; a 50 fee with 2 applicants contributes 100.
                val applicantCount = selectedApplicants ?: 0

                val applicationFeeTotal = appFee * applicantCount

                // Other one-time basics, utilities and checked personal add-on fees
                val optionFeeTotal =
                    feesWithCategories.oneTimeBasicsFees.filter {
                        // Only the first fee of the per-applicant type is multiplied above, and
                        // every fee of that type is excluded here, so none is counted twice.
                        it.apartmentFeeType != ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value
                    } +
                    feesWithCategories.utilitiesAndEssentialFees +
                    feesWithCategories.personalAddOnsFees.filter { personalAddOnCheckedState[it] == true }

                // The frequency filter runs after merging, so monthly utilities and monthly
                // add-ons drop out here, while PerLease counts alongside OneTime.
                val oneTimeOptionFees = optionFeeTotal.filter {
                    it.feeFrequency == FeeFrequency.OneTime.value ||
                            it.feeFrequency == FeeFrequency.PerLease.value
                }

                // The fold starts from the application total, so that amount stays in the result
                // even when no other fee matches.
                val totalFromFees = oneTimeOptionFees.fold(applicationFeeTotal) { acc, fee ->
                    acc + fee.priceRange
                }

                val allRentOptions = petRentOptions + parkingRentOptions + storageRentOptions

                val totalFromRentOptions = allRentOptions.fold(totalFromFees) { acc, option ->
                    acc + option.totalOneTimeFeeRange
                }

                return totalFromRentOptions
            }

    }

    /**
     * One countable pet, parking or storage choice. counter is how many the user picked, and every
     * fee in fees is multiplied by it. Nothing in this type limits counter to maxAllowed.
     */
    data class RentOptionItem(
        val category: Int? = null,
        val type: Int? = null,
        val maxAllowed: Int? = null,
        val counter: Int = 0,
        val fees: List<Fee> = emptyList(),
        val restrictions: String? = null,
        val comments: String? = null,
        val disclaimer: String? = null,
        val policyDetails: String? = null
    ) {
        /**
         * Uses the policy unit type's description when type is set. Otherwise parking and storage
         * categories get a fixed label, and any other category, or a null one, gets an empty
         * string.
         */
        val title: String
            get() = type?.let {
                ResidentialPolicyUnitType.fromValue(it).description
            }
                ?: when (category) {
                    ResidentialPolicyType.PARKING.value -> "Other Parking Fees"
                    ResidentialPolicyType.STORAGE.value -> "Additional Storage Options"
                    else -> ""
                }

        /**
         * The display name of the first monthly fee; with no monthly fee it is empty even if
         * one-time fees exist.
         */
        val name: String
            get() = fees
                .filter { it.feeFrequency == FeeFrequency.Monthly.value }
                .getOrNull(0)?.feeDisplayName ?: ""

        /**
         * Returns a [PriceRange] representing the total fee amount for all fees
         * matching the given [FeeFrequency], multiplied by the option's [counter].
         *
         * Min = Σ(fee.min * counter), Max = Σ(fee.max * counter)
         */
        fun getTotalFeeRange(frequency: FeeFrequency): PriceRange {
            // Each fee's min and max fall back across the amount fields in mirrored order, so a
            // fee carrying only feeFixedAmount 10 adds 10 to both ends.
            var min = 0.0
            var max = 0.0

            fees.filter { it.feeFrequency == frequency.value }
                .forEach { fee ->
                    val feeMin = fee.feeAmountMin
                        ?: fee.feeFixedAmount
                        ?: fee.feeAmount
                        ?: fee.feeAmountMax
                        ?: 0.0
                    // Example with counter 2: a fee with min 25 and max 40 plus a fixed 10 fee
                    // gives min (25 + 10) * 2 = 70 and max (40 + 10) * 2 = 100, returned as
                    // Range(70.0, 100.0).
                    val feeMax = fee.feeAmountMax
                        ?: fee.feeFixedAmount
                        ?: fee.feeAmount
                        ?: fee.feeAmountMin
                        ?: 0.0
                    min += feeMin * counter
                    max += feeMax * counter
                }

            // Equal ends collapse to a Single, so counter 0 or no matching fees yields
            // Single(0.0). Unlike Fee.priceRange, percentages and text are ignored here.
            return if (min == max) PriceRange.Single(min) else PriceRange.Range(min, max)
        }

        /**
         * Monthly fees only; used by totalDueMonthlyRange.
         */
        val totalMonthlyFeeRange: PriceRange
            get() = getTotalFeeRange(FeeFrequency.Monthly)

        /**
         * OneTime fees only, so PerLease fees on options are not part of this value.
         */
        val totalOneTimeFeeRange: PriceRange
            get() = getTotalFeeRange(FeeFrequency.OneTime)
    }


    /**
     * Fees split into display categories. In this file only utilitiesAndEssentialFees,
     * oneTimeBasicsFees and personalAddOnsFees feed the totals and section builders.
     */
    data class FeesWithCategories(
        val utilitiesAndEssentialFees: List<Fee> = emptyList(),
        val oneTimeBasicsFees: List<Fee> = emptyList(),
        val dueAtApplicationFees: List<Fee> = emptyList(),
        val dueAtMoveInFees: List<Fee> = emptyList(),
        val dueAtMoveOutFees: List<Fee> = emptyList(),
        val personalAddOnsFees: List<Fee> = emptyList(),
        val situationalFees: List<Fee> = emptyList()
    )

    /**
     * The pending navigation target held in State; None means nothing is pending.
     */
    sealed class NavigationState {
        data class NavigateToTour(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?
        ) : NavigationState()

        /**
         * Unlike the tour target, unitKey cannot be null here.
         */
        data class NavigateToUnitApply(
            val unitKey: String,
            val unitNumber: String?,
            val isSpecialityEnabled: Boolean,
            val hasUserCredit: Boolean
        ) : NavigationState()
        data class NavigateBack(val user: User?) : NavigationState()
        data class NavigateToOnlineLeasing(val unitKey: String) : NavigationState()
        data class NavigateToExternalApply(val url: String?) : NavigationState()
        object None : NavigationState()
    }

    /**
     * Which pricing layout the screen shows; State starts at DataNotAvailable.
     */
    sealed class PriceDetailsState {
        object DataNotAvailable : PriceDetailsState()
        object LeaseTermTableView : PriceDetailsState()
        object LeaseSelectionAndCalendarView : PriceDetailsState()
        object MoveInDateAndFeeSummaryView : PriceDetailsState()
    }

    /**
     * The chosen move-in date with its rent and currency. Every field may be null, and a Text rent
     * is ignored by totalDueMonthlyRange.
     */
    data class MoveInCalculationData(
        val day: Int? = null,
        val month: Int? = null,
        val year: Int? = null,
        val rent: PriceRange? = null,
        val currency: String? = null
    )


    companion object {
        /**
         * A relative path template with two %s placeholders, filled in order.
         */
        const val LEASE_TERM_DETAIL_URI = "aptsnet/mobile/leaseterm/detail/%s/%s"
        const val MGMT_COMPANY_UDR = 625994
        const val MGMT_COMPANY_GS = 54205
    }
}

/**
 * Extension functions for the Pricing Details screen.
 */

val Fee.priceRange: PriceRange
    get() {
        val min = feeAmountMin
        val max = feeAmountMax
        val amount = feeAmount
        val fixedAmount = feeFixedAmount
        val amountText = feeAmountText
        val modifierPct = feeModifierPct
        val modifierPctMin = feeModifierPctMin
        val modifierPctMax = feeModifierPctMax

        // The order of checks sets priority: a complete min and max pair beats the fixed amount,
        // which beats amount, then the percentages, then text. A lone min or max is ignored, so
        // min 100 with no max and amount 50 yields Single(50.0), and a fee with no fields yields
        // Single(0.0).
        return when {
            // If both min and max are present, it's a range.
            min != null && max != null -> PriceRange.Range(min, max)
            // If a fixed amount is present, use it as a single price.
            fixedAmount != null -> PriceRange.Single(fixedAmount)
            // If a regular amount is present, use it as a single price.
            amount != null -> PriceRange.Single(amount)
            // If a modifier percentage range is present, it's a percent range.
            modifierPctMin != null && modifierPctMax != null -> PriceRange.PercentRange(modifierPctMin, modifierPctMax)
            // A single modifier percentage.
            modifierPct != null -> PriceRange.PercentSingle(modifierPct)
            // If it's just text (e.g., "Free", "Varies").
            amountText != null -> PriceRange.Text(amountText)
            // If no price information is available, default to a single value of 0.
            else -> PriceRange.Single(.0) // Default case
        }
    }

/**
 * Must run inside a composition, since the suffixes come from string resources. The currency code
 * defaults to "USD" but a caller may pass null through to priceRange.format.
 */
@Composable
fun FeeFrequency.format(priceRange: PriceRange, currencyCode: String? = "USD"): String {
    return when (priceRange) {
        is PriceRange.Single, is PriceRange.Range -> {
            // For single or range prices
            val priceString = priceRange.format(currencyCode)
            // OneTime and any unlisted frequency get an empty suffix, which leaves a trailing
            // space after the formatted price.
            val frequencyStr = when (this) {
                FeeFrequency.Hourly -> stringResource(R.string.per_hour)
                FeeFrequency.Daily -> stringResource(R.string.per_day)
                FeeFrequency.Weekly -> stringResource(R.string.per_week)
                FeeFrequency.Monthly -> stringResource(R.string.per_month)
                FeeFrequency.Quarterly -> stringResource(R.string.per_quarter)
                FeeFrequency.OneTime -> ""  // No frequency suffix for one-time
                FeeFrequency.Annually -> stringResource(R.string.per_year)
                FeeFrequency.PerOccurrence -> stringResource(R.string.per_occurrence)
                FeeFrequency.PerLease -> stringResource(R.string.per_lease)
                else -> ""
            }
            "$priceString $frequencyStr"
        }

        is PriceRange.PercentSingle, is PriceRange.PercentRange -> {
            // For percentage-based fees, shown as a percent of base rent
            val priceString = priceRange.format(currencyCode)
            // The same suffix mapping, but the result is wrapped in the percent_of_base_rent
            // resource, which takes the formatted percentage and the suffix as its two arguments.
            val frequencyStr = when (this) {
                FeeFrequency.Annually -> stringResource(R.string.per_year)
                FeeFrequency.Daily -> stringResource(R.string.per_day)
                FeeFrequency.Hourly -> stringResource(R.string.per_hour)
                FeeFrequency.Monthly -> stringResource(R.string.per_month)
                FeeFrequency.OneTime -> ""
                FeeFrequency.PerOccurrence -> stringResource(R.string.per_occurrence)
                FeeFrequency.Quarterly -> stringResource(R.string.per_quarter)
                FeeFrequency.Weekly -> stringResource(R.string.per_week)
                FeeFrequency.PerLease -> stringResource(R.string.per_lease)
                else -> ""
            }
            stringResource(R.string.percent_of_base_rent, priceString, frequencyStr)
        }

        is PriceRange.Text -> {
            // For text-based values (like "Varies per unit"), return as is
            priceRange.name
        }
    }
}

/**
 * A predicate used throughout to narrow which fees are summed; the default everywhere in this file
 * accepts every fee.
 */
typealias FeeFilter = (Fee) -> Boolean

/**
 * Function to sum all prices in a list using the priceRange.
 */
fun List<Fee>.sum(predicate: FeeFilter = { true }): PriceRange =
    asSequence()
        .filter(predicate)
        .map { it.priceRange }
        .fold<PriceRange, PriceRange>(PriceRange.Single(0.0)) { acc, price -> acc + price }

/**
 * True for recurring frequencies, for per-occurrence charges and for any percent-based price,
 * whatever its frequency.
 */
val PriceItemData.shouldShowFrequency: Boolean
    get() = feeFrequency.isRecurring ||
            feeFrequency == FeeFrequency.PerOccurrence ||
            price is PriceRange.PercentSingle ||
            price is PriceRange.PercentRange

/**
 * Ordering comes entirely from baseFeeComparator; sortedWith is stable, so fees the comparator
 * treats as equal keep their input order.
 */
fun List<Fee>.sortedForDisplay(): List<Fee> =
    sortedWith(baseFeeComparator)

/**
 * Looks only at oneTimeBasicsFees. A null feeDueAt selects the fees whose own feeDueAt equals
 * null.
 */
fun PricingDetailsContract.FeesWithCategories.getFees(feeDueAt: FeeDueAt?): List<Fee> {
    return oneTimeBasicsFees
        .filter { fee ->
            fee.feeDueAt == feeDueAt?.value
        }
}

/**
 * Removes the standard refundable and non-refundable security deposits and appends a refundable
 * one-time move-in deposit built from deposit, placed last. A null deposit returns the list
 * unchanged, and additional deposits and other deposit types are kept.
 */
fun List<Fee>.fixDeposit(deposit: Double?): List<Fee> {
    if (deposit == null) return this

    // Holds every fee except the two standard security deposit types.
    val existingDeposit = filter { fee ->
        fee.apartmentFeeType != ApartmentFeeType.OneTimeBasicsSecurityDepositRefundable.value &&
                fee.apartmentFeeType != ApartmentFeeType.OneTimeBasicsSecurityDepositNonRefundable.value
    }
    // The amount is set as both feeAmount and feeFixedAmount, so Fee.priceRange and
    // RentOptionItem.getTotalFeeRange both read it as the single value deposit.
    val newDepositFee = Fee(
        apartmentFeeCategory = ApartmentFeeCategory.OneTimeBasics.value,
        apartmentFeeType = ApartmentFeeType.OneTimeBasicsSecurityDepositRefundable.value,
        feeAmount = deposit,
        feeDisplayName = "Security Deposit (Refundable)",
        feeDueAt = FeeDueAt.MoveIn.value,
        feeFixedAmount = deposit,
        feeFrequency = FeeFrequency.OneTime.value,
        isFeeRefundableFlag = true
    )
    return existingDeposit + newDepositFee
}

/**
 * Orders items by the natural ordering of the looked-up ResidentialPolicyUnitType; sortedBy places
 * items with a null type first.
 */
fun List<RentOptionItem>.sortedByType() = sortedBy { item ->
    item.type?.let { ResidentialPolicyUnitType.fromValue(it.toInt()) }
}

/**
 * For each item, fees of the given frequency are summed through feeFilter and multiplied by the
 * counter, then the item totals are added together; an empty list gives Single(0.0).
 */
fun List<RentOptionItem>.getTotalPrice(
    feeFrequency: FeeFrequency,
    feeFilter: FeeFilter = { true }
): PriceRange {
    return map { item ->
        item.fees
            .filter { fee -> fee.feeFrequency == feeFrequency.value }
            .sum(feeFilter) * item.counter
    }.reduceOrNull { acc, feeAmount -> acc + feeAmount } ?: PriceRange.Single(0.0)
}

/**
 * Works like the frequency overload but selects fees by due-at and folds from Single(0.0), so an
 * empty list also yields zero. A null feeDueAt matches only fees whose feeDueAt equals null.
 */
fun List<RentOptionItem>.getTotalPrice(
    feeDueAt: FeeDueAt?,
    feeFilter: FeeFilter = { true }
): PriceRange {
    return fold<RentOptionItem, PriceRange>(PriceRange.Single(0.0)) { acc, item ->
        acc + item.fees
            .filter { fee -> fee.feeDueAt == feeDueAt?.value }
            .sum(feeFilter) * item.counter
    }
}

/**
 * Builds the one-time charges section for a single due-at moment. It covers base one-time fees,
 * pet, parking and storage options, and checked personal add-ons, each with its total and
 * refundable part, in resolvedCurrency.
 */
fun PricingDetailsContract.PricingCalculationData.toOneTimeChargeSectionData(
    title: String,
    feeDueAt: FeeDueAt?,
): OneTimeChargesSectionData {
    // PerLease counts as one-time here, the same as in totalDueOneTime.
    val oneTime: FeeFilter = { fee ->
        fee.feeFrequency == FeeFrequency.OneTime.value || fee.feeFrequency == FeeFrequency.PerLease.value
    }
    // Because this filter also requires oneTime, every refundable amount is part of the matching
    // total.
    val refundable: FeeFilter = { fee ->
        fee.isFeeRefundableFlag == true && oneTime(fee)
    }
    val oneTimeBasicFees = feesWithCategories.getFees(
        feeDueAt = feeDueAt
    ).filter(oneTime)
    val oneTimeBasicTotal = oneTimeBasicFees.sum()
    // The base fees were already filtered by oneTime, so only the refundable flag needs checking
    // here.
    val oneTimeBasicRefundable = oneTimeBasicFees.sum { fee -> fee.isFeeRefundableFlag == true }

    // Each option's fees are multiplied by its counter, so options left at 0 contribute nothing.
    val totalOneTimePetFee = petRentOptions.getTotalPrice(feeDueAt, oneTime)
    val totalOneTimePetFeeRefundable = petRentOptions.getTotalPrice(feeDueAt, refundable)

    val totalOneTimeParkingFee = parkingRentOptions.getTotalPrice(feeDueAt, oneTime)
    val totalOneTimeParkingFeeRefundable = parkingRentOptions.getTotalPrice(feeDueAt, refundable)

    val totalOneTimeStorageFee = storageRentOptions.getTotalPrice(feeDueAt, oneTime)
    val totalOneTimeStorageFeeRefundable = storageRentOptions.getTotalPrice(feeDueAt, refundable)

    // Add-ons with a different due-at, and unchecked or unlisted ones, are dropped before summing.
    val personalAddons = feesWithCategories.personalAddOnsFees
        .filter { fee -> fee.feeDueAt == feeDueAt?.value }
        .filter {
            personalAddOnCheckedState[it] == true
        }
    val personalAddonsTotal = personalAddons.sum(predicate = oneTime)
    val personalAddonsRefundable = personalAddons.sum(predicate = refundable)

    return OneTimeChargesSectionData(
        title = title,
        currencyCode = resolvedCurrency,
        basePrice = oneTimeBasicTotal,
        basePriceRefundable = oneTimeBasicRefundable,
        petTotal = totalOneTimePetFee,
        petRefundable = totalOneTimePetFeeRefundable,
        parkingTotal = totalOneTimeParkingFee,
        parkingRefundable = totalOneTimeParkingFeeRefundable,
        storageTotal = totalOneTimeStorageFee,
        storageRefundable = totalOneTimeStorageFeeRefundable,
        selectedAddOnTotal = personalAddonsTotal,
        selectedAddOnRefundable = personalAddonsRefundable,
    )
}

/**
 * Builds one recurring-charges subsection for the given frequency. Rows appear in a fixed order:
 * rent (monthly only), utilities, pets, parking, storage, then personal add-ons.
 */
fun PricingDetailsContract.PricingCalculationData.toRecurringChargeSubSectionData(
    feeFrequency: FeeFrequency,
    strings: RecurringChargeStrings,
): RecurringChargeSubSectionData {
    val utilitiesFees = feesWithCategories.utilitiesAndEssentialFees
        .filter { fee -> fee.feeFrequency == feeFrequency.value }

    val chargeItems = buildList {
        // Add base rent if frequency is Monthly
        if (feeFrequency == FeeFrequency.Monthly) {
            // Added even when baseRent is null, so every monthly subsection has a rent row.
            add(
                RecurringChargeItem(
                    displayName = strings.rentTitle,
                    price = baseRent
                )
            )
        }
        // Add utilities fees if any
        if (utilitiesFees.isNotEmpty()) {
            // The utilities row appears whenever fees of this frequency exist, even if they sum to
            // zero; the later rows require a nonzero total.
            add(
                RecurringChargeItem(
                    displayName = strings.utilitiesTitle,
                    price = utilitiesFees.sum(),
                    refundablePrice = utilitiesFees.sum { fee -> fee.isFeeRefundableFlag == true },
                )
            )
        }

        // This refundable filter is reused for parking and storage as well as pets.
        val petRefundableFeeFilter: FeeFilter = { fee -> fee.isFeeRefundableFlag == true }
        val totalPetRentPrice = petRentOptions.getTotalPrice(feeFrequency)
        val totalPetRentRefundablePrice =
            petRentOptions.getTotalPrice(feeFrequency, feeFilter = petRefundableFeeFilter)

        val totalParkingRentPrice = parkingRentOptions.getTotalPrice(feeFrequency)
        val totalParkingRentRefundablePrice =
            parkingRentOptions.getTotalPrice(feeFrequency, feeFilter = petRefundableFeeFilter)

        val totalStorageRentPrice = storageRentOptions.getTotalPrice(feeFrequency)
        val totalStorageRentRefundablePrice =
            storageRentOptions.getTotalPrice(feeFrequency, feeFilter = petRefundableFeeFilter)

        // Personal add-ons fees for the same frequency
        val personalAddons = feesWithCategories.personalAddOnsFees.filter {
            // Matches on the parsed FeeFrequency, and the sum below re-checks the raw value, so a
            // fee counts only when both agree.
            FeeFrequency.fromValue(it.feeFrequency) == feeFrequency
        }
            .filter {
                personalAddOnCheckedState[it] == true
            }
        val totalPersonalAddonsPrice = personalAddons.sum { fee -> fee.feeFrequency == feeFrequency.value }
        val totalPersonalAddonsRefundablePrice =
            personalAddons.sum { fee -> fee.isFeeRefundableFlag == true }

        if (totalPetRentPrice.isNotZero) {
            add(
                RecurringChargeItem(
                    displayName = strings.petsTitle,
                    price = totalPetRentPrice,
                    refundablePrice = totalPetRentRefundablePrice,
                    )
            )
        }
        if (totalParkingRentPrice.isNotZero) {
            add(
                RecurringChargeItem(
                    displayName = strings.parkingTitle,
                    price = totalParkingRentPrice,
                    refundablePrice = totalParkingRentRefundablePrice,
                )
            )
        }
        if (totalStorageRentPrice.isNotZero) {
            add(
                RecurringChargeItem(
                    displayName = strings.storageTitle,
                    price = totalStorageRentPrice,
                    refundablePrice = totalStorageRentRefundablePrice,
                )
            )
        }

        // Add personal add-ons if any for this frequency
        if (totalPersonalAddonsPrice.isNotZero) {
            add(
                RecurringChargeItem(
                    displayName = strings.personalAddOnsTitle,
                    price = totalPersonalAddonsPrice,
                    refundablePrice = totalPersonalAddonsRefundablePrice,
                )
            )
        }
    }

    return RecurringChargeSubSectionData(
        title = strings.sectionTitle,
        currencyCode = resolvedCurrency,
        fees = chargeItems,
    )
}

/**
 * Sets newCount on every element equal to item and reports whether any matched, keeping the list's
 * size and order. Equality includes counter and fees, so a stale copy of item matches nothing and
 * the result is the unchanged list with false.
 */
fun List<RentOptionItem>.updateItemIfFound(
    item: RentOptionItem,
    newCount: Int
): Pair<List<RentOptionItem>, Boolean> {
    var found = false

    val updatedList = map { pet ->
        if (pet == item) {
            found = true
            pet.copy(counter = newCount)
        } else {
            pet
        }
    }

    return updatedList to found
}

/**
 * Lint's composable naming rule is suppressed for this Unit-returning composable with a lowercase
 * verb name.
 */
@SuppressLint("ComposableNaming")
@Composable
fun MutableList<PriceItemData>.addIfNotZero(
    label: String,
    total: PriceRange,
    refundable: PriceRange,
    currencyCode: String,
) {
    // A zero total adds no row. The refundable note appears only when the refundable part is
    // nonzero, formatted in the same currency.
    if (total.isNotZero) {
        add(
            PriceItemData(
                displayName = label,
                price = total,
                currencyCode = currencyCode,
                priceNote = if (refundable.isZero) {
                    null
                } else {
                    stringResource(
                        R.string.pricing_details_refundable_text,
                        refundable.format(currencyCode)
                    )
                },
            )
        )
    }
}

/**
 * Copies a rental record into UnitDetails and adds the listing-level values passed in. rentRange
 * and priceRange keep only the trimmed text before the first hyphen, so "1500 - 1800" becomes
 * "1500", while a value with no hyphen stays whole. allInPrice is converted through
 * AllInPrice.fromValue, and area goes through formatAreaDisplay.
 */
fun ListingRental.toUnitDetails(
                    listingKey: String,
                    managementCompany: Int? = null,
                    specialOffer: ListingDetailSpecialOffer? = null,
                    locationState: String? = null,
                    hasFeeTransparency: Boolean,
                    allInPrice: Int?,
): UnitDetails =
    UnitDetails(
        listingKey = listingKey,
        unitKey = unitKey,
        area = area?.formatAreaDisplay(),
        rentRange = rentRange?.substringBefore("-")?.trim(),
        priceRange = priceRange?.substringBefore("-")?.trim(),
        modelKey = modelKey,
        unitNumber = unitNumber,
        availability = availability,
        availabilityText = availabilityText,
        modelName = modelName,
        beds = beds,
        baths = baths,
        bestValueText = bestValueText,
        topDealText = topDealText,
        bedroomNumber = bedroomNumber,
        bathroomNumber = bathroomNumber,
        numberOfUnits = numberOfUnits,
        isNew = isNew,
        applyNowEnabled = isApplyNowEnabled,
        rentPricingType = rentPricingType,
        maxOccupants = maxOccupants,
        isRequestToApply = isRequestToApply,
        rentMatrixDate = rentMatrixDate,
        deposit = deposit,
        managementCompany = managementCompany,
        specialOffer = specialOffer,
        locationState = locationState,
        hasFeeTransparency = hasFeeTransparency,
        allInPrice = AllInPrice.fromValue(allInPrice),
        applyNowUrl = applyNowUrl,
        applyNowUrlDate = applyNowUrlDate
    )

/**
 * Set of ApartmentFeeType values that are considered security deposit categories.
 */
val securityDepositTypes = setOf(
    ApartmentFeeType.OneTimeBasicsAdditionalSecurityDepositNonRefundable,
    ApartmentFeeType.OneTimeBasicsAdditionalSecurityDepositRefundable,
    ApartmentFeeType.OneTimeBasicsSecurityDepositNonRefundable,
    ApartmentFeeType.OneTimeBasicsSecurityDepositRefundable,
    ApartmentFeeType.SituationalAdditionalSecurityDepositNonRefundable,
    ApartmentFeeType.UtilitiesAndEssentialsAlternativeSecurityDeposit,
    ApartmentFeeType.OneTimeBasicsParkingDeposit,
    ApartmentFeeType.PersonalAddOnsPetDeposit,
    ApartmentFeeType.OneTimeBasicsStorageDeposit,
)

/**
 * Checks if a fee type represents a security deposit.
 */
fun ApartmentFeeType.isSecurityDeposit(): Boolean = securityDepositTypes.contains(this)

/**
 * Checks if this Fee represents a security deposit based on its apartmentFeeType.
 */
fun Fee.isSecurityDeposit(): Boolean =
    apartmentFeeType?.let { typeValue ->
        ApartmentFeeType.fromValue(typeValue).isSecurityDeposit()
    } ?: false
