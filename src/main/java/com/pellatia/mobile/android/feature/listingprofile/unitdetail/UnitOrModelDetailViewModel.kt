/*
 * Drives a unit-or-model detail screen: handleEvent turns UI events into copies of one immutable
 * State, and the two launched loads run in viewModelScope on the IO dispatcher. OnInit and
 * OnSelectUnit set the selected key and launch an attachment load. They then either launch a
 * lease-term load, when a unit key is present and the selected entry's rent matrix date is valid,
 * or call initPriceDetails directly. initPriceDetails sorts the fees into display categories,
 * builds pet, parking and storage counters, picks a default lease term, move-in date and base
 * rent, and chooses which price-details view is shown. The counter, add-on and lease-term events
 * then edit pricingCalculationData on top of what initPriceDetails and the leaseTermDetails in
 * state provide. retrieveAttachments and retrieveRentalDetails are suspend calls that return an
 * empty list or null on any failed response.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.lifecycle.viewModelScope
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.ApartmentFeeCategory
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.ApartmentFeeType
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeDueAt
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.MonetaryUnit
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.currencyCode
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.network.makeGetRequestAsync
import com.pellatia.repository.network.makePostRequestAsync
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.shared.models.listing.Fee
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ResidentialPolicyType
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.attachment.AttachmentMapRequest
import com.pellatia.shared.models.listing.attachment.AttachmentRequest
import com.pellatia.shared.models.listing.attachment.AttachmentResponse
import com.pellatia.shared.models.listing.unit.RentalDetail
import com.pellatia.shared.models.listing.unit.validOptions
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.shared.pricing.isNullOrZero
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Several branches read uiState.value straight after setState, so they depend on setState updating
 * the state before it returns.
 */
class UnitOrModelDetailViewModel : ComposeViewModel<UnitOrModelDetailContact.Event, UnitOrModelDetailContact.State>() {

    companion object {
        const val TAG = "UnitOrModelDetailViewModel"
        /**
         * Applicant count offered when no per-applicant application fee gives a positive
         * maxUnitsAllowed; 4 yields the choices 1 to 4.
         */
        const val DEFAULT_MAX_APPLICANT = 4

        // Find unit/model images and video attachments
        const val API_PATH_UNIT_ATTACHMENTS = "aptsnet/mobile/listing/%s/unit/%s/attachments"

        // Find model images and video attachments
        const val API_PATH_MODEL_ATTACHMENTS = "aptsnet/mobile/listing/%s/model/%s/attachments"

        // Find listing images, video attachments and amenities
        const val API_PATH_LISTING_ATTACHMENTS = "aptsnet/mobile/listing/%s/attachments"

        // rentalDetail path
        const val API_PATH_UNIT_DETAIL = "aptsnet/mobile/listing/%s/unit/%s/detail"

        // rentalDetail path
        const val API_PATH_MODEL_DETAIL = "aptsnet/mobile/listing/%s/model/%s/detail"

        /**
         * Sent as the only entry of imageSizes in every attachment request built by
         * fetchAttachments.
         */
        const val REQUEST_IMAGE_SIZE = 11
    }

    override fun createInitialState(): UnitOrModelDetailContact.State {
        return UnitOrModelDetailContact.State()
    }

