/*
 * Keeps the state of a pricing calculator for a listing unit and updates it from UI events.
 * handleEvent is the only entry point. OnInit and OnUnitChanged first fetch lease-term details
 * with a POST through getLeaseTermDetail and store them. They then call processFeesAndPolicy,
 * which reads those stored details back from uiState, so the fetch has to finish first.
 * processFeesAndPolicy picks a default lease term and base rent, sorts fees into categories,
 * builds pet, parking and storage rent options, and chooses which PriceDetailsState view to show.
 * Navigation is a navigationState value that the UI acts on and then clears with
 * OnNavigationHandled.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.lifecycle.viewModelScope
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract.Event
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract.FeesWithCategories
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract.MoveInCalculationData
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract.NavigationState
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract.PriceDetailsState
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract.RentOptionItem
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract.State
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.ApartmentFeeCategory
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.ApartmentFeeType
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeDueAt
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.MonetaryUnit
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.currencyCode
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import com.pellatia.shared.models.listing.Fee
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.unit.LeaseTermDetails
import com.pellatia.shared.models.listing.unit.LeaseTermRequest
import com.pellatia.shared.models.listing.unit.validOptions
import com.pellatia.shared.models.pmc.feature.PmcFeaturesResponse
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.shared.pricing.isNullOrZero
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.time.OffsetDateTime

/**
 * Every change goes through setState, whose lambda gets the current State as receiver and returns
 * a copy; direct reads use uiState.value.
 */
class PricingDetailsViewModel : ComposeViewModel<Event, State>() {

    companion object {
        private const val TAG = "PricingDetailsViewModel"
        /**
         * Applicant cap used when the per-applicant application fee is missing or its
         * maxUnitsAllowed is null or not above zero.
         */
        private const val DEFAULT_MAX_APPLICANT = 4
        /**
         * The two placeholders are filled in order with the listing key and then the unit key.
         */
        private const val LEASE_TERM_DETAIL_URI = "aptsnet/mobile/leaseterm/detail/%s/%s"
    }

    override fun createInitialState() = State()

    /**
     * Holds the coroutine started by the latest OnUnitChanged. It is cancelled before a new one
     * starts, so a slower request for an older unit cannot overwrite state for the newer unit. The
     * OnInit coroutine is not stored here.
     */
    private var unitChangeJob: Job? = null

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.OnInit -> {
                val listingOverview = event.listingOverview
                val allUnits = mutableListOf<UnitDetails>()
                // The map keys are ignored and every group's units are flattened into one list; if
                // a unit key appears in more than one group, the first match in map iteration
                // order wins.
                event.availableUnitMap.forEach { (_, units) -> allUnits.addAll(units) }

                // When no unit matches, currentUnitDetails is null, so the stored currentUnit
                // becomes null even if the event carried a key.
                val currentUnitDetails = allUnits.firstOrNull { it.unitKey == event.currentUnit }
                // The lease-term calendar is loaded only when both keys are non-empty and the unit
                // passes isRentMatrixDateValid; in any other case leaseTermDetails is cleared.
                val showCalendar =
                    !listingOverview.listingKey.isNullOrEmpty() &&
                        !event.currentUnit.isNullOrEmpty() &&
                        currentUnitDetails?.isRentMatrixDateValid() == true

                setState {
                    copy(
                        user = event.user,
                        listingOverview = listingOverview,
                        availableUnitMap = event.availableUnitMap,
                        currentUnit = currentUnitDetails?.unitKey,
                        feesAndPolicy = event.feesAndPolicy,
                        specialOffer = listingOverview.specialOffer,
                        locationState = listingOverview.locationState,
                        managementCompany = listingOverview.managementCompany,
                    )
                }

                // The fetch and the fee processing run one after the other in a single coroutine
                // because processFeesAndPolicy picks its lease term from uiState.leaseTermDetails;
                // swapping them would process stale or null lease data.
                viewModelScope.launch {
                    if (showCalendar) {
                        val leaseTermDetail = getLeaseTermDetail(
                            listingOverview.listingKey!!,
                            event.currentUnit!!
                        )
                        setState { copy(leaseTermDetails = leaseTermDetail) }
                    } else {
                        setState { copy(leaseTermDetails = null) }
                    }
                    // With no fees and policy, processFeesAndPolicy is skipped, so the applicant
                    // cap, fee categories and priceDetailsState keep their earlier values.
                    event.feesAndPolicy?.let {
                        // The unit's own deposit is passed as the listing deposit used when
                        // adjusting the fee list.
                        processFeesAndPolicy(
                            currentUnitDetails?.deposit,
                            currentUnitDetails,
                            it
                        )
                    }
                }
            }

