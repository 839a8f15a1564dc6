/*
 * Defines the state, events and models behind a unit-or-model detail UI, plus top-level helpers
 * that turn listing fees into price totals. State holds the loaded units or models with a selected
 * key, and PricingCalculationData holds the user's pricing choices: applicants, lease term,
 * move-in date, checked add-ons and rent option counters. From the categorized fees it derives
 * monthly and one-time totals. Each Fee becomes a PriceRange through getPriceRange, the sum and
 * getTotalPrice helpers combine those ranges, and the to...SectionData functions group the results
 * by due-at stage or by frequency. ListingRental values map onto UnitOrModelDetails by positional
 * conversion.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.annotation.StringRes
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.ApartmentFeeType
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.mobile.android.ui.components.tabs.TabItem
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.shared.models.listing.Fee
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ListingDetailAddress
import com.pellatia.shared.models.listing.ListingDetailSpecialOffer
import com.pellatia.shared.models.listing.ResidentialPolicyType
import com.pellatia.shared.models.listing.ResidentialPolicyUnitType
import com.pellatia.shared.models.listing.unit.LeaseTermDetails
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Date
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.ApartmentFeeCategory
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeDueAt
import com.pellatia.mobile.android.feature.listingprofile.baseFeeComparator
import com.pellatia.shared.models.listing.availability.ListingRental

/**
 * Groups the contract types as nested members, so callers refer to them as
 * UnitOrModelDetailContact.State, UnitOrModelDetailContact.Event and so on.
 */
interface UnitOrModelDetailContact {
    /**
     * Immutable UI state. Every field has a default except inside the nested models, so an empty
     * State() is valid before OnInit arrives. It carries feesWithCategories at top level and also
     * inside pricingCalculationData, and the totals below read only the copy inside
     * pricingCalculationData.
     */
    data class State(
        val unitsOrModels: List<UnitOrModelDetails> = emptyList(),
        val selected: String? = null,
        val selectedTab: UnitOrModelTabItem = UnitOrModelTabItem.FloorPlanDetailsTab,
        val leaseTermDetails: LeaseTermDetails? = null,
        val specialOffer: ListingDetailSpecialOffer? = null,
        val locationState: String? = null,
        val managementCompany: Int? = null,
        val priceDetailsState: PriceDetailsState = PriceDetailsState.DataNotAvailable,
        val pricingCalculationData: PricingCalculationData = PricingCalculationData(),
        val uiValuesForPricingCalculation: UIValuesForPricingCalculation = UIValuesForPricingCalculation(),
        val feesWithCategories: FeesWithCategories = FeesWithCategories(),
        val attachmentsMap: Map<String, List<ListingAttachment>> = emptyMap(),
        val amenitiesMap: Map<String, List<AmenityGroup>> = emptyMap()
    ) : UiState {
        // Falls back to the first entry when nothing matches the selected key
        val selectedUnitOrModel: UnitOrModelDetails?
            get() = unitsOrModels.find { it.unitKey == selected || it.modelKey == selected }
                ?: unitsOrModels.firstOrNull()
    }

    /**
     * The four objects name which pricing sub-view applies, with DataNotAvailable as the State
     * default.
     */
    sealed class PriceDetailsState() {
        object DataNotAvailable : PriceDetailsState()
        object LeaseSelectionAndCalendarView : PriceDetailsState()
        object LeaseTermTableView : PriceDetailsState()
        object MoveInDateAndFeeSummaryView : PriceDetailsState()
    }

    /**
     * UI events handled outside this file. OnInit and OnSelectUnit carry the fees and lease-term
     * URL needed to rebuild pricing for a unit. The other events each carry one user choice that
     * maps onto a field of PricingCalculationData.
     */
    sealed class Event : UiEvent {
        data class OnInit(
            val unitKey: String?,
            val modelKey: String?,
            val listingDetail: ListingDetail,
            val feesAndPolicy: FeesAndPolicy,
            val urlForLeaseTerm: String
        ) : Event()

        data class OnSelectTab(
            val tab: UnitOrModelTabItem
        ) : Event()