    /**
     * Every branch runs on the caller's thread; only the attachment and lease-term loads are moved
     * to the IO dispatcher, and initPriceDetails runs synchronously inside the event.
     */
    override fun handleEvent(event: UnitOrModelDetailContact.Event) {
        when (event) {
            is UnitOrModelDetailContact.Event.OnInit -> {
                // selected prefers the unit key, then the model key, then the listing key; e.g. a
                // null unitKey with modelKey set selects the model key, and selectedUnitOrModel
                // and the price logic below see that new selection.
                setState {
                    this.copy(
                        unitsOrModels = event.listingDetail.toUnitOrModelDetailsList(),
                        selected = event.unitKey ?: event.modelKey ?: event.listingDetail.listingKey,
                        specialOffer = event.listingDetail.specialOffer,
                        locationState = event.listingDetail.address.state,
                        managementCompany = event.listingDetail.managementCompany?.companyId,
                    )
                }

                // get image or video attachments
                val selected = uiState.value.selected
                // The attachment load is skipped when attachmentsMap already holds an entry for
                // the selected key, so re-initialising with the same selection does not fetch
                // again.
                if (selected != null &&
                    !uiState.value.attachmentsMap.containsKey(selected)
                ) {
                    retrieveAttachmentsAndAmenitiesForUnitOrModel(
                        event.listingDetail.listingKey,
                        event.unitKey,
                        event.modelKey,
                    )
                }

                // A null selection or a missing selected entry counts as an invalid rent matrix
                // date and falls through to initPriceDetails.
                val isValidListDate = uiState.value.selectedUnitOrModel?.isRentMatrixDateValid() ?: false
                // The lease-term load needs both a listing key and a unit key; model-only or
                // listing-only selections always get their prices from initPriceDetails using the
                // event's fees.
                if (event.listingDetail.listingKey.isNullOrEmpty().not() &&
                    !event.unitKey.isNullOrEmpty() &&
                    isValidListDate
                ) {
                    getLeaseTermDetail(
                        event.listingDetail.listingKey,
                        event.unitKey,
                        event.urlForLeaseTerm,
                        event.feesAndPolicy,
                    )
                } else {
                    initPriceDetails(event.feesAndPolicy)
                }
            }

            is UnitOrModelDetailContact.Event.OnSelectUnit -> {
                // Same key preference as OnInit, taken from the tapped unit; unlike OnInit, no
                // attachmentsMap check is made, so each selection launches a new attachment load.
                setState { copy(selected = event.unit.unitKey ?: event.unit.modelKey ?: event.listingKey) }

                // Retrieve attachments for selected unit or model
                retrieveAttachmentsAndAmenitiesForUnitOrModel(
                    listingKey = event.listingKey,
                    unitKey = event.unit.unitKey,
                    modelKey = event.unit.modelKey,
                )
                // Read after the setState above, so it checks the newly selected entry; only the
                // unit key is required here, not the listing key.
                val isValidListDate = uiState.value.selectedUnitOrModel?.isRentMatrixDateValid() ?: false
                if (!event.unit.unitKey.isNullOrEmpty() && isValidListDate) {
                    getLeaseTermDetail(
                        event.listingKey,
                        event.unit.unitKey,
                        event.urlForLeaseTerm,
                        event.feesAndPolicy,
                    )
                } else {
                    initPriceDetails(event.feesAndPolicy)
                }
            }

            is UnitOrModelDetailContact.Event.OnApplicantSelected -> {
                // Only the chosen applicant count changes; the list of choices comes from
                // initPriceDetails.
                setState {
                    this.copy(pricingCalculationData = this.pricingCalculationData.copy(selectedApplicants = event.selectedApplicant))
                }
            }

            is UnitOrModelDetailContact.Event.OnSelectTab -> {
                setState { copy(selectedTab = event.tab) }
            }

            is UnitOrModelDetailContact.Event.OnRentOptionCounterChanged -> {
                // The update is built from this snapshot rather than from the setState receiver,
                // so all three lists are checked against the same state.
                val currentPricingData = uiState.value.pricingCalculationData
                val item = event.item
                val newCount = event.count

                // 1. Check the Pet list
                val (updatedPetRentOptions, foundInPets) =
                    currentPricingData.petRentOptions.updateItemIfFound(item, newCount)
                // Lists are searched pet, parking, storage in that order and the first list
                // containing the item wins; later lists are not searched. If no list holds the
                // item, the state is left unchanged.
                if (foundInPets) {
                    setState {
                        copy(
                            pricingCalculationData = currentPricingData.copy(
                                petRentOptions = updatedPetRentOptions,
                            ),
                        )
                    }
                    return // Found in the Pet list, stop
                }

                // 2. Check the Parking list
                val (updatedParkingRentOptions, foundInParking) =
                    currentPricingData.parkingRentOptions.updateItemIfFound(item, newCount)
                if (foundInParking) {
                    setState {
                        copy(
                            pricingCalculationData = currentPricingData.copy(
                                parkingRentOptions = updatedParkingRentOptions,
                            ),
                        )
                    }
                    return // Found in the Parking list, stop
                }

                // 3. Check the Storage list
                val (updatedStorageRentOptions, foundInStorage) =
                    currentPricingData.storageRentOptions.updateItemIfFound(item, newCount)
                if (foundInStorage) {
                    setState {
                        copy(
                            pricingCalculationData = currentPricingData.copy(
                                storageRentOptions = updatedStorageRentOptions,
                            ),
                        )
                    }
                    return // Found in the Storage list, stop
                }
            }

            is UnitOrModelDetailContact.Event.OnAddOnFeeCheckedChange -> {
                // The map is keyed by Fee, so the event must carry a Fee equal to one
                // initPriceDetails put into personalAddOnCheckedState; any other fee just adds a
                // new key.
                val currentPricingData = uiState.value.pricingCalculationData

                // Create a mutable copy of the existing map
                val updatedMap = currentPricingData.personalAddOnCheckedState.toMutableMap()

                // Step 2: Update the new state for this specific fee
                updatedMap[event.fee] = event.isChecked

                // Step 3: Create the new UI State with the updated map
                setState {
                    copy(pricingCalculationData = currentPricingData.copy(personalAddOnCheckedState = updatedMap))
                }
            }

            is UnitOrModelDetailContact.Event.OnLeaseTermSelected -> {
                // Picks the move-in entry for the chosen term; with no match selectedMoveInData is
                // null, validOptions still yields a list, and firstOrNull then gives null.
                val selectedMoveInData = uiState.value.leaseTermDetails
                    ?.moveInData
                    ?.find { it?.leaseTerm == event.selectedLeaseTerm }

                val selectedOption = selectedMoveInData.validOptions.firstOrNull()
                // With no option the date is "", which OffsetDateTime.parse rejects, so
                // getDayMonthYear returns null and day, month and year are stored as null.
                val moveInDate = selectedOption?.startDate ?: ""
                val moveInRent = selectedOption?.rent
                val dayMonthYear = getDayMonthYear(moveInDate)
                val currency = selectedOption?.currency
                val selectedLeaseTerm = event.selectedLeaseTerm

                // baseRent keeps its previous value when the option has no rent, while the move-in
                // rent becomes null and currency is overwritten even when it is null.
                setState {
                    this.copy(
                        pricingCalculationData =
                        this.pricingCalculationData.copy(
                            selectedLeaseTerm = selectedLeaseTerm,
                            selectedMoveInData =
                            UnitOrModelDetailContact.MoveInCalculationData(
                                dayMonthYear?.first,
                                dayMonthYear?.second,
                                dayMonthYear?.third,
                                moveInRent?.let {
                                    PriceRange.Single(it)
                                },
                                currency,
                            ),
                            baseRent = moveInRent
                                ?.let {
                                    PriceRange.Single(it)
                                }
                                ?: this.pricingCalculationData.baseRent,
                            currency = currency,
                        ),

                    )
                }
            }

            is UnitOrModelDetailContact.Event.OnMoveInDateSelected -> {
                // The event's rent text is cleaned before parsing; e.g. "$1,250.00/mo" becomes
                // "1250.00" and both the move-in rent and baseRent become Single(1250.0). Text
                // with no digit becomes "0", so 0.0.
                val rent = PriceRange.Single(event.rent.getCleanValue().toDouble())
                val currency = event.currency

                setState {
                    this.copy(
                        pricingCalculationData =
                        this.pricingCalculationData.copy(
                            selectedMoveInData = UnitOrModelDetailContact.MoveInCalculationData(
                                event.day,
                                event.month,
                                event.year,
                                rent,
                                event.currency,
                            ),
                            baseRent = rent,
                            currency = currency,
                        ),
                    )
                }
            }
        }
    }

