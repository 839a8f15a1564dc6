/*
 * Backs the unit details screen: on creation it fetches rental details off the main thread to fill
 * amenities, lease-term, deposit and description state, and asks UnitMapRepository whether a map
 * tab should be shown. UI events become state changes, mostly a navigationState that the screen
 * acts on and then clears by sending OnNavigationHandled. An apply click runs a chain of checks
 * that ends in online leasing, the in-app apply flow, or posting an email lead and then opening
 * the external apply URL. Network calls go through Repository rest services, with JSON handled by
 * Repository.gson; error flags and parse failures become null results that lead to fallback
 * navigation rather than surfacing as errors.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails

import androidx.lifecycle.viewModelScope
import com.pellatia.mobile.android.feature.listingdetail.data.UnitMapRepository
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.al.LeadType
import com.pellatia.mobile.android.models.lead.CreateLeadRequest
import com.pellatia.mobile.android.models.lead.CreateLeadResponse
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import com.pellatia.shared.models.listing.unit.RentalDetail
import com.pellatia.shared.models.pmc.feature.GetPmcFeatureRequest
import com.pellatia.shared.models.pmc.feature.PmcFeaturesResponse
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * unitDetails may be null, in which case no rental details are requested, no map tab is added and
 * apply-related fields fall back to empty or null values.
 */