        data class OnSelectUnit(
            val listingKey: String,
            val unit: UnitOrModelDetails,
            val feesAndPolicy: FeesAndPolicy,
            val urlForLeaseTerm: String
        ) : Event()

        data class OnApplicantSelected(
            val selectedApplicant: Int?
        ) : Event()

        data class OnLeaseTermSelected(
            val selectedLeaseTerm: Int?
        ) : Event()

        /**
         * The date arrives as separate day, month and year ints, and the rent arrives as a raw
         * string with its currency. MoveInCalculationData stores the same parts, with the rent
         * already a PriceRange.
         */
        data class OnMoveInDateSelected(
            val day: Int,
            val month: Int,
            val year: Int,
            val rent: String,
            val currency: String
        ) : Event()

        data class OnAddOnFeeCheckedChange(
            val fee: Fee,
            val isChecked: Boolean
        ) : Event()

        /**
         * The item identifies which RentOptionItem to change, and updateItemIfFound matches it by
         * data-class equality.
         */
        data class OnRentOptionCounterChanged(
            val item: RentOptionItem,
            val count: Int
        ) : Event()
    }

    /**
     * Each tab passes its string resource id to TabItem as its label.
     */
    sealed class UnitOrModelTabItem(@StringRes tabId: Int) : TabItem(tabId) {
        object PricingDetailsTab : UnitOrModelTabItem(R.string.unit_details_pricing_details)
        object FloorPlanDetailsTab : UnitOrModelTabItem(R.string.unit_details_floor_plan_details)
        object PhotosTab : UnitOrModelTabItem(R.string.unit_details_photos)
        object VirtualTourTab : UnitOrModelTabItem(R.string.unit_details_virtual_tour)
    }

    /**
     * Display model for one unit or floor-plan model. Only priceRange has no default, so it must
     * always be given. The field order matters because ListingRental.toUnitOrModelDetails fills it
     * positionally.
     */
    data class UnitOrModelDetails(
        val area: String? = null,
        val rentRange: String? = null,
        val unitKey: String? = null,
        val modelKey: String? = null,
        val unitNumber: String? = null,
        val availability: String? = null,
        val availabilityText: String? = null,
        val availabilityDate: Date? = null,
        val modelName: String? = null,
        val beds: String? = null,
        val baths: String? = null,
        val bestValueText: String? = null,
        val topDealText: String? = null,
        val bedroomNumber: String? = null,
        val bathroomNumber: String = "0",
        val numberOfUnits: String? = null,
        val isNew: Boolean = false,
        val applyNowEnabled: Boolean = false,
        val rentPricingType: String = "0",
        val maxOccupants: Int = 0,
        val isRequestToApply: Boolean = false,
        val rentMatrixDate: String? = null,
        val deposit: Double? = null,
        val address: ListingDetailAddress? = null,
        val priceRange: String?
    ){
        /**
         * Returns true only when rentMatrixDate parses as an OffsetDateTime whose date is fewer
         * than 3 days before today in UTC. For example, a value two days old gives 2 and is valid,
         * while three days old gives 3 and is not. A date in the future gives a negative count and
         * also passes. A null or unparsable string yields false because runCatching maps the parse
         * exception to false.
         */
        fun isRentMatrixDateValid(): Boolean{
            val rentMatrixUpdatedDate = rentMatrixDate?.let {
                runCatching {
                    val date = OffsetDateTime.parse(it)
                    ChronoUnit.DAYS.between(date.toLocalDate(), OffsetDateTime.now(ZoneOffset.UTC).toLocalDate()) < 3
                }.getOrDefault(false)
            } ?: false
            return rentMatrixUpdatedDate
        }
    }

    /**
     * Move-in choice with the rent already converted to a PriceRange. Every field is nullable, so
     * a partial selection can be stored.
     */
    data class MoveInCalculationData(
        val day: Int? = null,
        val month: Int? = null,
        val year: Int? = null,
        val rent: PriceRange? = null,
        val currency: String? = null
    )