    // Keeps only digits and dots between the first and the last digit, "0" if there is no digit
    private fun String.getCleanValue(): String {
        // With no digit, indexOfFirst gives -1, so substring(-1, 0) throws and the catch returns
        // "0"; e.g. "USD 980" gives "980".
        return try {
            substring(indexOfFirst { it.isDigit() }, indexOfLast { it.isDigit() } + 1).filter { it.isDigit() || it == '.' }
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Returns day, month (1-based) and year of an ISO-8601 date-time with offset, or null after
     * logging when the text does not parse, an empty string included.
     */
    private fun getDayMonthYear(moveInDay: String): Triple<Int, Int, Int>? {
        return try {
            val mDate = OffsetDateTime.parse(moveInDay)
            val year = mDate?.year
            val month = mDate?.monthValue // Get the month value (1-based)
            val day = mDate?.dayOfMonth // Get the day of the month
            if (day != null && month != null && year != null) {
                Triple(day, month, year)
            } else {
                null
            }
        } catch (e: Exception) {
            LoggingUtility.d(TAG, "Exception in parsing date $e")
            null
        }
    }

    /**
     * The load is launched on the IO dispatcher in viewModelScope and the caller returns at once,
     * so whatever it produces arrives after handleEvent has finished, and it is cancelled if the
     * ViewModel is cleared.
     */
    private fun getLeaseTermDetail(
        listingKey: String,
        unitKey: String,
        url: String,
        feesAndPolicy: FeesAndPolicy,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadLeaseTermDetail(unitKey, url, listingKey, feesAndPolicy)
        }
    }

    // Helper function to create all item lists
    private fun getRentOptions(fees: List<Fee>?): List<UnitOrModelDetailContact.RentOptionItem> {

        // Fees without residentialPolicyUnitType each become their own item with type null; fees
        // sharing a unit type form one item whose category and maxAllowed come from the group's
        // first fee. All counters start at 0. Example: A (no type), B and C (type 2) and D (type
        // 5) give three items: [A], [B, C], [D].
        val feeList = fees ?: emptyList()

        // Single-unit item
        val singleUnitItems = feeList
            .asSequence()
            .filter { it.residentialPolicyUnitType == null }
            .map { fee ->
                UnitOrModelDetailContact.RentOptionItem(
                    category = fee.residentialPolicyType,
                    type = null,
                    maxAllowed = fee.maxUnitsAllowed,
                    counter = 0,
                    fees = listOf(fee),
                )
            }
            .toList()

        // Multi-unit items (GROUPED)
        val multiUnitGrouped = feeList
            .asSequence()
            .filter { it.residentialPolicyUnitType != null }
            .groupBy { it.residentialPolicyUnitType }   // Key: Int
            .map { (rentalId, feeGroup) ->

                UnitOrModelDetailContact.RentOptionItem(
                    category = feeGroup.firstOrNull()?.residentialPolicyType,
                    type = rentalId,
                    maxAllowed = feeGroup.firstOrNull()?.maxUnitsAllowed,
                    counter = 0,
                    fees = feeGroup,
                )
            }

        // Ungrouped items come first, then the groups in the order their type first appears in the
        // input; null or empty input gives an empty list.
        return singleUnitItems + multiUnitGrouped
    }

    /**
     * Recomputes the whole pricing block from feesAndPolicy and the current state; every rent
     * option counter restarts at 0 and every personal add-on at unchecked, while
     * selectedApplicants is kept if already set.
     */
    fun initPriceDetails(feesAndPolicy: FeesAndPolicy) {
        // The selected entry's deposit, held under this name, is only passed along with the
        // combined fee list to the extension call that produces feesList.
        val moveInRent = uiState.value.selectedUnitOrModel?.deposit

        val individualFees = feesAndPolicy.propertyFee?.fees
        val companyFees = feesAndPolicy.propertyFee?.customFees

        val oneTimeApplicationFee = individualFees?.find {
            it.apartmentFeeType == ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value
        }

        LoggingUtility.d(TAG, "oneTimeApplicationFee == $oneTimeApplicationFee")

        // Example: maxUnitsAllowed 6 gives applicant choices 1 to 6; null or 0 falls back to 4,
        // giving [1, 2, 3, 4]; the default selection is the first, 1.
        val noOfMembers = oneTimeApplicationFee?.maxUnitsAllowed?.takeIf { it > 0 } ?: DEFAULT_MAX_APPLICANT
        val numberList = (1..noOfMembers).toList()

        // Without a valid rent matrix date leaseTermDetails is cleared, which rules out both lease
        // views in the final when, so this path ends in the fee summary view or DataNotAvailable.
        if (uiState.value.selectedUnitOrModel?.isRentMatrixDateValid() != true) {
            val selectedUnit = uiState.value.unitsOrModels.find { it.unitKey == uiState.value.selected }
            // The lookup compares only unitKey with selected; when nothing matches, baseRent is
            // null. A parsed range is cut to its lower bound, so it shows as a single starting
            // price.
            val rentRange = selectedUnit?.rentRange?.let { range ->
                PriceRange.parse(range).let {
                    if (it is PriceRange.Range) {
                        PriceRange.Single(it.lower)
                    } else {
                        it
                    }
                }
            }
            // Currency comes from the first individual fee that has a monetaryUnit, converted
            // through MonetaryUnit to its code; company fees are not consulted.
            setState {
                copy(
                    leaseTermDetails = null,
                    pricingCalculationData = this.pricingCalculationData.copy(
                        selectedApplicants = this.pricingCalculationData.selectedApplicants ?: numberList.firstOrNull(),
                        selectedLeaseTerm = null,
                        selectedMoveInData = null,
                        baseRent = rentRange,
                        currency = individualFees?.firstNotNullOfOrNull { fee ->
                            fee.monetaryUnit?.let { MonetaryUnit.fromValue(it.toInt()).currencyCode }
                        },
                    ),
                    uiValuesForPricingCalculation = this.uiValuesForPricingCalculation.copy(
                        listOfApplicants = numberList,
                    ),
                )
            }
        } else {
            // The default lease term is 12 when a move-in entry offers it, otherwise the first
            // entry's term; e.g. terms [6, 9] pick 6 and [6, 12] pick 12.
            val selectedLeaseData = uiState.value.leaseTermDetails?.moveInData
            val selectedLeaseTerm = selectedLeaseData?.find {
                it?.leaseTerm == 12
            }?.leaseTerm ?: selectedLeaseData?.firstOrNull()?.leaseTerm

            // Takes the entry matching that term, falling back to the first entry.
            val selectedMoveInData = selectedLeaseData
                ?.find { it?.leaseTerm == selectedLeaseTerm } ?: selectedLeaseData
                ?.firstOrNull()

            // Currency is read from the first raw option, while the date and rent below come from
            // the first valid option, so the two can come from different options.
            val currency = selectedMoveInData?.options?.firstOrNull()?.currency

            val selectedOption = selectedMoveInData.validOptions.firstOrNull()
            val moveInDate = selectedOption?.startDate ?: ""
            val moveInRent = selectedOption?.rent
            val dayMonthYear = getDayMonthYear(moveInDate)

            // When the option has no rent, both the move-in rent and baseRent keep the previous
            // baseRent; the lease term also keeps its earlier value if none was found, while
            // currency is always replaced.
            setState {
                copy(
                    pricingCalculationData = this.pricingCalculationData.copy(
                        selectedApplicants = this.pricingCalculationData.selectedApplicants ?: numberList.firstOrNull(),
                        selectedLeaseTerm = selectedLeaseTerm ?: this.pricingCalculationData.selectedLeaseTerm,
                        selectedMoveInData =
                        UnitOrModelDetailContact.MoveInCalculationData(
                            dayMonthYear?.first,
                            dayMonthYear?.second,
                            dayMonthYear?.third,
                            moveInRent?.let { PriceRange.Single(it) } ?: this.pricingCalculationData.baseRent,
                            currency,
                        ),

                        baseRent = moveInRent?.let {
                            PriceRange.Single(it)
                        } ?: this.pricingCalculationData.baseRent,
                        currency = currency,
                    ),
                    uiValuesForPricingCalculation = this.uiValuesForPricingCalculation.copy(
                        listOfApplicants = numberList,

                    ),
                )
            }
        }
        // After either branch, a null or zero baseRent gets the selected unit's rentRange parsed
        // as is, without the lower-bound cut above, so a range can remain here; an empty rentRange
        // leaves it unchanged.
        if (uiState.value.pricingCalculationData.baseRent.isNullOrZero()) {
            val rentRange = uiState.value.unitsOrModels.find { it.unitKey == uiState.value.selected }?.rentRange
            if (rentRange != null) {
                if (rentRange.isNotEmpty()) {
                    setState {
                        copy(
                            pricingCalculationData = this.pricingCalculationData.copy(
                                baseRent = PriceRange.parse(rentRange),
                            ),
                        )
                    }
                }
            }
        }
        val allFees = mutableListOf<Fee>()

        // Individual fees come before company fees, and that order carries into the unsorted
        // categories below.
        individualFees?.let { allFees.addAll(it) }
        companyFees?.let { allFees.addAll(it) }

        // Every category below is filtered from feesList, the result of the extension call on
        // allFees with the deposit, not from allFees itself.
        val feesList = allFees.fixDeposit(moveInRent)

        // Two passes: amount descending, then a stable sort by name with leading non-letters
        // removed, so the amount only breaks ties; e.g. "#Water" at 40 and "Water" at 60 both
        // compare as "Water" and the 60 fee comes first. Unnamed fees sort as "" and come first.
        val utilities: List<Fee> = feesList.filter {
            it.apartmentFeeCategory == ApartmentFeeCategory.UtilitiesAndEssentials.value
        }.sortedByDescending { it.feeAmountMax ?: it.feeAmountMin }
            .sortedBy { fee -> fee.feeDisplayName?.replace("^[^a-zA-Z]+".toRegex(), "") ?: "" }

        // One-time basics are kept whole and also split by feeDueAt; a fee due at any other point
        // appears only in oneTimeBasicsFees.
        val oneTimeBasicFees = feesList.filter {
            it.apartmentFeeCategory == ApartmentFeeCategory.OneTimeBasics.value
        }

        val applicationFees = oneTimeBasicFees.filter {
            it.feeDueAt == FeeDueAt.Application.value
        }

        val moveInFees = oneTimeBasicFees.filter {
            it.feeDueAt == FeeDueAt.MoveIn.value
        }

        val moveOutFees = oneTimeBasicFees.filter {
            it.feeDueAt == FeeDueAt.MoveOut.value
        }

        // Matched through ApartmentFeeCategory.fromValue rather than by raw value like the other
        // filters; this list also seeds personalAddOnCheckedState.
        val personalAddOnsFees = feesList.filter {
            ApartmentFeeCategory.fromValue(
                value = it.apartmentFeeCategory,
            ) == ApartmentFeeCategory.PersonalAddOns
        }

        // Ordered by the policy type's description, then by display name, each with leading
        // non-letters stripped; fees with no policy type sort first under "".
        val situationalFees = feesList.filter {
            it.apartmentFeeCategory == ApartmentFeeCategory.Situational.value
        }.sortedWith(
            compareBy<Fee> { fee -> fee.residentialPolicyType?.let { ResidentialPolicyType.fromValue(it).description }?.replace("^[^a-zA-Z]+".toRegex(), "") ?: "" }
                .thenBy { it.feeDisplayName?.replace("^[^a-zA-Z]+".toRegex(), "") ?: "" },
        )

        // Each list comes from its own fee list and, being rebuilt here, restarts every counter at
        // 0.
        val petRentOptions = getRentOptions(feesAndPolicy.propertyFee?.petFees)
        val parkingRentOptions = getRentOptions(feesAndPolicy.propertyFee?.parkingFees)
        val storageRentOptions = getRentOptions(feesAndPolicy.propertyFee?.storageFees)

        // The same FeesWithCategories value is written both inside pricingCalculationData and at
        // the top level of the state; personalAddOnCheckedState maps each personal add-on to
        // false.
        setState {
            copy(
                pricingCalculationData = this.pricingCalculationData.copy(
                    feesWithCategories = UnitOrModelDetailContact.FeesWithCategories(
                        utilitiesAndEssentialFees = utilities,
                        oneTimeBasicsFees = oneTimeBasicFees,
                        dueAtApplicationFees = applicationFees,
                        dueAtMoveInFees = moveInFees,
                        dueAtMoveOutFees = moveOutFees,
                        personalAddOnsFees = personalAddOnsFees,
                        situationalFees = situationalFees,
                    ),
                    petRentOptions = petRentOptions,
                    parkingRentOptions = parkingRentOptions,
                    storageRentOptions = storageRentOptions,
                    personalAddOnCheckedState =
                    personalAddOnsFees.associateWith { false },
                ),
                feesWithCategories = UnitOrModelDetailContact.FeesWithCategories(
                    utilitiesAndEssentialFees = utilities,
                    oneTimeBasicsFees = oneTimeBasicFees,
                    dueAtApplicationFees = applicationFees,
                    dueAtMoveInFees = moveInFees,
                    dueAtMoveOutFees = moveOutFees,
                    personalAddOnsFees = personalAddOnsFees,
                    situationalFees = situationalFees,
                ),
            )
        }

        LoggingUtility.d(TAG, "LEASE TERM DATA = ${uiState.value.leaseTermDetails?.leaseTermData}")
        LoggingUtility.d(TAG, "LEASE MOVE IN DATA  = ${uiState.value.leaseTermDetails?.moveInData}")
        LoggingUtility.d(TAG, "PROPERTY FEE = ${feesAndPolicy.propertyFee}")

        // Chosen from leaseTermDetails as it stands in state now, plus propertyFee. Any
        // propertyFee gives the fee summary, since the first two cases need it null. Without fees,
        // the term table needs only leaseTermData and the calendar only moveInData; both present
        // or both missing gives DataNotAvailable.
        when {
            uiState.value.leaseTermDetails?.leaseTermData != null && uiState.value.leaseTermDetails?.moveInData == null &&
                feesAndPolicy.propertyFee == null -> {
                LoggingUtility.d(TAG, "LeaseTermTableView ")
                setState {
                    copy(
                        priceDetailsState = UnitOrModelDetailContact.PriceDetailsState.LeaseTermTableView,
                    )
                }
            }

            uiState.value.leaseTermDetails?.leaseTermData == null && uiState.value.leaseTermDetails?.moveInData != null &&
                feesAndPolicy.propertyFee == null -> {
                LoggingUtility.d(TAG, "LeaseSelectionAndCalendarView ")
                setState {
                    copy(
                        priceDetailsState = UnitOrModelDetailContact.PriceDetailsState.LeaseSelectionAndCalendarView,
                    )
                }
            }

            feesAndPolicy.propertyFee != null -> {
                LoggingUtility.d(TAG, "MoveInDateAndFeeSummaryView ")
                setState {
                    copy(
                        priceDetailsState = UnitOrModelDetailContact.PriceDetailsState.MoveInDateAndFeeSummaryView,
                    )
                }
            }

            else -> {
                LoggingUtility.d(TAG, "No data available")
                setState {
                    copy(priceDetailsState = UnitOrModelDetailContact.PriceDetailsState.DataNotAvailable)
                }
            }
        }
    }

    /**
     * Call LA get attachments API.
     *
     * If unit key is available, uses variant to get unit image and video attachments.
     * If model key is available (no unit key), uses variant to get model image and video
     * If only the listing key is available, uses the listing variant to get listing images and video attachments.
     *
     * @param listingKey unique key for listing
     * @param unitKey optional unit key
     * @param modelKey optional model key
     */
    suspend fun retrieveAttachments(listingKey: String?, unitKey: String?, modelKey: String?): List<ListingAttachment> {
        // Picks the most specific key: unit, then model, then listing; e.g. an empty unitKey with
        // modelKey set uses the model path. With no usable key it returns an empty list without
        // any request.
        return when {
            // Unit and model requests ask for the same five types and no map.
            !unitKey.isNullOrEmpty() -> {
                val unitsOrModelsImageTypes = listOf(
                    AttachmentType.PRIMARY_PHOTO,
                    AttachmentType.BUILDING_PHOTO,
                    AttachmentType.FLOOR_PLAN,
                    AttachmentType.INTERIOR_PHOTO,
                    AttachmentType.THREE_DIMENSIONAL_SCAN,
                )
                val path = API_PATH_UNIT_ATTACHMENTS.format(listingKey, unitKey)
                fetchAttachments(path, unitsOrModelsImageTypes, includeMap = false)
            }

            !modelKey.isNullOrEmpty() -> {
                val unitsOrModelsImageTypes = listOf(
                    AttachmentType.PRIMARY_PHOTO,
                    AttachmentType.BUILDING_PHOTO,
                    AttachmentType.FLOOR_PLAN,
                    AttachmentType.INTERIOR_PHOTO,
                    AttachmentType.THREE_DIMENSIONAL_SCAN,
                )
                val path = API_PATH_MODEL_ATTACHMENTS.format(listingKey, modelKey)
                fetchAttachments(path, unitsOrModelsImageTypes, includeMap = false)
            }

            // The listing request asks for twelve types, MAP and the video types included, and is
            // the only path that adds a map request.
            !listingKey.isNullOrEmpty() -> {
                val listingImageTypes = listOf(
                    AttachmentType.AERIAL,
                    AttachmentType.PRIMARY_PHOTO,
                    AttachmentType.BUILDING_PHOTO,
                    AttachmentType.LOBBY,
                    AttachmentType.OTHER,
                    AttachmentType.MAP,
                    AttachmentType.FLOOR_PLAN,
                    AttachmentType.INTERIOR_PHOTO,
                    AttachmentType.PRO_VIDEO,
                    AttachmentType.THREE_DIMENSIONAL_SCAN,
                    AttachmentType.AERIAL_VIDEOS,
                    AttachmentType.RESIDENTIAL_VIDEOS,
                )
                val path = API_PATH_LISTING_ATTACHMENTS.format(listingKey)
                fetchAttachments(path, listingImageTypes, includeMap = true)
            }

            else -> emptyList()
        }
    }

    /**
     * Call LA to get the attachments
     *
     * @param path path to request attachments (Selector)
     * @param types image types to request (Filter)
     * @param includeMap true if map attachments are needed
     */
    private suspend fun fetchAttachments(
        path: String,
        types: List<AttachmentType>,
        includeMap: Boolean,
    ): List<ListingAttachment> {
        // Create request object and add fields
        val attachmentsRequest = AttachmentRequest()
        // Types are sent by their value fields; the map sub-request is created empty and added
        // only when includeMap is true.
        attachmentsRequest.attachmentTypes = types.map { it.value }
        attachmentsRequest.imageSizes = listOf(REQUEST_IMAGE_SIZE)
        if (includeMap) {
            attachmentsRequest.map = AttachmentMapRequest()
        }

        // The POST goes through the unauthenticated service with the shared Gson instance.
        val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED).makePostRequestAsync(
            Repository.gson,
            path,
            attachmentsRequest,
            null,
            AttachmentResponse::class.java,
        )
        // A non-success response and a success whose body is missing or of another type both give
        // an empty list, so callers cannot tell a failed call from a listing without attachments.
        return if (response is ApiResponse.Success) {
            (response.response as? AttachmentResponse)?.attachments ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Call LA get attachments API for unit or model details.
     *
     * If unit key is available, uses variant to get unit image and video attachments and amenities.
     * If model key is available (no unit key), uses variant to get model image and video and amenities.
     * If only the listing key is available, uses the listing variant to get listing images and video and amenities.
     *
     * @param listingKey unique key for listing
     * @param unitKey optional unit key
     * @param modelKey optional model key
     */
    private fun retrieveAttachmentsAndAmenitiesForUnitOrModel(listingKey: String, unitKey: String?, modelKey: String?) {
        // Launched like getLeaseTermDetail, on the IO dispatcher and returning at once; the keys
        // are passed in unit, model, listing order.
        viewModelScope.launch(Dispatchers.IO) {
            loadAttachmentsAndAmenities(unitKey, modelKey, listingKey)
        }
    }

    /**
     * Call get LA rentalDetail API.
     *
     * @param listingKey unique key for listing
     * @param key unique unit or model key for listing
     * @param isUnit true if key is a unit key, false if it is a model key
     */
    suspend fun retrieveRentalDetails(listingKey: String?, key: String?, isUnit: Boolean): RentalDetail? {
        // isUnit alone picks the path; the key is inserted as given, after listingKey.
        val path = if (isUnit) {
            API_PATH_UNIT_DETAIL.format(listingKey, key)
        } else {
            API_PATH_MODEL_DETAIL.format(listingKey, key)
        }

        val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED).makeGetRequestAsync(
            Repository.gson,
            path,
            RentalDetail::class.java,
        )
        // Any non-success response, or a body of another type, returns null.
        return if (response is ApiResponse.Success) {
            (response.response as? RentalDetail)
        } else {
            null
        }
    }

}