            is Event.OnApplicantSelected -> {
                // The chosen count is stored as given; it is not checked against maxApplicant
                // here.
                setState {
                    copy(pricingCalculationData = pricingCalculationData.copy(selectedApplicants = event.selectedApplicant))
                }
            }

            is Event.OnRentOptionCounterChanged -> {
                // A single snapshot is taken, and each branch copies from it rather than from the
                // setState receiver.
                val currentPricingCalculationData = uiState.value.pricingCalculationData
                val item = event.item
                val newCount = event.count

                // The pair's second value tells whether the item was found in that list. Lists are
                // searched in the order pet, parking, storage; the first hit is written and the
                // return stops the search. An item found in none of them leaves the state
                // unchanged.
                val petUpdate =
                    currentPricingCalculationData.petRentOptions.updateItemIfFound(item, newCount)
                if (petUpdate.second) {
                    setState {
                        copy(
                            pricingCalculationData = currentPricingCalculationData.copy(
                                petRentOptions = petUpdate.first
                            )
                        )
                    }
                    return
                }

                val parkingUpdate =
                    currentPricingCalculationData.parkingRentOptions.updateItemIfFound(item, newCount)
                if (parkingUpdate.second) {
                    setState {
                        copy(
                            pricingCalculationData = currentPricingCalculationData.copy(
                                parkingRentOptions = parkingUpdate.first
                            )
                        )
                    }
                    return
                }

                val storageUpdate =
                    currentPricingCalculationData.storageRentOptions.updateItemIfFound(item, newCount)
                if (storageUpdate.second) {
                    setState {
                        copy(
                            pricingCalculationData = currentPricingCalculationData.copy(
                                storageRentOptions = storageUpdate.first
                            )
                        )
                    }
                    return
                }
            }

            is Event.OnAddOnFeeCheckedChange -> {
                val currentPricingCalculationData =
                    uiState.value.pricingCalculationData
                // The map is copied so the map held by the current state is not mutated in place;
                // a fee not yet in it is added as a new key.
                val currentPersonalAddOnCheckedState =
                    currentPricingCalculationData.personalAddOnCheckedState.toMutableMap()
                currentPersonalAddOnCheckedState[event.fee] = event.isChecked
                setState {
                    copy(
                        pricingCalculationData = currentPricingCalculationData.copy(
                            personalAddOnCheckedState = currentPersonalAddOnCheckedState
                        )
                    )
                }
            }