    /**
     * User selections plus the fee data needed to price them. The derived properties below are
     * recomputed on every read, so they always reflect the current copy after any copy() update.
     */
    data class PricingCalculationData(
        val selectedApplicants: Int? = null,
        val selectedLeaseTerm: Int? = null,
        val selectedMoveInData: MoveInCalculationData? = null,
        val baseRent: PriceRange? = null,
        val currency: String? = null,
        val feesWithCategories: FeesWithCategories = FeesWithCategories(),
        val petRentOptions: List<RentOptionItem> = listOf(),
        val parkingRentOptions: List<RentOptionItem> = listOf(),
        val storageRentOptions: List<RentOptionItem> = listOf(),
        val personalAddOnCheckedState: Map<Fee, Boolean> = emptyMap(),
    ) {
        /**
         * Starts from the move-in rent unless it is missing or textual, then falls back to
         * baseRent, then to zero. Monthly utilities and checked personal add-ons are added next,
         * then the monthly part of every pet, parking and storage option at its current counter.
         * Example: move-in rent Single(1500), a 50 monthly utility and a checked 20 monthly add-on
         * give 1570 before rent options are added.
         */
        val totalDueMonthlyRange: PriceRange
            get() {
                var result: PriceRange = selectedMoveInData?.rent?.takeIf { it !is PriceRange.Text }
                    ?: baseRent
                    ?: PriceRange.Single(0.0)

                // Only add-ons whose checked state is exactly true are counted, and a fee absent
                // from the map counts as unchecked.
                val monthlyFees = (
                    feesWithCategories.utilitiesAndEssentialFees +
                        feesWithCategories.personalAddOnsFees.filter {
                            personalAddOnCheckedState[it] == true
                        }
                    ).filter {
                    it.feeFrequency == FeeFrequency.Monthly.value
                }

                monthlyFees.forEach { fee ->
                    result += fee.getPriceRange()
                }

                (petRentOptions + parkingRentOptions + storageRentOptions).forEach { item ->
                    result += item.totalMonthlyFeeRange
                }

                return result
            }

        /**
         * The per-applicant application fee is priced separately and multiplied by the applicant
         * count, so two applicants at 50 give 100. A null applicant count multiplies by 0. The
         * application fee is then excluded from the remaining one-time basics so it is not counted
         * twice. Utilities and checked add-ons are added only when their frequency is OneTime or
         * PerLease.
         */
        val totalDueOneTime: PriceRange
            get() {
                val applicationFee = feesWithCategories.oneTimeBasicsFees
                    .find {
                        it.apartmentFeeType == ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value
                    }
                val applicationFeeRange = applicationFee?.let {
                    it.getPriceRange()
                } ?: PriceRange.Single(0.0)

                var oneTimeResult = applicationFeeRange.times((selectedApplicants ?: 0))

                val oneTimeFees = (
                    feesWithCategories.oneTimeBasicsFees
                        .filter { it.apartmentFeeType != ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value } +
                        feesWithCategories.utilitiesAndEssentialFees +
                        feesWithCategories.personalAddOnsFees.filter { personalAddOnCheckedState[it] == true }
                    ).filter {
                    it.feeFrequency == FeeFrequency.OneTime.value ||
                        it.feeFrequency == FeeFrequency.PerLease.value
                }

                oneTimeFees.forEach { fee ->
                    oneTimeResult += fee.getPriceRange()
                }

                (petRentOptions + parkingRentOptions + storageRentOptions).forEach { item ->
                    oneTimeResult += item.totalOneTimeFeeRange
                }

                return oneTimeResult
            }

        /**
         * Prefers the move-in currency, then the base currency, and skips empty strings at each
         * step before falling back to USD.
         */
        val resolvedCurrency: String
            get() = selectedMoveInData?.currency?.takeIf { it.isNotEmpty() }
                ?: currency?.takeIf { it.isNotEmpty() }
                ?: "USD"
    }

    data class UIValuesForPricingCalculation(
        val listOfApplicants: List<Int> = emptyList()
    )

