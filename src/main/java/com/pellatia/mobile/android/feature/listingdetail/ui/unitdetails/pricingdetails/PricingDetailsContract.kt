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

interface PricingDetailsContract {

    sealed class Event : UiEvent {
        data class OnInit(
            val user: User?,
            val listingOverview: ListingOverview,
            val availableUnitMap: Map<String, List<UnitDetails>>,
            val currentUnit: String?,
            val feesAndPolicy: FeesAndPolicy
        ) : Event()
        data class OnRentOptionCounterChanged(val item: RentOptionItem, val count: Int) : Event()
        data class OnAddOnFeeCheckedChange(val fee: Fee, val isChecked: Boolean) : Event()
        data class OnMoveInDateSelected(val day: Int, val month: Int, val year: Int, val rent: String, val currency: String) : Event()
        data class OnUnitChanged(val unitKey: String) : Event()
        data class OnApplicantSelected(val selectedApplicant: Int?) : Event()
        data class OnLeaseTermSelected(val selectedLeaseTerm: Int?) : Event()
        data class OnPriceInfoDataUpdated(val data: InfoSheetData?) : Event()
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
         * The order follows the map's iteration order, and the same unit key could appear under
         * more than one entry.
         */
        val availableUnits: List<UnitDetails>
            get() = availableUnitMap.values.flatten()

        /**
         * The bar always holds three entries in this order: tour, call, then apply or message.
         */
        val ctas: Array<ListingCtaData>
            get() {
                // A null currentUnit or an unknown key leaves unitDetails null, so the third entry
                // becomes the message CTA.
                val unitDetails = availableUnits.firstOrNull { it.unitKey == currentUnit }
                val showApplyCta = unitDetails?.hasValidApplyUrl() == true || unitDetails?.applyNowEnabled == true
                // A valid apply URL takes precedence over applyNowEnabled, so external apply is
                // chosen whenever both hold.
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
         * Computed once in the body, so it is not part of equals, hashCode or copy arguments; each
         * copy recomputes it from the move-in and base currencies. Empty strings are skipped like
         * nulls before falling back to "USD".
         */
        val resolvedCurrency: String =
            selectedMoveInData?.currency?.takeIf { it.isNotEmpty() }
                ?: currency?.takeIf { it.isNotEmpty() }
                ?: "USD"

        /**
         * Move-in rent wins when it is numeric; a Text move-in rent falls back to the base rent,
         * and a missing base rent falls back to zero.
         */
        val totalDueMonthlyRange: PriceRange
            get() {
                // Fall back to the base rent when the move-in rent is missing or only text
                val moveInRent = selectedMoveInData?.rent
                val rent = if (moveInRent == null || moveInRent is PriceRange.Text) {
                    baseRent ?: PriceRange.Single(0.0)
                } else {
                    moveInRent
                }

                // Monthly utilities + essentials
                val utilityMonthlyFees = feesWithCategories.utilitiesAndEssentialFees.filter {
                    // Only monthly utilities count here; utilities with other frequencies are
                    // picked up by totalDueOneTime instead.
                    it.feeFrequency == FeeFrequency.Monthly.value
                }

                // Monthly personal add-ons (checked ones)
                val agreeablePersonalFees = feesWithCategories.personalAddOnsFees.filter {
                    // A fee missing from the checked map counts as unchecked, so add-ons stay out
                    // of the total until toggled on.
                    personalAddOnCheckedState[it] == true
                }.filter {
                    it.feeFrequency == FeeFrequency.Monthly.value
                }

                val monthlyFees = utilityMonthlyFees + agreeablePersonalFees

                // Monthly rent options
                val monthlyRentOptions = petRentOptions + parkingRentOptions + storageRentOptions

                // Add all monthly fee totals to rent
                val totalFees = monthlyFees.fold(rent) { acc, fee ->
                    acc + fee.getPriceRange()
                }

                // Add all monthly rent option totals to rent
                return monthlyRentOptions.fold(totalFees) { acc, rentOption ->
                    acc + rentOption.totalMonthlyFeeRange
                }
            }

        val totalDueOneTime: PriceRange
            get() {
                // Application fee (one-time, multiplied by number of applicants)
                val appFee =
                    feesWithCategories.oneTimeBasicsFees
                        .firstOrNull { it.apartmentFeeType == ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value }
                        ?.getPriceRange() ?: PriceRange.Single(0.0)
                // With no applicant count selected, the application fee contributes zero.
                val applicantCount = selectedApplicants ?: 0

                val applicationFeeTotal = appFee * applicantCount

                // Other one-time basics, utilities and checked personal add-on fees
                val optionFeeTotal =
                    feesWithCategories.oneTimeBasicsFees.filter {
                        // Excluded here because it was already counted above, multiplied by
                        // applicants.
                        it.apartmentFeeType != ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value
                    } +
                    feesWithCategories.utilitiesAndEssentialFees +
                    feesWithCategories.personalAddOnsFees.filter { personalAddOnCheckedState[it] == true }

                val oneTimeOptionFees = optionFeeTotal.filter {
                    // One-time and per-lease fees both count toward the one-time total.
                    it.feeFrequency == FeeFrequency.OneTime.value ||
                            it.feeFrequency == FeeFrequency.PerLease.value
                }

                val totalFromFees = oneTimeOptionFees.fold(applicationFeeTotal) { acc, fee ->
                    acc + fee.getPriceRange()
                }

                val allRentOptions = petRentOptions + parkingRentOptions + storageRentOptions

                // Rent options add only their OneTime-frequency fees; their monthly fees go to
                // totalDueMonthlyRange.
                val totalFromRentOptions = allRentOptions.fold(totalFromFees) { acc, option ->
                    acc + option.totalOneTimeFeeRange
                }

                return totalFromRentOptions
            }

    }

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
         * A known unit type names the option; otherwise the category picks a fixed label, and any
         * other category gives an empty title.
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
         * Uses the first monthly fee's display name, or an empty string when the option has no
         * monthly fee.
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
            var min = 0.0
            var max = 0.0