class UnitDetailsViewModel(
    private val unitDetails: UnitDetails?,
    private val unitMapRepository: UnitMapRepository
) : ComposeViewModel<UnitDetailsContract.Event, UnitDetailsContract.State>() {

    init {
        // The fetch is launched and returns at once, so the default tab list and unitDetails are
        // set without waiting for it; it only writes other state fields.
        retrieveAmenities(unitKey = unitDetails?.unitKey)
        val defaultTabs = listOf(UnitDetailsContract.UnitDetailsTab.UNIT_DETAILS)
        setState { copy(unitDetails = this@UnitDetailsViewModel.unitDetails, unitDetailsTabs = defaultTabs) }

        // The tab list is rebuilt from defaultTabs rather than appended to the current state, e.g.
        // [UNIT_DETAILS] becomes [UNIT_DETAILS, UNIT_MAP] when loadMapInfo returns non-null, and
        // stays [UNIT_DETAILS] when it returns null.
        viewModelScope.launch {
            unitDetails?.let { details ->
                val mapInfo = unitMapRepository.loadMapInfo(details.listingKey, details.unitKey)
                setState {
                    copy(
                        unitDetailsTabs = defaultTabs +
                            listOfNotNull(
                                UnitDetailsContract.UnitDetailsTab.UNIT_MAP.takeIf { mapInfo != null }
                            )
                    )
                }
            }
        }
    }

    override fun createInitialState(): UnitDetailsContract.State = UnitDetailsContract.State()

    /**
     * Most events only set navigationState; the screen is expected to report OnNavigationHandled
     * afterwards so the same navigation is not replayed.
     */
    override fun handleEvent(event: UnitDetailsContract.Event) {
        when (event) {
            is UnitDetailsContract.Event.OnMediaClicked -> {
                setState { copy(navigationState = UnitDetailsContract.NavigationState.NavigateToMedia(event.category)) }
            }
            is UnitDetailsContract.Event.OnInit -> {
                // OnInit and OnTabSelected update selectedTab in the same way.
                setState { copy(selectedTab = event.selectTab) }
            }
            is UnitDetailsContract.Event.OnMatterportPlayClicked -> {
                // Inside copy the receiver is the State, so this.unitDetails reads the unitDetails
                // stored in state, not the constructor property; an absent unit number gives an
                // empty title.
                setState {
                    copy(
                        navigationState = UnitDetailsContract.NavigationState.NavigateToVirtualTour(
                            title = this.unitDetails?.unitNumber.orEmpty(),
                            url = event.url
                        )
                    )
                }
            }
            is UnitDetailsContract.Event.OnTabSelected -> {
                setState { copy(selectedTab = event.selectTab) }
            }
            is UnitDetailsContract.Event.OnUnitApplyClicked -> {
                handleApplyUnitClick(event.unitKey)
            }
            UnitDetailsContract.Event.OnNavigationHandled -> {
                // Resetting to None consumes the pending navigation.
                setState { copy(navigationState = UnitDetailsContract.NavigationState.None) }
            }
            is UnitDetailsContract.Event.OnVideoClicked -> {
                setState { copy(navigationState = UnitDetailsContract.NavigationState.NavigateToVideoPlayer(event.key)) }
            }
            is UnitDetailsContract.Event.OnCostCalculatorClicked -> {
                setState {
                    copy(
                        navigationState = UnitDetailsContract.NavigationState.NavigateToCostCalculator(
                            modelKey = event.modelKey,
                            unitKey = event.unitKey
                        )
                    )
                }
            }
            is UnitDetailsContract.Event.OnUnitSendMessageClicked -> {
                setState {
                    copy(
                        navigationState = UnitDetailsContract.NavigationState.NavigateToDynamicLeadForm(
                            modelKey = event.modelKey,
                            modelName = event.modelName,
                            unitKey = event.unitKey,
                            unitNumber = event.unitNumber
                        )
                    )
                }
            }
            is UnitDetailsContract.Event.OnUnitTourClicked -> {
                setState {
                    copy(
                        navigationState = UnitDetailsContract.NavigationState.NavigateToTour(
                            modelKey = event.modelKey,
                            modelName = event.modelName,
                            unitKey = event.unitKey,
                            unitNumber = event.unitNumber
                        )
                    )
                }
            }
        }
    }

    /**
     * Starts the request at once in viewModelScope on the IO dispatcher and hands back the
     * Deferred; the result is null when serialization fails or gives an empty string, when the
     * response is flagged as an error, or when parsing throws.
     */
    private fun getSpecialityFeatureFlag(id: Int): Deferred<PmcFeaturesResponse?> =
        viewModelScope.async(Dispatchers.IO) {
            val getPmcFeatureRequest = GetPmcFeatureRequest(id, PMC_FEATURE_TYPE)

            val service = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
            val jsonBody = runCatching { Repository.gson.toJson(getPmcFeatureRequest, GetPmcFeatureRequest::class.java) }
                .getOrNull()
                ?.takeIf { it.isNotEmpty() }
                ?: return@async null

            val response = service.doRequest(
                RestRequest(
                    RestService.RequestMethod.POST,
                    GET_PMC_FEATURES_BY_ID_PATH,
                    jsonBody,
                    null
                ),
                null
            )

            // An error flag skips parsing; a body that parses to null also yields null.
            if (response.error) return@async null
            runCatching { Repository.gson.fromJson(response.response, PmcFeaturesResponse::class.java) }.getOrNull()
        }

    /**
     * Decides where an apply click goes, in this order: online leasing, then the in-app apply
     * flow, then an email lead followed by the external apply URL.
     */
    private fun handleApplyUnitClick(unitKey: String) {
        // applyingUnitKey is set before any network work so the UI can reflect the pending apply
        // for this unit.
        setState { copy(applyingUnitKey = unitKey) }

        viewModelScope.launch {
            // Online leasing is chosen only when there is no usable apply URL and applyNowEnabled
            // is true; this returns before any login, credit or feature-flag call.
            if (unitDetails?.applyNowUrl.isNullOrBlank() && unitDetails?.applyNowEnabled == true) {
                setState { copy(navigationState = UnitDetailsContract.NavigationState.NavigateToOnlineLeasing(unitKey)) }
                return@launch
            }

            // Credits are only requested for a logged-in user; a null credits result counts as no
            // credit.
            val isLoggedIn = AuthenticationService.isLoggedIn()
            val hasCredit = if (isLoggedIn) {
                ApplicationService.olService.getUserCredits()?.hasCredit == true
            } else {
                false
            }

            // managementCompany is used as the feature lookup id; a null company or a null flag
            // result means the disclaimer is off.
            val disclaimerEnabled = unitDetails?.managementCompany?.let { managementCompany ->
                val specialityFeatureFlag = getSpecialityFeatureFlag(managementCompany).await()
                specialityFeatureFlag?.featureConfig?.specialtyPropertyDisclaimer == true
            } ?: false

            // Only a logged-in user with no credit and the disclaimer off gets past this check;
            // for example, a guest goes straight to the in-app apply flow with hasUserCredit
            // false.
            if (!isLoggedIn || hasCredit || disclaimerEnabled) {
                setState {
                    copy(
                        navigationState = UnitDetailsContract.NavigationState.NavigateToUnitApply(
                            unitKey = unitKey,
                            isSpecialityEnabled = disclaimerEnabled,
                            hasUserCredit = hasCredit
                        )
                    )
                }
                return@launch
            }

            // Send an email lead for the unit before opening the external apply page
            val userContext = UserSession.getUserContext()
            val applyNowUrl = unitDetails?.applyNowUrl
            // Supplies the site, visit, visitor and front-door values attached to the lead.
            val activityLoggingModel = ActivityLogger.getInstance().getActivityLoggingModel(
                ClickThroughPageType.PropertyProfile,
                ClickThroughPageType.LeadContact,
                LeadType.EmailLeadToProperty
            )

            // Missing user context gives empty name and email strings; a non-numeric siteId falls
            // back to 100; bedrooms "2" becomes 2 while a non-numeric value becomes null.
            val request = CreateLeadRequest(
                listingKey = unitDetails?.listingKey.orEmpty(),
                firstName = userContext?.firstName.orEmpty(),
                lastName = userContext?.lastName.orEmpty(),
                email = userContext?.email.orEmpty(),
                leadTypeId = 13,
                modelName = unitDetails?.modelName,
                bedrooms = unitDetails?.bedroomNumber?.toIntOrNull(),
                bathrooms = unitDetails?.bathroomNumber?.toDoubleOrNull(),
                unitKey = unitKey,
                modelKey = unitDetails?.modelKey,
                siteId = activityLoggingModel.siteId.toIntOrNull() ?: 100,
                visitId = activityLoggingModel.visitId,
                visitorId = activityLoggingModel.visitorId,
                pageTypeId = 4005,
                frontDoor = activityLoggingModel.frontDoor
            )

            val service = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
            val jsonBody = runCatching {
                Repository.gson.toJson(request, CreateLeadRequest::class.java)
            }.getOrNull()

            // If the lead cannot be serialized, the user is still sent to the in-app apply flow,
            // with both flags false.
            if (jsonBody.isNullOrEmpty()) {
                setState {
                    copy(navigationState = UnitDetailsContract.NavigationState.NavigateToUnitApply(unitKey, false, false))
                }
                return@launch
            }

            // viewModelScope runs on the main dispatcher by default, so the blocking request is
            // moved to IO here.
            val response = withContext(Dispatchers.IO) {
                service.doRequest(
                    RestRequest(
                        RestService.RequestMethod.POST,
                        "routes/mkt/native/v1/mkt/leads/create",
                        jsonBody,
                        null
                    ),
                    null
                )
            }
            // An error flag or a parse failure both give null, which is handled below like any
            // other failed lead.
            val parsedResponse = if (response.error) {
                null
            } else {
                runCatching { Repository.gson.fromJson(response.response, CreateLeadResponse::class.java) }.getOrNull()
            }

            // Every failure path ends in the in-app apply flow with both flags false; only a
            // parsed response with null or empty errors opens applyNowUrl, the value captured
            // before the request.
            if (parsedResponse == null) {
                setState {
                    copy(navigationState = UnitDetailsContract.NavigationState.NavigateToUnitApply(unitKey, false, false))
                }
            } else if (!parsedResponse.errors.isNullOrEmpty()) {
                setState {
                    copy(navigationState = UnitDetailsContract.NavigationState.NavigateToUnitApply(unitKey, false, false))
                }
            } else {
                setState {
                    copy(
                        navigationState = UnitDetailsContract.NavigationState.NavigateToExternalUrl(
                            url = applyNowUrl
                        )
                    )
                }
            }
        }
    }

    /**
     * Non-positive month counts count as missing. Example: min 6, max 12 gives TermRange(6, 12);
     * min 12, max 12 gives SingleTerm(12); min 0, max 12 gives SingleTerm(12); both missing gives
     * NotAvailable.
     */
    private fun processLeaseTermAndDepositData(rentalDetail: RentalDetail?) {
        val minLease = rentalDetail?.minLeaseTermMonths?.takeIf { it > 0 }
        val maxLease = rentalDetail?.maxLeaseTermMonths?.takeIf { it > 0 }

        val leaseTermDisplay = when {
            minLease != null && maxLease != null ->
                if (minLease == maxLease) {
                    UnitDetailsContract.LeaseTermDisplay.SingleTerm(minLease)
                } else {
                    UnitDetailsContract.LeaseTermDisplay.TermRange(minLease, maxLease)
                }
            minLease != null -> UnitDetailsContract.LeaseTermDisplay.SingleTerm(minLease)
            maxLease != null -> UnitDetailsContract.LeaseTermDisplay.SingleTerm(maxLease)
            else -> UnitDetailsContract.LeaseTermDisplay.NotAvailable
        }

        // The deposit comes from unitDetails, not rentalDetail; zero, negative or null deposits
        // give no display string.
        val depositFormatted = unitDetails?.deposit
            ?.takeIf { it > 0.0 }
            ?.let { depositValue ->
                NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                    // Whole amounts drop the cents: in a US locale 500.0 formats as "$500" and
                    // 499.5 as "$499.50".
                    if (depositValue % 1 == 0.0) {
                        maximumFractionDigits = 0
                    } else {
                        minimumFractionDigits = 2
                        maximumFractionDigits = 2
                    }
                }.format(depositValue)
            }

        setState {
            copy(
                leaseTermDisplay = leaseTermDisplay,
                depositDisplay = depositFormatted,
                unitDescription = rentalDetail?.desc
            )
        }
    }

    /**
     * The inner async is awaited straight away, so this runs in sequence on IO; a missing listing
     * key or unit key gives a null detail, which yields NotAvailable, no deposit text beyond the
     * unitDetails value, and an empty amenity list.
     */
    private fun retrieveAmenities(unitKey: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val rentalDetailDeferred = async {
                val listingKey = unitDetails?.listingKey ?: return@async null
                val key = unitKey ?: return@async null
                retrieveRentalDetails(listingKey, key)
            }
            val rentalDetail = rentalDetailDeferred.await()
            processLeaseTermAndDepositData(rentalDetail)
            setState { copy(listOfAmenities = rentalDetail?.amenities.orEmpty()) }
        }
    }

    /**
     * The response is wrapped as an ApiResponse and then unwrapped, so only a Success with a
     * non-null parsed model returns a value; error codes, messages and parse exceptions are
     * dropped and the caller sees null.
     */
    private suspend fun retrieveRentalDetails(listingKey: String, key: String): RentalDetail? {
        val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED).doRequest(
            RestRequest(
                RestService.RequestMethod.GET,
                String.format(API_PATH_UNIT_DETAIL, listingKey, key),
                null,
                null
            )
        )
        // The listing key fills the first %s of API_PATH_UNIT_DETAIL and the unit key the second.
        return (if (response.error) {
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            try {
                val model = Repository.gson.fromJson(response.response, RentalDetail::class.java)
                if (model != null) {
                    ApiResponse.Success(model)
                } else {
                    ApiResponse.Error(-1, Exception("Gson returned null result"))
                }
            } catch (exception: Exception) {
                ApiResponse.Error(-1, exception)
            }
        }).let { (it as? ApiResponse.Success)?.response as? RentalDetail }
    }

    /**
     * Request paths and the feature type sent to the PMC feature lookup.
     */
    companion object {
        const val API_PATH_UNIT_DETAIL = "aptsnet/mobile/listing/%s/unit/%s/detail"
        const val GET_PMC_FEATURES_BY_ID_PATH = "routes/mkt/native/v1/mkt/pmc/feature/get"
        const val PMC_FEATURE_TYPE = "dynamicleadform"
    }
}