    /**
     * Fees split by category. Each list defaults to empty, so a missing category adds nothing to
     * any total.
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
     * One selectable pet, parking or storage option. The counter is how many the user chose, and
     * each fee amount is multiplied by it.
     */
    data class RentOptionItem(
        val category: Int? = null,
        val type: Int? = null,
        val maxAllowed: Int? = null,
        val counter: Int = 0,
        val fees: List<Fee> = emptyList()
    ) {
        /**
         * Sums the fees of one frequency times counter into a min and a max total. A fee missing
         * one bound falls back through the fixed amount, then the plain amount, then the other
         * bound. Example: a 25–35 fee with counter 2 gives Range(50, 70), and a fixed 40 fee with
         * counter 3 gives Single(120). Equal totals collapse to Single, so counter 0 always yields
         * Single(0.0).
         */
        fun getTotalFeeRange(frequency: FeeFrequency): PriceRange {
            var minTotal = 0.0
            var maxTotal = 0.0

            fees.filter { it.feeFrequency == frequency.value }.forEach { fee ->
                val minFeeAmount = fee.feeAmountMin ?: fee.feeFixedAmount ?: fee.feeAmount ?: fee.feeAmountMax ?: 0.0
                val maxFeeAmount = fee.feeAmountMax ?: fee.feeFixedAmount ?: fee.feeAmount ?: fee.feeAmountMin ?: 0.0
                minTotal += minFeeAmount * counter
                maxTotal += maxFeeAmount * counter
            }

            return if (minTotal == maxTotal) PriceRange.Single(minTotal) else PriceRange.Range(minTotal, maxTotal)
        }

        val totalMonthlyFeeRange: PriceRange
            get() = getTotalFeeRange(FeeFrequency.Monthly)

        val totalOneTimeFeeRange: PriceRange
            get() = getTotalFeeRange(FeeFrequency.OneTime)

        /**
         * type takes precedence over category. An item with neither a type nor a parking or
         * storage category gets an empty title.
         */
        val title: String
            get() = when {
                type != null -> ResidentialPolicyUnitType.fromValue(type).description
                category == ResidentialPolicyType.PARKING.value -> "Other Parking Fees"
                category == ResidentialPolicyType.STORAGE.value -> "Additional Storage Options"
                else -> ""
            }

        /**
         * Uses the display name of the first monthly fee, or an empty string when there is none or
         * it has no name.
         */
        val name: String
            get() {
                val fee = fees.filter { it.feeFrequency == FeeFrequency.Monthly.value }
                    .firstOrNull()
                return fee?.feeDisplayName ?: ""
            }
    }

    companion object {
        var MGMT_COMPANY_UDR = 625994
        var MGMT_COMPANY_GS = 54205
    }
}

/**
 * The nine fee types treated as deposits, covering base, additional, alternative, parking, pet and
 * storage deposits across several categories.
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
 * Adds up, across items, the fees due at the given stage that pass feeFilter, each item's sum
 * multiplied by its counter. A null feeDueAt matches fees whose feeDueAt is null. An empty list
 * folds to Single(0.0).
 */
fun List<UnitOrModelDetailContact.RentOptionItem>.getTotalPrice(
    feeDueAt: FeeDueAt?,
    feeFilter: (Fee) -> Boolean = { true },
): PriceRange = this.fold<UnitOrModelDetailContact.RentOptionItem, PriceRange>(
    PriceRange.Single(0.0),
) { total, item ->
    val priceRangeForItem = item.fees
        .filter { fee -> fee.feeDueAt == feeDueAt?.value }
        .sum(feeFilter) * item.counter

    total + priceRangeForItem
}

internal fun ApartmentFeeType.isSecurityDeposit(): Boolean {
    return this in securityDepositTypes
}

/**
 * Same as the stage-based overload but selects fees by frequency. It maps each item to its own
 * total and then reduces, and the fallback to Single(0.0) covers an empty list.
 */
fun List<UnitOrModelDetailContact.RentOptionItem>.getTotalPrice(
    feeFrequency: FeeFrequency,
    feeFilter: (Fee) -> Boolean = { true },
): PriceRange = this.map { item ->
    val priceRange = item.fees
        .filter { fee ->
            fee.feeFrequency == feeFrequency.value
        }
        .sum(feeFilter) * item.counter

    priceRange
}.reduceOrNull { acc, priceRange -> acc + priceRange } ?: PriceRange.Single(0.0)