            // A counter of zero makes every option contribute Single(0.0), regardless of its fees.
            fees.filter { it.feeFrequency == frequency.value }
                .forEach { fee ->
                    val feeMin = fee.feeAmountMin
                        ?: fee.feeFixedAmount
                        ?: fee.feeAmount
                        ?: fee.feeAmountMax
                        ?: 0.0
                    val feeMax = fee.feeAmountMax
                        ?: fee.feeFixedAmount
                        ?: fee.feeAmount
                        ?: fee.feeAmountMin
                        ?: 0.0
                    // For example, a 25 to 50 fee with counter 2 adds 50 to min and 100 to max.
                    min += feeMin * counter
                    max += feeMax * counter
                }

            // Collapses to a single price when the bounds match, for example a fixed 30 fee with
            // counter 3 gives Single(90.0).
            return if (min == max) PriceRange.Single(min) else PriceRange.Range(min, max)
        }

        val totalMonthlyFeeRange: PriceRange
            get() = getTotalFeeRange(FeeFrequency.Monthly)

        val totalOneTimeFeeRange: PriceRange
            get() = getTotalFeeRange(FeeFrequency.OneTime)
    }


    data class FeesWithCategories(
        val utilitiesAndEssentialFees: List<Fee> = emptyList(),
        val oneTimeBasicsFees: List<Fee> = emptyList(),
        val dueAtApplicationFees: List<Fee> = emptyList(),
        val dueAtMoveInFees: List<Fee> = emptyList(),
        val dueAtMoveOutFees: List<Fee> = emptyList(),
        val personalAddOnsFees: List<Fee> = emptyList(),
        val situationalFees: List<Fee> = emptyList()
    )

    sealed class NavigationState {
        data class NavigateToTour(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?
        ) : NavigationState()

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

    sealed class PriceDetailsState {
        object DataNotAvailable : PriceDetailsState()
        object LeaseTermTableView : PriceDetailsState()
        object LeaseSelectionAndCalendarView : PriceDetailsState()
        object MoveInDateAndFeeSummaryView : PriceDetailsState()
    }

    data class MoveInCalculationData(
        val day: Int? = null,
        val month: Int? = null,
        val year: Int? = null,
        val rent: PriceRange? = null,
        val currency: String? = null
    )


    companion object {
        /**
         * Both %s placeholders must be filled, for example with String.format, before the path is
         * used.
         */
        const val LEASE_TERM_DETAIL_URI = "aptsnet/mobile/leaseterm/detail/%s/%s"
        const val MGMT_COMPANY_UDR = 625994
        const val MGMT_COMPANY_GS = 54205
    }
}