            is Event.OnLeaseTermSelected -> {
                // Finds the move-in entry whose term equals the selected one, and null entries are
                // skipped by the safe call. With no match, leaseTermData is null and validOptions
                // is read from that null receiver.
                val leaseTermData =
                    uiState.value.leaseTermDetails?.moveInData?.firstOrNull { item ->
                        item?.leaseTerm == event.selectedLeaseTerm
                    }
                val filteredData = leaseTermData.validOptions
                var selectedMoveInDay: String? = null
                var currency: String? = null
                var earliestRentPrice: Double? = null
                // The first valid option supplies the move-in day, currency and rent, so choosing
                // a term jumps to its earliest listed start.
                val leasePrice = filteredData.firstOrNull()
                if (leasePrice != null) {
                    selectedMoveInDay = leasePrice.startDate
                    currency = leasePrice.currency
                    earliestRentPrice = leasePrice.rent
                }
                // An empty or unparsable start date makes getDayMonthYear return null, so day,
                // month and year are stored as null.
                val startDate = getDayMonthYear(selectedMoveInDay ?: "")
                // With no valid option, the base rent keeps its old value, but currency and the
                // move-in rent are set to null.
                setState {
                    copy(
                        pricingCalculationData = pricingCalculationData.copy(
                            selectedLeaseTerm = event.selectedLeaseTerm,
                            selectedMoveInData = MoveInCalculationData(
                                startDate?.first,
                                startDate?.second,
                                startDate?.third,
                                earliestRentPrice?.run { PriceRange.Single(this) },
                                currency
                            ),
                            // set base rent to this selected one
                            baseRent = earliestRentPrice?.run { PriceRange.Single(this) }
                                ?: pricingCalculationData.baseRent,
                            currency = currency,
                        )
                    )
                }
            }

            is Event.OnMoveInDateSelected -> {
                // The rent text is reduced to digits and dots, e.g. "$1,234.50/mo" keeps
                // "1,234.50" between the first and last digit, filters it to "1234.50" and becomes
                // 1234.5.
                val baseRent = PriceRange.Single(event.rent.getCleanValue().toDouble())
                setState {
                    copy(
                        pricingCalculationData = pricingCalculationData.copy(
                            baseRent = baseRent,
                            currency = event.currency,
                            selectedMoveInData = MoveInCalculationData(
                                day = event.day,
                                month = event.month,
                                year = event.year,
                                rent = baseRent,
                                currency = event.currency,
                            )
                        )
                    )
                }
            }

            is Event.OnPriceInfoDataUpdated -> {
                setState {
                    copy(
                        pricingInfoData = event.data,
                    )
                }
            }

            is Event.OnUnitChanged -> {
                // The key is stored at once, before the lookup, even when no unit with that key
                // exists.
                setState { copy(currentUnit = event.unitKey) }

                val allUnits = mutableListOf<UnitDetails>()
                uiState.value.availableUnitMap.forEach { (_, units) ->
                    allUnits.addAll(units)
                }
                val unitDetails = allUnits.firstOrNull { it.unitKey == event.unitKey }

                val listingKey = uiState.value.listingOverview?.listingKey
                // Same three conditions as OnInit: listing key, unit key and a valid rent matrix
                // for the found unit.
                val shouldLoad =
                    !listingKey.isNullOrEmpty() &&
                        event.unitKey.isNotEmpty() &&
                        unitDetails?.isRentMatrixDateValid() == true

                // Cancelling first leaves at most one lease-term load from a unit change running
                // at a time.
                unitChangeJob?.cancel()
                unitChangeJob = viewModelScope.launch {
                    if (shouldLoad) {
                        val leaseTermDetail = getLeaseTermDetail(listingKey!!, event.unitKey)
                        // If a newer unit change cancelled this job while the request was running,
                        // this throws CancellationException and the stale result is never stored.
                        ensureActive()
                        setState { copy(leaseTermDetails = leaseTermDetail) }
                    } else {
                        setState { copy(leaseTermDetails = null) }
                    }

                    // Uses the fees and policy kept from OnInit, because the unit change event
                    // does not carry its own.
                    val currentState = uiState.value
                    currentState.feesAndPolicy?.let {
                        // preserveSelections keeps the applicant count, rent-option counters and
                        // add-on checks chosen for the previous unit.
                        processFeesAndPolicy(
                            unitDetails?.deposit,
                            unitDetails,
                            it,
                            preserveSelections = true,
                        )
                    }
                }
            }

            is Event.OnUnitApplyClicked -> {
                val allUnits = mutableListOf<UnitDetails>()
                uiState.value.availableUnitMap.forEach { (_, units) ->
                    allUnits.addAll(units)
                }
                // Looks up the stored current unit; if it is null or not found, handleUnitApply
                // returns without doing anything.
                val currentUnitDetails =
                    allUnits.firstOrNull { it.unitKey == uiState.value.currentUnit }
                handleUnitApply(currentUnitDetails)
            }