/**
 * A fee with no type is never a deposit. Otherwise the raw type value is converted with fromValue
 * and checked against securityDepositTypes.
 */
fun Fee.isSecurityDeposit(): Boolean {
    return apartmentFeeType?.let { ApartmentFeeType.fromValue(it).isSecurityDeposit() } ?: false
}

/**
 * When deposit is non-null, removes both base security deposit types and appends one refundable
 * OneTime deposit due at move-in carrying that amount as both feeAmount and feeFixedAmount.
 * Example: a list holding a 500 refundable deposit and a pet fee, with deposit 800, becomes the
 * pet fee followed by a new 800 deposit. A null deposit returns the list unchanged.
 */
fun List<Fee>.fixDeposit(
    deposit: Double?,
): List<Fee> {
    return deposit?.let {
        // Replaces the base security deposits with a single refundable one due at move-in
        val listDeposit = this
            .filterNot { fee ->
                fee.apartmentFeeType == ApartmentFeeType.OneTimeBasicsSecurityDepositRefundable.value ||
                        fee.apartmentFeeType == ApartmentFeeType.OneTimeBasicsSecurityDepositNonRefundable.value
            } + Fee(
            apartmentFeeCategory = ApartmentFeeCategory.OneTimeBasics.value,
            apartmentFeeType = ApartmentFeeType.OneTimeBasicsSecurityDepositRefundable.value,
            feeAmount = deposit,
            feeDisplayName = "Security Deposit (Refundable)",
            feeDueAt = FeeDueAt.MoveIn.value,
            feeFixedAmount = deposit,
            feeFrequency = FeeFrequency.OneTime.value,
            isFeeRefundableFlag = true,
        )

        listDeposit
    } ?: this
}

/**
 * Formats a price with a suffix for this frequency. Text ranges return their name with no suffix.
 * Amounts are shown as the value followed by the per-period label, and OneTime and unlisted
 * frequencies get an empty label. Percent ranges put the value and label into the
 * percent-of-base-rent string resource.
 */
@Composable
fun FeeFrequency.format(
    priceRange: PriceRange,
    currency: String? = "USD",
): String = when (priceRange) {
    is PriceRange.Text -> priceRange.name

    is PriceRange.Single,
    is PriceRange.Range,
    -> {
        val priceValue = priceRange.format(currency)
        val label = when (this) {
            FeeFrequency.OneTime -> ""
            FeeFrequency.Monthly -> stringResource(R.string.per_month)
            FeeFrequency.Daily -> stringResource(R.string.per_day)
            FeeFrequency.Weekly -> stringResource(R.string.per_week)
            FeeFrequency.Hourly -> stringResource(R.string.per_hour)
            FeeFrequency.Quarterly -> stringResource(R.string.per_quarter)
            FeeFrequency.Annually -> stringResource(R.string.per_year)
            FeeFrequency.PerOccurrence -> stringResource(R.string.per_occurrence)
            FeeFrequency.PerLease -> stringResource(R.string.per_lease)
            else -> ""
        }
        "$priceValue $label"
    }

    is PriceRange.PercentSingle,
    is PriceRange.PercentRange,
    -> {
        val priceValue = priceRange.format(currency)
        val label = when (this) {
            FeeFrequency.OneTime -> ""
            FeeFrequency.Monthly -> stringResource(R.string.per_month)
            FeeFrequency.Daily -> stringResource(R.string.per_day)
            FeeFrequency.Weekly -> stringResource(R.string.per_week)
            FeeFrequency.Hourly -> stringResource(R.string.per_hour)
            FeeFrequency.Quarterly -> stringResource(R.string.per_quarter)
            FeeFrequency.Annually -> stringResource(R.string.per_year)
            FeeFrequency.PerOccurrence -> stringResource(R.string.per_occurrence)
            FeeFrequency.PerLease -> stringResource(R.string.per_lease)
            else -> ""
        }
        stringResource(R.string.percent_of_base_rent, priceValue, label)
    }
}

