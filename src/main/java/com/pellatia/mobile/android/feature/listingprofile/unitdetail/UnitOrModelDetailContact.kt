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

interface UnitOrModelDetailContact {
    /**
     * When selected is null, the lookup matches the first entry whose unitKey or modelKey is also
     * null, before the firstOrNull fallback is reached.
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

    sealed class PriceDetailsState() {
        object DataNotAvailable : PriceDetailsState()
        object LeaseSelectionAndCalendarView : PriceDetailsState()
        object LeaseTermTableView : PriceDetailsState()
        object MoveInDateAndFeeSummaryView : PriceDetailsState()
    }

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

        data class OnRentOptionCounterChanged(
            val item: RentOptionItem,
            val count: Int
        ) : Event()
    }

    sealed class UnitOrModelTabItem(@StringRes tabId: Int) : TabItem(tabId) {
        object PricingDetailsTab : UnitOrModelTabItem(R.string.unit_details_pricing_details)
        object FloorPlanDetailsTab : UnitOrModelTabItem(R.string.unit_details_floor_plan_details)
        object PhotosTab : UnitOrModelTabItem(R.string.unit_details_photos)
        object VirtualTourTab : UnitOrModelTabItem(R.string.unit_details_virtual_tour)
    }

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
         * True only when the parsed date is fewer than 3 calendar days before today in UTC. For
         * example, a date of the 10th gives 2 on the 12th, which is valid, and 3 on the 13th,
         * which is not. A future date gives a negative count and also passes. A null or
         * unparseable value returns false.
         */
        fun isRentMatrixDateValid(): Boolean{
            val rentMatrixUpdatedDate = rentMatrixDate?.let {
                runCatching {
                    val date = OffsetDateTime.parse(it)
                    // The parsed date keeps its own offset while today is taken in UTC, so near
                    // midnight the two sides can fall on different calendar days.
                    ChronoUnit.DAYS.between(date.toLocalDate(), OffsetDateTime.now(ZoneOffset.UTC).toLocalDate()) < 3
                }.getOrDefault(false)
            } ?: false
            return rentMatrixUpdatedDate
        }
    }

    data class MoveInCalculationData(
        val day: Int? = null,
        val month: Int? = null,
        val year: Int? = null,
        val rent: PriceRange? = null,
        val currency: String? = null
    )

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
         * Recomputed on every read from the current selections. Only fees with Monthly frequency
         * and the rent options' monthly totals are added to the rent.
         */
        val totalDueMonthlyRange: PriceRange
            get() {
                // A Text rent from the move-in selection cannot be summed, so it falls back to
                // baseRent and then to zero.
                var result: PriceRange = selectedMoveInData?.rent?.takeIf { it !is PriceRange.Text }
                    ?: baseRent
                    ?: PriceRange.Single(0.0)

                // A personal add-on counts only when its checked state is exactly true. A fee
                // missing from the map counts as unchecked.
                val monthlyFees = (
                    feesWithCategories.utilitiesAndEssentialFees +
                        feesWithCategories.personalAddOnsFees.filter {
                            personalAddOnCheckedState[it] == true
                        }
                    ).filter {
                    it.feeFrequency == FeeFrequency.Monthly.value
                }

                monthlyFees.forEach { fee ->
                    result += getPriceRange(fee)
                }

                (petRentOptions + parkingRentOptions + storageRentOptions).forEach { item ->
                    result += item.totalMonthlyFeeRange
                }

                return result
            }

        val totalDueOneTime: PriceRange
            get() {
                val applicationFee = feesWithCategories.oneTimeBasicsFees
                    .find {
                        it.apartmentFeeType == ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value
                    }
                val applicationFeeRange = applicationFee?.let {
                    getPriceRange(it)
                } ?: PriceRange.Single(0.0)

                // Only the first per-applicant application fee is multiplied, and a null applicant
                // count yields zero. For example, a 50 fee with 3 applicants adds 150.
                var oneTimeResult = applicationFeeRange.times((selectedApplicants ?: 0))

                // Every fee of the per-applicant application type is excluded here, so a second
                // entry of that type is never counted anywhere.
                val oneTimeFees = (
                    feesWithCategories.oneTimeBasicsFees
                        .filter { it.apartmentFeeType != ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value } +
                        feesWithCategories.utilitiesAndEssentialFees +
                        feesWithCategories.personalAddOnsFees.filter { personalAddOnCheckedState[it] == true }
                    ).filter {
                    // PerLease fees are summed with OneTime fees here, but rent options only
                    // contribute their OneTime fees through totalOneTimeFeeRange.
                    it.feeFrequency == FeeFrequency.OneTime.value ||
                        it.feeFrequency == FeeFrequency.PerLease.value
                }

                oneTimeFees.forEach { fee ->
                    oneTimeResult += getPriceRange(fee)
                }

                (petRentOptions + parkingRentOptions + storageRentOptions).forEach { item ->
                    oneTimeResult += item.totalOneTimeFeeRange
                }

                return oneTimeResult
            }

        /**
         * Empty strings are treated like null, so "USD" is used only when neither the move-in
         * currency nor the base currency is non-empty.
         */
        val resolvedCurrency: String
            get() = selectedMoveInData?.currency?.takeIf { it.isNotEmpty() }
                ?: currency?.takeIf { it.isNotEmpty() }
                ?: "USD"
    }

    data class UIValuesForPricingCalculation(
        val listOfApplicants: List<Int> = emptyList()
    )

    data class FeesWithCategories(
        val utilitiesAndEssentialFees: List<Fee> = emptyList(),
        val oneTimeBasicsFees: List<Fee> = emptyList(),
        val dueAtApplicationFees: List<Fee> = emptyList(),
        val dueAtMoveInFees: List<Fee> = emptyList(),
        val dueAtMoveOutFees: List<Fee> = emptyList(),
        val personalAddOnsFees: List<Fee> = emptyList(),
        val situationalFees: List<Fee> = emptyList()
    )

    data class RentOptionItem(
        val category: Int? = null,
        val type: Int? = null,
        val maxAllowed: Int? = null,
        val counter: Int = 0,
        val fees: List<Fee> = emptyList()
    ) {
        fun getTotalFeeRange(frequency: FeeFrequency): PriceRange {
            var minTotal = 0.0
            var maxTotal = 0.0

            // Each bound falls back through the other amount fields, so a fee with only one amount
            // set still adds to both bounds.
            fees.filter { it.feeFrequency == frequency.value }.forEach { fee ->
                val minFeeAmount = fee.feeAmountMin ?: fee.feeFixedAmount ?: fee.feeAmount ?: fee.feeAmountMax ?: 0.0
                val maxFeeAmount = fee.feeAmountMax ?: fee.feeFixedAmount ?: fee.feeAmount ?: fee.feeAmountMin ?: 0.0
                // Both bounds scale by counter. For example, a fee with min 25 and max 40 and a
                // counter of 2 gives 50 to 80, and a counter of 0 gives Single(0.0).
                minTotal += minFeeAmount * counter
                maxTotal += maxFeeAmount * counter
            }

            // Collapses to Single when no fee contributes a spread, including when there are no
            // matching fees.
            return if (minTotal == maxTotal) PriceRange.Single(minTotal) else PriceRange.Range(minTotal, maxTotal)
        }

        val totalMonthlyFeeRange: PriceRange
            get() = getTotalFeeRange(FeeFrequency.Monthly)

        val totalOneTimeFeeRange: PriceRange
            get() = getTotalFeeRange(FeeFrequency.OneTime)

        val title: String
            get() = when {
                // A non-null type takes precedence over category. The title is empty when neither
                // type nor a parking or storage category applies.
                type != null -> ResidentialPolicyUnitType.fromValue(type).description
                category == ResidentialPolicyType.PARKING.value -> "Other Parking Fees"
                category == ResidentialPolicyType.STORAGE.value -> "Additional Storage Options"
                else -> ""
            }

        val name: String
            get() {
                // Only the first monthly fee names the option, and the name is empty when there is
                // no monthly fee.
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