            is Event.OnUnitTourClicked -> {
                // Navigation is shown as state; it stays set until the UI sends
                // OnNavigationHandled, which resets it to None.
                setState {
                    copy(
                        navigationState = NavigationState.NavigateToTour(
                            modelKey = event.modelKey,
                            modelName = event.modelName,
                            unitKey = event.unitKey,
                            unitNumber = event.unitNumber
                        )
                    )
                }
            }

            is Event.OnBackClicked -> {
                setState { copy(navigationState = NavigationState.NavigateBack(user = event.user)) }
            }

            is Event.OnNavigationHandled -> {
                setState { copy(navigationState = NavigationState.None) }
            }
        }
    }

    /**
     * Joins the pet policy notes that apply, in a fixed order. For example, weight 25.7 with the
     * interview flag set gives "25 lbs. Weight Limit, Pet Interview", because toInt truncates the
     * weight. A weight of zero or below adds no note, and a fee with no notes gives null.
     */
    private fun buildPolicyDetails(fee: Fee): String? {
        val descriptions = mutableListOf<String>()

        val weightInt = fee.weight?.toInt()
        if ((weightInt ?: 0) > 0) {
            descriptions.add("${weightInt} lbs. Weight Limit")
        }
        if (fee.isPetInterviewRequiredFlag == true) {
            descriptions.add("Pet Interview")
        }
        if (fee.isSpayedNeuteredFlag == true) {
            descriptions.add("Spayed/Neutered")
        }
        if (fee.isDeclawedFlag == true) {
            descriptions.add("Declawed")
        }

        return if (descriptions.isNotEmpty()) descriptions.joinToString(", ") else null
    }

    /**
     * Keeps the text between the first and last digit, then drops everything except digits and
     * dots. Text with no digit gives indexOfFirst of -1, so substring throws and the result is
     * "0".
     */
    private fun String.getCleanValue(): String {
        return try {
            val firstIndex = indexOfFirst { it.isDigit() }
            val lastIndex = indexOfLast { it.isDigit() }
            substring(firstIndex, lastIndex + 1).filter { it.isDigit() || it == '.' }
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Parses ISO offset date-time text and returns a (day, month, year) triple. Text without an
     * offset, or an empty string, throws; this is logged and returns null.
     */
    private fun getDayMonthYear(moveInDay: String): Triple<Int, Int, Int>? {
        return try {
            val date = OffsetDateTime.parse(moveInDay)
            val year = date?.year
            val month = date?.monthValue
            val day = date?.dayOfMonth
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
     * Serialises a LeaseTermRequest to JSON, POSTs it to the unauthenticated service at the
     * formatted URI, and parses the reply into LeaseTermDetails. Every failure, whether encoding,
     * transport, a null parse or a wrong type, is logged and returns null, so callers only need a
     * null check. Only the unit key is checked for emptiness before the request.
     */
    internal suspend fun getLeaseTermDetail(
        listingKey: String,
        unitKey: String
    ): LeaseTermDetails? {
        if (unitKey.isEmpty()) {
            LoggingUtility.d("LeaseTermDetail", "Key is empty")
            return null
        }
        val serviceType = Repository.ServiceType.PDS_UNAUTHENTICATED
        val uri = String.format(LEASE_TERM_DETAIL_URI, listingKey, unitKey)
        val requestData = LeaseTermRequest(
            listingKey = listingKey,
            unitKey = unitKey
        )
        val restService = Repository.getRestService(serviceType)

        // The run block always yields an ApiResponse; return@run ends it early with an Error, so
        // an encoding failure never reaches the network.
        val response = run {
            val data = try {
                Repository.gson.toJson(
                    requestData,
                    LeaseTermRequest::class.java
                )
            } catch (je: Exception) {
                return@run ApiResponse.Error(
                    statusCode = -1,
                    error = je
                )
            }
            if (data.isNullOrEmpty()) {
                return@run ApiResponse.Error(
                    statusCode = -1,
                    error = Exception("Could not encode request")
                )
            }

            val response = restService.doRequest(
                restRequest = RestRequest(
                    requestMethod = RestService.RequestMethod.POST,
                    url = uri,
                    stringBody = data
                )
            )

            if (response.error) {
                ApiResponse.Error(
                    statusCode = response.errorCode,
                    error = Exception(response.errorMessage)
                )
            } else {
                try {
                    // The cast of the response body to String is inside the try, so a body that is
                    // not a String ends up as an Error rather than a crash.
                    val parseResult = Repository.gson.fromJson(
                        response.response as String,
                        LeaseTermDetails::class.java
                    )
                    if (parseResult != null) {
                        ApiResponse.Success(parseResult)
                    } else {
                        ApiResponse.Error(
                            statusCode = -1,
                            error = Exception("Gson returned null result")
                        )
                    }
                } catch (je: Exception) {
                    ApiResponse.Error(
                        statusCode = -1,
                        error = je
                    )
                }
            }
        }

        when (response) {
            is ApiResponse.Success -> {
                // The payload is cast again with as?, so a Success holding another type also
                // returns null.
                val apiResponse = response.response as? LeaseTermDetails
                LoggingUtility.d("LeaseTermDetail", "response: $apiResponse")
                return apiResponse
            }
            is ApiResponse.Error -> {
                LoggingUtility.d("LeaseTermDetail", "error getting lease term")
                return null
            }
        }
    }

    /**
     * Fees with no unit type each become their own option. Fees that share a unit type become one
     * option whose display fields come from its first fee. Single options come first, then groups
     * in order of first appearance, since groupBy keeps insertion order. For example, fees A(no
     * type), B(X) and C(X) give [A, X with fees B and C]. Every counter starts at 0.
     */
    private fun getRentOptions(feeList: List<Fee>?): List<RentOptionItem> {
        val fees = feeList.orEmpty()
        val singles = fees.asSequence()
            .filter { it.residentialPolicyUnitType == null }
            .map { fee ->
                RentOptionItem(
                    type = fee.residentialPolicyType,
                    category = null,
                    maxAllowed = fee.maxUnitsAllowed,
                    counter = 0,
                    fees = listOf(fee),
                    restrictions = fee.restrictions,
                    comments = fee.policyComments,
                    disclaimer = fee.disclaimer,
                    policyDetails = buildPolicyDetails(fee)
                )
            }.toList()

        val groupedFees = fees.asSequence()
            .filter { it.residentialPolicyUnitType != null }
            .groupBy { it.residentialPolicyUnitType }

        val groups = groupedFees.map { (groupType, group) ->
            val firstFee = group.firstOrNull()
            RentOptionItem(
                type = firstFee?.residentialPolicyType,
                category = groupType,
                maxAllowed = firstFee?.maxUnitsAllowed,
                counter = 0,
                fees = group,
                restrictions = firstFee?.restrictions,
                comments = firstFee?.policyComments,
                disclaimer = firstFee?.disclaimer,
                policyDetails = firstFee?.let { buildPolicyDetails(it) }
            )
        }

        return singles + groups
    }

    /**
     * The work runs on the IO dispatcher inside viewModelScope and returns a Deferred for the
     * caller to await; it is cancelled along with the view model.
     */
    internal fun getSpecialityFeatureFlag(id: Int): Deferred<PmcFeaturesResponse?> =
        viewModelScope.async(Dispatchers.IO) {
            val response = fetchSpecialityFeatureFlag(id)
            return@async response
        }

    /**
     * applyingUnitKey is set before the apply flow is chosen.
     */
    private fun handleUnitApply(unitDetails: UnitDetails?) {
        // With no unit or no unit key, nothing is set and no apply flow starts.
        val unitKey = unitDetails?.unitKey ?: return
        val unitNumber = unitDetails.unitNumber
        setState { copy(applyingUnitKey = unitKey) }
        viewModelScope.launch {
            // Online leasing, the external application or unit apply, by the unit and the user's
            // credits (PricingDetailsViewModelHandleUnitApply).
            handleUnitApply(unitDetails, unitKey, unitNumber.orEmpty())
        }
    }

    /**
     * Must run after leaseTermDetails is stored, because it reads that value from uiState to
     * choose the lease term. It writes state in several steps: the term and rent defaults, a
     * base-rent fallback, the fee categories and rent options, and finally the view to show.
     */
    internal fun processFeesAndPolicy(
        listingDeposit: Double?,
        unit: UnitDetails?,
        feesAndPolicy: FeesAndPolicy,
        preserveSelections: Boolean = false,
    ) {
        val propertyFee = feesAndPolicy.propertyFee
        val fees = propertyFee?.fees
        val customFees = feesAndPolicy.propertyFee?.customFees

        // The per-applicant application fee's maxUnitsAllowed sets the applicant cap; for example,
        // 6 gives 6, while null or 0 gives 4.
        val one =
            fees?.firstOrNull { feesItem -> feesItem.apartmentFeeType == ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value }
        LoggingUtility.d(TAG, "oneTimeApplicationFee == $one")
        val maxUnitsAllowed = one?.maxUnitsAllowed
        val max = if (maxUnitsAllowed != null && maxUnitsAllowed > 0) {
            maxUnitsAllowed
        } else {
            DEFAULT_MAX_APPLICANT
        }

        // Units with a valid rent matrix take their rent from the lease-term data, and all other
        // units take it from their rent range text.
        if (unit?.isRentMatrixDateValid() == true) {
            val leaseTermDetails = uiState.value.leaseTermDetails
            val moveInData = leaseTermDetails?.moveInData

            // Prefer a 12 month lease term, otherwise the first one available
            val bestLeaseTerm = if (moveInData?.any { it?.leaseTerm == 12 } == true) {
                12
            } else {
                moveInData?.firstOrNull()?.leaseTerm
            }
            val moveInDataSelected = moveInData?.firstOrNull { it?.leaseTerm == bestLeaseTerm }
                ?: moveInData?.firstOrNull()

            // The currency comes from the first raw option of the selected term, while the rent
            // comes from the first entry of validOptions, so the two can come from different
            // options.
            val currency = moveInDataSelected?.options?.firstOrNull()?.currency

            val leasePrice =
                moveInDataSelected.validOptions.firstOrNull()

            val startDate =
                getDayMonthYear(leasePrice?.startDate ?: "")

            // In both modes the move-in data and base rent are replaced. The fresh mode also
            // defaults applicants to 1 and keeps the previous term when none is found. The
            // preserving mode overwrites the term even when it is null.
            setState {
                // Worked out inside the lambda, so a missing lease price falls back to the base
                // rent currently in state.
                val baseRent = leasePrice?.rent?.run { PriceRange.Single(this) }
                    ?: pricingCalculationData.baseRent
                copy(
                    maxApplicant = max,
                    pricingCalculationData = if (preserveSelections) {
                        // Preserve user selections
                        pricingCalculationData.copy(
                            selectedLeaseTerm = bestLeaseTerm,
                            currency = currency,
                            selectedMoveInData = MoveInCalculationData(
                                day = startDate?.first,
                                month = startDate?.second,
                                year = startDate?.third,
                                rent = baseRent,
                                currency = currency,
                            ),
                            baseRent = baseRent,
                        )
                    } else {
                        // Initialize fresh data
                        pricingCalculationData.copy(
                            selectedApplicants = pricingCalculationData.selectedApplicants
                                ?: 1,
                            selectedLeaseTerm = bestLeaseTerm
                                ?: pricingCalculationData.selectedLeaseTerm,
                            selectedMoveInData = MoveInCalculationData(
                                day = startDate?.first,
                                month = startDate?.second,
                                year = startDate?.third,
                                rent = baseRent,
                                currency = currency,
                            ),
                            currency = currency,
                            baseRent = baseRent
                        )
                    }
                )
            }
        } else {
            // The currency comes from the first fee whose monetary unit maps to a non-null
            // currency code; fees that give null are skipped.
            val currency = fees?.firstNotNullOfOrNull {
                it.monetaryUnit?.run { MonetaryUnit.fromValue(toInt()).currencyCode }
            }
            // A parsed range becomes a single price at its lower bound, so the calculator starts
            // from the lowest rent.
            var unitRentRange: PriceRange? = unit?.rentRange?.let { PriceRange.parse(it) }
            if (unitRentRange is PriceRange.Range) {
                unitRentRange = PriceRange.Single(unitRentRange.lower)
            }
            // Lease-term details are cleared here as well. The preserving mode keeps the earlier
            // currency and applicant count and replaces only the term, move-in data and base rent.
            setState {
                copy(
                    leaseTermDetails = null,
                    maxApplicant = max,
                    pricingCalculationData = if (preserveSelections) {
                        pricingCalculationData.copy(
                            selectedLeaseTerm = null,
                            selectedMoveInData = null,
                            baseRent = unitRentRange,
                        )
                    } else {
                        pricingCalculationData.copy(
                            selectedApplicants = pricingCalculationData.selectedApplicants
                                ?: 1,
                            selectedLeaseTerm = null,
                            selectedMoveInData = null,
                            baseRent = unitRentRange,
                            currency = currency
                        )
                    }
                )
            }
        }
        // Fallback after either branch: when the base rent is still null or zero, the unit's rent
        // range is parsed again, and this time a range is kept as a range instead of being reduced
        // to its lower bound.
        if (uiState.value.pricingCalculationData.baseRent.isNullOrZero()) {
            val rentRange = unit?.rentRange
            if (!rentRange.isNullOrEmpty()) {
                setState {
                    copy(
                        pricingCalculationData = pricingCalculationData.copy(
                            baseRent = PriceRange.parse(rentRange),
                        )
                    )
                }
            }
        }

        // Standard fees come first and custom fees after them, so both are sorted into the same
        // categories below.
        val feeList = mutableListOf<Fee>()
        fees?.let { feeList.addAll(it) }
        customFees?.let { feeList.addAll(it) }
        // Use common utility function to adjust security deposit if needed
        val fixedFeeList = feeList.fixDeposit(
            listingDeposit
        )

        // sortedBy is stable, so the second sort makes fee type the main order, and the earlier
        // descending due-at order breaks ties between fees of the same type.
        val oneTimeUtilityFees =
            fixedFeeList.filter { feesItem ->
                feesItem.apartmentFeeCategory == ApartmentFeeCategory.UtilitiesAndEssentials.value
            }.sortedByDescending { it.feeDueAt }
                .sortedBy { it.apartmentFeeType }

        // One-time basics are split by when they are due; a fee with any other due value appears
        // only in the overall oneTimeBasicsFees list.
        val oneTimeBasicsFees = fixedFeeList.filter { feesItem ->
            feesItem.apartmentFeeCategory == ApartmentFeeCategory.OneTimeBasics.value
        }

        val oneTimeBasicsFeesAtApplication = oneTimeBasicsFees.filter { feesItem ->
            feesItem.feeDueAt == FeeDueAt.Application.value
        }

        val oneTimeBasicsFeesAtMoveIn =
            oneTimeBasicsFees.filter { feesItem -> feesItem.feeDueAt == FeeDueAt.MoveIn.value }

        val oneTimeBasicsFeesAtMoveOut =
            oneTimeBasicsFees.filter { feesItem -> feesItem.feeDueAt == FeeDueAt.MoveOut.value }

        // This category is matched through fromValue, while the other categories compare the raw
        // value directly.
        val monthlyFees =  fixedFeeList.filter { feesItem ->
            ApartmentFeeCategory.fromValue(feesItem.apartmentFeeCategory) == ApartmentFeeCategory.PersonalAddOns
        }

        // Situational fees are sorted by due-at ascending and then by type, unlike utility fees,
        // whose due-at order is descending.
        val customFeesList =  fixedFeeList.filter { feesItem ->
            feesItem.apartmentFeeCategory == ApartmentFeeCategory.Situational.value
        }.sortedWith(compareBy<Fee> { it.feeDueAt }.thenBy { it.apartmentFeeType })

        // Built for every kind, but stored only when selections are not being preserved.
        val petRentuple = getRentOptions(feesAndPolicy.propertyFee?.petFees)
        val parkingRentTuple = getRentOptions(feesAndPolicy.propertyFee?.parkingFees)
        val storageRentTuple = getRentOptions(feesAndPolicy.propertyFee?.storageFees)

        // When preserving, only the fee categories are refreshed, and rent-option counters and
        // add-on checks carry over from the previous unit. Otherwise every add-on starts unchecked
        // and every counter starts at 0.
        setState {
            val feesWithCategories = FeesWithCategories(
                utilitiesAndEssentialFees = oneTimeUtilityFees,
                oneTimeBasicsFees = oneTimeBasicsFees,
                dueAtApplicationFees = oneTimeBasicsFeesAtApplication,
                dueAtMoveInFees = oneTimeBasicsFeesAtMoveIn,
                dueAtMoveOutFees = oneTimeBasicsFeesAtMoveOut,
                personalAddOnsFees = monthlyFees,
                situationalFees = customFeesList,
            )
            copy(
                feesWithCategories = feesWithCategories,
                pricingCalculationData = if (preserveSelections) {
                    pricingCalculationData.copy(
                        feesWithCategories = feesWithCategories,
                    )
                } else {
                    pricingCalculationData.copy(
                        feesWithCategories = feesWithCategories,
                        petRentOptions = petRentuple,
                        parkingRentOptions = parkingRentTuple,
                        storageRentOptions = storageRentTuple,
                        personalAddOnCheckedState = monthlyFees.associateWith { false }
                    )
                }
            )
        }

        LoggingUtility.d(TAG, "LEASE TERM DATA = ${uiState.value.leaseTermDetails?.leaseTermData}")
        LoggingUtility.d(TAG, "LEASE MOVE IN DATA  = ${uiState.value.leaseTermDetails?.moveInData}")
        LoggingUtility.d(TAG, "PROPERTY FEE = ${feesAndPolicy.propertyFee}")
        // The lease table shows only with lease-term data, no move-in data and no property fee.
        // The calendar shows only in the reverse case. Any property fee selects the fee summary.
        // Everything else, including having both kinds of lease data but no property fee, gives
        // DataNotAvailable.
        if (uiState.value.leaseTermDetails?.leaseTermData != null && uiState.value.leaseTermDetails?.moveInData == null && feesAndPolicy.propertyFee == null) {
            LoggingUtility.d(TAG, "LeaseTermTableView ")
            setState { copy(priceDetailsState = PriceDetailsState.LeaseTermTableView) }
        } else if (uiState.value.leaseTermDetails?.leaseTermData == null && uiState.value.leaseTermDetails?.moveInData != null && feesAndPolicy.propertyFee == null) {
            LoggingUtility.d(TAG, "LeaseSelectionAndCalendarView ")
            setState { copy(priceDetailsState = PriceDetailsState.LeaseSelectionAndCalendarView) }
        } else {
            if (feesAndPolicy.propertyFee != null) {
                LoggingUtility.d(TAG, "MoveInDateAndFeeSummaryView ")
                setState { copy(priceDetailsState = PriceDetailsState.MoveInDateAndFeeSummaryView) }
            } else {
                LoggingUtility.d(TAG, "No data available")
                setState { copy(priceDetailsState = PriceDetailsState.DataNotAvailable) }
            }
        }
    }
}