/**
 * Only oneTimeBasicsFees are searched. As with getTotalPrice, a null stage selects fees whose
 * feeDueAt is null.
 */
fun UnitOrModelDetailContact.FeesWithCategories.getFees(
    feeDueAt: FeeDueAt?,
): List<Fee> = oneTimeBasicsFees.filter { fee ->
    fee.feeDueAt == feeDueAt?.value
}

/**
 * Picks one representation in fixed order: a min–max range only when both bounds exist, then the
 * fixed amount, the plain amount, a percent range, a single percent, and the text. Example: a fee
 * with min 10, max 20 and fixed 15 becomes Range(10, 20), and one with only min 10 and fixed 15
 * becomes Single(15). A fee with none of these is Single(0.0).
 */
internal fun Fee.getPriceRange(): PriceRange {
    val feeAmountMinValue = feeAmountMin
    val feeAmountMaxValue = feeAmountMax
    val feeAmountValue = feeAmount
    val feeFixedAmount = feeFixedAmount
    val feeDescription = feeAmountText
    val percentage = feeModifierPct
    val percentageMin = feeModifierPctMin
    val percentageMax = feeModifierPctMax

    return when {
        feeAmountMinValue != null && feeAmountMaxValue != null ->
            PriceRange.Range(feeAmountMinValue, feeAmountMaxValue)

        feeFixedAmount != null ->
            PriceRange.Single(feeFixedAmount)

        feeAmountValue != null ->
            PriceRange.Single(feeAmountValue)

        percentageMin != null && percentageMax != null ->
            PriceRange.PercentRange(percentageMin, percentageMax)

        percentage != null ->
            PriceRange.PercentSingle(percentage)

        feeDescription != null ->
            PriceRange.Text(feeDescription)

        else -> PriceRange.Single(0.0)
    }
}

/**
 * Shows the frequency label for recurring or per-occurrence fees and for any percent price,
 * whatever its frequency.
 */
internal val PriceItemData.shouldShowFrequency: Boolean
    get() = feeFrequency.isRecurring ||
            feeFrequency == FeeFrequency.PerOccurrence ||
            price is PriceRange.PercentSingle ||
            price is PriceRange.PercentRange

internal fun Fee.isRecurring(): Boolean {
    return FeeFrequency.fromValue(feeFrequency).isRecurring
}

/**
 * Orders items by their ResidentialPolicyUnitType. Items with a null type sort first, because
 * compareBy places nulls before non-null values.
 */
fun List<UnitOrModelDetailContact.RentOptionItem>.sortedByType() = sortedWith(
    compareBy { it.type?.let { type -> ResidentialPolicyUnitType.fromValue(type.toInt()) } }
)

fun List<Fee>.sortedForDisplay() = sortedWith(baseFeeComparator)

/**
 * Converts each fee that passes the predicate to a PriceRange and adds them from Single(0.0), so
 * an empty or fully filtered list sums to zero.
 */
internal fun List<Fee>.sum(predicate: (Fee) -> Boolean = { true }): PriceRange {
    return this
        .asSequence()
        .filter(predicate)
        .map(Fee::getPriceRange)
        .fold<PriceRange, PriceRange>(PriceRange.Single(0.0)) { acc, item -> acc + item }
}

/**
 * Builds one due-at stage's one-time section. Every bucket keeps only OneTime or PerLease fees,
 * and the refundable variants additionally require isFeeRefundableFlag to be true. Base fees come
 * only from oneTimeBasicsFees through getFees. Rent options are multiplied by their counters.
 * Personal add-ons count only when due at this stage and checked, and a missing map entry counts
 * as unchecked.
 */
fun UnitOrModelDetailContact.PricingCalculationData.toOneTimeChargeSectionData(
    title: String,
    feeDueAt: FeeDueAt?,
): OneTimeChargesSectionData {
    val isOneTimeOrPerLease = { fee: Fee ->
        fee.feeFrequency == FeeFrequency.OneTime.value ||
                fee.feeFrequency == FeeFrequency.PerLease.value
    }
    val isRefundableOneTimeOrPerLease = { fee: Fee ->
        fee.isFeeRefundableFlag == true && isOneTimeOrPerLease(fee)
    }

    return OneTimeChargesSectionData(
        title = title,
        currencyCode = resolvedCurrency,
        basePrice = feesWithCategories.getFees(feeDueAt).filter(isOneTimeOrPerLease).sum(),
        basePriceRefundable = feesWithCategories.getFees(feeDueAt).filter(isOneTimeOrPerLease)
            .sum { it.isFeeRefundableFlag == true },
        petTotal = petRentOptions.getTotalPrice(feeDueAt, feeFilter = isOneTimeOrPerLease),
        petRefundable = petRentOptions.getTotalPrice(feeDueAt, isRefundableOneTimeOrPerLease),
        parkingTotal = parkingRentOptions.getTotalPrice(feeDueAt, feeFilter = isOneTimeOrPerLease),
        parkingRefundable = parkingRentOptions.getTotalPrice(feeDueAt, isRefundableOneTimeOrPerLease),
        storageTotal = storageRentOptions.getTotalPrice(feeDueAt, feeFilter = isOneTimeOrPerLease),
        storageRefundable = storageRentOptions.getTotalPrice(feeDueAt, isRefundableOneTimeOrPerLease),
        selectedAddOnTotal = feesWithCategories.personalAddOnsFees
            .filter { fee ->
                fee.feeDueAt == feeDueAt?.value &&
                        personalAddOnCheckedState[fee] ?: false
            }
            .sum(isOneTimeOrPerLease),
        selectedAddOnRefundable = feesWithCategories.personalAddOnsFees
            .filter { fee ->
                fee.feeDueAt == feeDueAt?.value &&
                        personalAddOnCheckedState[fee] ?: false
            }
            .sum(isRefundableOneTimeOrPerLease),
    )
}

/**
 * Builds the rows for one recurring frequency. The rent row appears only for Monthly and uses
 * baseRent, which may be null. The utilities row appears whenever any utility fee has this
 * frequency, even if it sums to zero. The pet, parking, storage and add-on rows appear only when
 * their totals are non-zero and are marked not required.
 */
fun UnitOrModelDetailContact.PricingCalculationData.toRecurringChargeSubSectionData(
    feeFrequency: FeeFrequency,
    strings: RecurringChargeStrings,
): RecurringChargeSubSectionData {
    val monthlyUtilityFees = feesWithCategories.utilitiesAndEssentialFees
        .filter { fee ->
            fee.feeFrequency == feeFrequency.value
        }

    val monthlyPetFees = petRentOptions.getTotalPrice(feeFrequency)
    val monthlyPetFeesRefundable = petRentOptions.getTotalPrice(feeFrequency) {
        it.isFeeRefundableFlag == true
    }

    val monthlyParkingFees = parkingRentOptions.getTotalPrice(feeFrequency)
    val monthlyParkingFeesRefundable = parkingRentOptions
        .getTotalPrice(feeFrequency) {
            it.isFeeRefundableFlag == true
        }

    val monthlyStorageFees = storageRentOptions
        .getTotalPrice(feeFrequency)
    val monthlyStorageFeesRefundable = storageRentOptions
        .getTotalPrice(feeFrequency) {
            it.isFeeRefundableFlag == true
        }

    // Filters by both frequency and checked state, so the totals below already cover only selected
    // add-ons of this frequency.
    val monthlyPersonalAddOns =
        feesWithCategories.personalAddOnsFees
            .filter { fee: Fee ->
                FeeFrequency.fromValue(fee.feeFrequency) == feeFrequency &&
                        personalAddOnCheckedState[fee] == true
            }
    val totalPersonalAddOnsMonthly = monthlyPersonalAddOns.sum(predicate = {
        it.feeFrequency == feeFrequency.value
    })
    val totalPersonalAddOnsMonthlyRefundable =
        monthlyPersonalAddOns.sum(predicate = {
            it.isFeeRefundableFlag == true
        })

    return RecurringChargeSubSectionData(
        title = strings.sectionTitle,
        currencyCode = resolvedCurrency,
        fees = buildList {
            if (feeFrequency == FeeFrequency.Monthly) {
                add(
                    RecurringChargeItem(
                        displayName = strings.rentTitle,
                        price = baseRent,
                    )
                )
            }
            if (monthlyUtilityFees.isNotEmpty()) {
                add(
                    RecurringChargeItem(
                        displayName = strings.utilitiesTitle,
                        price = monthlyUtilityFees.sum(),
                        refundablePrice = monthlyUtilityFees.sum { fee: Fee ->
                            fee.isFeeRefundableFlag == true
                        },
                    )
                )
            }
            if (monthlyPetFees.isNotZero) {
                add(
                    RecurringChargeItem(
                        displayName = strings.petsTitle,
                        price = monthlyPetFees,
                        refundablePrice = monthlyPetFeesRefundable,
                        isRequired = false,
                    )
                )
            }
            if (monthlyParkingFees.isNotZero) {
                add(
                    RecurringChargeItem(
                        displayName = strings.parkingTitle,
                        price = monthlyParkingFees,
                        refundablePrice = monthlyParkingFeesRefundable,
                        isRequired = false,
                    )
                )
            }
            if (monthlyStorageFees.isNotZero) {
                add(
                    RecurringChargeItem(
                        displayName = strings.storageTitle,
                        price = monthlyStorageFees,
                        refundablePrice = monthlyStorageFeesRefundable,
                        isRequired = false,
                    )
                )
            }
            if (totalPersonalAddOnsMonthly.isNotZero) {
                add(
                    RecurringChargeItem(
                        displayName = strings.personalAddOnsTitle,
                        price = totalPersonalAddOnsMonthly,
                        refundablePrice = totalPersonalAddOnsMonthlyRefundable,
                        isRequired = false,
                    )
                )
            }
        },
    )
}

/**
 * Arguments are positional and must follow the UnitOrModelDetails constructor order. Several
 * neighbouring parameters share type String?, so a reordered field would still compile but land in
 * the wrong property. isApplyNowEnabled feeds applyNowEnabled.
 */
fun ListingRental.toUnitOrModelDetails(
    address: ListingDetailAddress? = null,
): UnitOrModelDetailContact.UnitOrModelDetails {
    return UnitOrModelDetailContact.UnitOrModelDetails(
        area,
        rentRange,
        unitKey,
        modelKey,
        unitNumber,
        availability,
        availabilityText,
        availabilityDate,
        modelName,
        beds,
        baths,
        bestValueText,
        topDealText,
        bedroomNumber,
        bathroomNumber,
        numberOfUnits,
        isNew,
        isApplyNowEnabled,
        rentPricingType,
        maxOccupants,
        isRequestToApply,
        rentMatrixDate,
        deposit,
        address,
        priceRange,
    )
}

/**
 * Replaces the counter on every element equal to item, using data-class equality over category,
 * type, maxAllowed, counter and fees. It returns the new list and whether any element matched. The
 * caller must pass the item with its current counter, or nothing matches and the flag is false.
 */
fun List<UnitOrModelDetailContact.RentOptionItem>.updateItemIfFound(
    item: UnitOrModelDetailContact.RentOptionItem,
    newCount: Int,
): Pair<List<UnitOrModelDetailContact.RentOptionItem>, Boolean> {
    var found = false
    val updatedList = map {
        if (it == item) {
            found = true
            it.copy(counter = newCount)
        } else {
            it
        }
    }
    return updatedList to found
}

/**
 * Converts ListingDetail to a list of UnitOrModelDetails.
 *
 * This function takes the first group of the unitMixGrid from the detailed listing and converts
 * each unit in that group to a UnitOrModelDetails object.
 *
 * @return List of UnitOrModelDetails, or empty list if unitMixGrid is null or empty or its first group has no details
 */
fun ListingDetail.toUnitOrModelDetailsList(): List<UnitOrModelDetailContact.UnitOrModelDetails> {
    // Every converted item receives the listing's address.
    return unitMixGrid?.firstOrNull()?.details?.map { item ->
        item!!.toUnitOrModelDetails(address)
    } ?: emptyList()
}
