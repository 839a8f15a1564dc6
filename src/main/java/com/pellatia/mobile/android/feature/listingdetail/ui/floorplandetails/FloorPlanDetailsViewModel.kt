/*
 * Drives the floor plan details screen: each UI event becomes a copy of the immutable State, and
 * each navigation request is stored as a NavigationState target in that state. Construction starts
 * a background fetch of the model's rental detail, which fills amenities, the lease term display
 * and the deposit text. OnInit separately builds the FloorPlanDetails shown on screen and picks
 * the tabs. The apply event runs a coroutine that goes to online leasing, to the in-app apply
 * screen, or creates a lead and then opens the unit's external apply URL. UpdateNavigationState
 * sets the target back to None.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails

import androidx.lifecycle.viewModelScope
import com.pellatia.mobile.android.feature.listingdetail.model.FloorPlanDetails
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsContract.Event
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsContract.FloorPlanDetailsTab
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsContract.LeaseTermDisplay
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsContract.NavigationState
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsContract.State
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.al.LeadType
import com.pellatia.mobile.android.models.lead.CreateLeadRequest
import com.pellatia.mobile.android.models.lead.CreateLeadResponse
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import com.pellatia.shared.models.listing.availability.ListingRental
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
 * Constructor values are read on every event instead of being copied into State. A null pmcId
 * skips the feature flag lookup, so the apply flow treats that flag as false.
 */
internal class FloorPlanDetailsViewModel(
    private val listingKey: String,
    private val allInPrice: Int?,
    private val listingRental: ListingRental?,
    private val availableUnits: List<ListingRental>,
    private val unAvailableUnits: List<ListingRental>,
    private val pmcId: Int?
) : ComposeViewModel<FloorPlanDetailsContract.Event, FloorPlanDetailsContract.State>() {

    companion object {
        /**
         * Sent as featureType in every feature request built by getSpecialityFeatureFlag.
         */
        const val PMC_FEATURE_TYPE = "dynamicleadform"
        /**
         * Relative path that the feature request is posted to on the apartment rest service.
         */
        const val GET_PMC_FEATURES_BY_ID_PATH = "routes/mkt/native/v1/mkt/pmc/feature/get"
    }

    /**
     * Runs once at construction, before any OnInit. With a null modelKey no detail request is
     * made: amenities stay empty and the lease term becomes NotAvailable, but the deposit text is
     * still built from listingRental.
     */
    init {
        retrieveAmenities(listingRental?.modelKey)
    }

    override fun createInitialState(): State = State()


    /**
     * Most branches only copy a new navigationState or selected tab into State. UnitApplyClicked
     * is the only branch that does network work, and OnInit is the one that fills
     * floorPlanDetails.
     */
    override fun handleEvent(event: Event) {
        when (event) {
            is Event.OnVideoClicked -> {
                setState { copy(navigationState = NavigationState.NavigateToVideoPlayer(event.key)) }
            }

            is Event.OnMatterportPlayClicked -> {
                // If OnInit has not yet set floorPlanDetails, the virtual tour gets an empty model
                // name.
                setState { 
                    copy(navigationState = NavigationState.NavigateToVirtualTour(
                        floorPlanDetails?.modelName ?: "", 
                        event.url
                    )) 
                }
            }

            is Event.OnSelectTab -> {
                setState { copy(selectedTab = event.selectTab) }
            }

            is Event.UnitSendMessageClicked -> {
                setState {
                    copy(
                        navigationState = NavigationState.NavigateToDynamicLeadForm(
                            modelKey = event.modelKey,
                            modelName = event.modelName,
                            unitKey = event.unitKey,
                            unitNumber = event.unitNumber
                        )
                    )
                }
            }

            is Event.UnitTourClicked -> {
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

            is Event.UnitDetailsClicked -> {
                setState {
                    copy(
                        navigationState = NavigationState.NavigateToUnitDetails(
                            modelKey = event.modelKey,
                            unitKey = event.unitKey
                        )
                    )
                }
            }

            is Event.MediaClicked -> {
                setState { copy(navigationState = NavigationState.NavigateToMedia(event.category)) }
            }

            is Event.UnitApplyClicked -> {
                // Remember which unit the apply flow was started for
                setState { copy(applyingUnitKey = event.unitKey) }

                viewModelScope.launch {
                    // Only availableUnits is searched. A key from unAvailableUnits, or an unknown
                    // key, gives null, and the flow then skips the online leasing branch.
                    val unitWithUrl = availableUnits.find { it.unitKey == event.unitKey }
                    val applyNowUrl = unitWithUrl?.applyNowUrl

                    // Apply now is enabled when there is no apply now external url
                    if (applyNowUrl.isNullOrBlank() && unitWithUrl?.isApplyNowEnabled == true) {
                        setState {
                            copy(
                                applyingUnitKey = null,
                                navigationState = NavigationState.NavigateToOnlineLeasing(event.unitKey)
                            )
                        }
                        // Ends the coroutine here, so online leasing skips the login, credit,
                        // feature flag and lead steps.
                        return@launch
                    }

                    // Check if user is logged in and has credits
                    val isLoggedIn = AuthenticationService.isLoggedIn()
                    // Credits are requested only for a logged-in user. A guest gets null, which
                    // the next line turns into no bypass.
                    val userCredits = if (isLoggedIn) {
                        ApplicationService.olService.getUserCredits()
                    } else {
                        null
                    }
                    // A missing response or a null hasCredit both count as false.
                    val shouldByPassPSD = userCredits?.hasCredit ?: false

                    // Check specialty feature flag for property disclaimers
                    val specialtyPropertyDisclaimerFeatureFlag = pmcId?.let { id ->
                        getSpecialityFeatureFlag(id).await()?.featureConfig?.specialtyPropertyDisclaimer
                    } ?: false
                    // Any one of these three conditions goes straight to the apply screen and
                    // passes along the flag and bypass values. For example, logged in, hasCredit
                    // false and flag false falls through to lead creation.
                    if (isLoggedIn.not() || shouldByPassPSD || specialtyPropertyDisclaimerFeatureFlag) {
                        setState { copy(
                            applyingUnitKey = null,
                            navigationState = NavigationState.NavigateToUnitApply(
                                event.unitKey,
                                event.unitNumber,
                                specialtyPropertyDisclaimerFeatureFlag,
                                shouldByPassPSD
                            )
                        ) }
                    } else {
                        // For logged-in users without credits, create lead and handle PSD flow
                        val userContext = UserSession.getUserContext()
                        // Supplies the site, visit, visitor and front door values copied into the
                        // lead request.
                        val activityLoggingModel = ActivityLogger.getInstance().getActivityLoggingModel(
                            ClickThroughPageType.PropertyProfile,
                            ClickThroughPageType.LeadContact,
                            LeadType.EmailLeadToProperty
                        )
                        // A missing user context or name gives empty strings. Bedrooms and
                        // bathrooms are parsed from text, so "2" becomes 2 while non-numeric text
                        // becomes null. A siteId that does not parse as an Int becomes 100.
                        val createLeadRequest = CreateLeadRequest(
                            listingKey = listingKey,
                            firstName = userContext?.firstName ?: "",
                            lastName = userContext?.lastName ?: "",
                            email = userContext?.email ?: "",
                            leadTypeId = 13,
                            unitName = event.unitNumber,
                            unitKey = event.unitKey,
                            modelKey = unitWithUrl?.modelKey,
                            bedrooms = unitWithUrl?.bedroomNumber?.toIntOrNull(),
                            bathrooms = unitWithUrl?.bathroomNumber?.toDoubleOrNull(),
                            modelName = unitWithUrl?.modelName,
                            siteId = activityLoggingModel.siteId.toIntOrNull() ?: 100,
                            visitId = activityLoggingModel.visitId,
                            visitorId = activityLoggingModel.visitorId,
                            pageTypeId = 4005,
                            frontDoor = activityLoggingModel.frontDoor,
                        )

                        val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
                        // Runs the encode, post and decode steps on the IO dispatcher. Each
                        // return@run exits early with an Error, so every failure becomes an
                        // ApiResponse instead of an exception.
                        val createLeadResponse = withContext(Dispatchers.IO) { run {
                            val requestJson = try {
                                Repository.gson.toJson(createLeadRequest, CreateLeadRequest::class.java)
                            } catch (ex: Exception) {
                                return@run ApiResponse.Error(-1, ex)
                            }
                            // An empty encoding is rejected before any request is sent.
                            if (requestJson.isEmpty()) {
                                return@run ApiResponse.Error(-1, Exception("Could not encode request"))
                            }
                            val restResponse = restService.doRequest(
                                RestRequest(RestService.RequestMethod.POST, "routes/mkt/native/v1/mkt/leads/create", requestJson, null),
                                null
                            )
                            // A server-reported failure keeps the server's error code. Local
                            // failures use -1.
                            if (restResponse.error) {
                                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
                            } else {
                                try {
                                    // A null decode result is turned into an Error, so Success
                                    // always holds a non-null CreateLeadResponse.
                                    Repository.gson.fromJson(restResponse.response as String?, CreateLeadResponse::class.java)
                                        ?.let { ApiResponse.Success(it) }
                                        ?: ApiResponse.Error(-1, Exception("Gson returned null result"))
                                } catch (ex: Exception) {
                                    ApiResponse.Error(-1, ex)
                                }
                            }
                        } }
                        // Switches back to the main dispatcher before updating state with the lead
                        // result.
                        withContext(Dispatchers.Main) {
                            when (createLeadResponse) {
                                is ApiResponse.Success -> {
                                    // Lead creation reported errors, fall back to the in-app apply flow
                                    if ((createLeadResponse.response as? CreateLeadResponse)?.errors?.isNotEmpty() == true) {
                                        setState { copy(
                                            applyingUnitKey = null,
                                            navigationState = NavigationState.NavigateToUnitApply(
                                                event.unitKey,
                                                event.unitNumber,
                                                false,
                                                false
                                            ))
                                        }
                                    } else {
                                        // The lead was accepted, so the user is sent to the unit's
                                        // applyNowUrl read at the start of the flow.
                                        setState { copy(
                                            applyingUnitKey = null,
                                            navigationState = NavigationState.NavigateToExternalUrl(applyNowUrl)
                                        ) }
                                    }
                                }
                                is ApiResponse.Error -> {
                                    // Every error, whether from encoding, the network or decoding,
                                    // falls back to the same apply screen as a lead response that
                                    // has errors.
                                    setState { copy(
                                        applyingUnitKey = null,
                                        navigationState = NavigationState.NavigateToUnitApply(
                                            event.unitKey,
                                            event.unitNumber,
                                            false,
                                            false
                                        )
                                    ) }
                                }
                            }
                        }
                    }
                }
            }

            is Event.OnInit -> {
                // Builds the whole FloorPlanDetails from the constructor values. Null
                // listingRental fields stay null, except modelKey, which becomes an empty string.
                setState {
                    // With no available units only the plan details tab is offered. Otherwise
                    // every FloorPlanDetailsTab entry is shown, in declaration order.
                    val availableTabs = if (availableUnits.isEmpty()) {
                        listOf(FloorPlanDetailsTab.PLAN_DETAILS)
                    } else {
                        FloorPlanDetailsTab.entries
                    }

                    // The area text is rewritten by plain substitution, so "750SF" becomes "750 Sq
                    // Ft". AllInPrice.fromValue receives the raw nullable Int.
                    copy(
                        floorPlanDetailsTabs = availableTabs,
                        floorPlanDetails = FloorPlanDetails(
                            listingKey = listingKey,
                            modelKey = listingRental?.modelKey ?: "",
                            modelName = listingRental?.modelName,
                            rentRange = listingRental?.rentRange,
                            priceRange = listingRental?.priceRange,
                            beds = listingRental?.beds,
                            baths = listingRental?.baths,
                            area = listingRental?.area?.replace("SF", " Sq Ft"),
                            bestValueText = listingRental?.bestValueText,
                            availabilityText = listingRental?.availabilityText,
                            allInPrice = AllInPrice.fromValue(allInPrice),
                            rentPricingType = listingRental?.rentPricingType,
                            availableUnits = availableUnits,
                            unAvailableUnits = unAvailableUnits
                        )
                    )
                }
            }

            Event.UpdateNavigationState -> {
                // Clears the pending target, so the same navigation is not held in state after it
                // has been handled.
                setState { copy(navigationState = NavigationState.None) }
            }
        }
    }

    /**
     * Starts an IO coroutine and returns its Deferred right away, and the apply flow awaits it.
     * Encoding errors, an empty encoding, a server error and a parse failure all resolve to null,
     * which the caller treats as flag false.
     */
    private fun getSpecialityFeatureFlag(id: Int): Deferred<PmcFeaturesResponse?> = viewModelScope.async(Dispatchers.IO) {
        val request = GetPmcFeatureRequest(pmcId = id, featureType = PMC_FEATURE_TYPE)
        val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
        val requestJson = try {
            Repository.gson.toJson(request, GetPmcFeatureRequest::class.java)
        } catch (ex: Exception) {
            return@async null
        }
        if (requestJson.isEmpty()) {
            return@async null
        }
        val restRequest = RestRequest(RestService.RequestMethod.POST, GET_PMC_FEATURES_BY_ID_PATH, requestJson, null)
        val restResponse = restService.doRequest(restRequest, null)
        return@async if (restResponse.error) {
            null
        } else {
            try {
                Repository.gson.fromJson(restResponse.response as String?, PmcFeaturesResponse::class.java)
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * Builds the lease term display from [rentalDetail] and the deposit text from the listing rental,
     * then updates the corresponding ViewModel state with display-ready values.
     */
    private fun processLeaseTermAndDepositData(rentalDetail: RentalDetail?) {
        // Zero or negative months are treated as missing, the same as null.
        val minLeaseTerm = rentalDetail?.minLeaseTermMonths?.takeIf { it > 0 }
        val maxLeaseTerm = rentalDetail?.maxLeaseTermMonths?.takeIf { it > 0 }

        // Traced: min 12 and max 12 gives SingleTerm(12); min 6 and max 12 gives TermRange(6, 12);
        // min 0 and max 12 gives SingleTerm(12); both missing gives NotAvailable.
        val leaseTermDisplay = when {
            // Both min and max exist
            minLeaseTerm != null && maxLeaseTerm != null -> {
                if (minLeaseTerm == maxLeaseTerm) {
                    // Single value - use LeaseTermDisplay.SingleTerm
                    LeaseTermDisplay.SingleTerm(minLeaseTerm)
                } else {
                    // Range - use LeaseTermDisplay.TermRange
                    LeaseTermDisplay.TermRange(minLeaseTerm, maxLeaseTerm)
                }
            }
            // Only minimum exists
            minLeaseTerm != null -> LeaseTermDisplay.SingleTerm(minLeaseTerm)
            // Only maximum exists
            maxLeaseTerm != null -> LeaseTermDisplay.SingleTerm(maxLeaseTerm)
            // No lease terms available
            else -> LeaseTermDisplay.NotAvailable
        }

        // Format the deposit text from the listing rental.
        val validDeposit = listingRental?.deposit?.toDouble()?.takeIf { it > 0 }
        // The deposit is formatted in the device's default locale. In a US locale 500.0 shows as
        // "$500" and 500.5 as "$500.50". A null, zero or negative deposit leaves depositDisplay
        // null.
        val depositText = validDeposit?.let { deposit ->
            val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
            // A whole amount has no remainder after dividing by 1.0, so it is shown without
            // decimals.
            if (deposit % 1.0 == 0.0) {
                // If no cents, show no decimal places.
                format.maximumFractionDigits = 0
            } else {
                // If there's cents, ensure exactly two are displayed.
                format.minimumFractionDigits = 2
                // Setting both the minimum and maximum fixes cents at two digits, so 12.5 shows as
                // 12.50 instead of 12.5.
                format.maximumFractionDigits = 2
            }
            format.format(deposit)
        }

        // Lease term and deposit are written in one copy, so the UI never sees one of them updated
        // without the other.
        setState { 
            copy(
                leaseTermDisplay = leaseTermDisplay,
                depositDisplay = depositText
            ) 
        }
    }

    private fun retrieveAmenities(modelKey: String?) {
        // Runs on the IO dispatcher. The async block is awaited right away, so the detail fetch
        // runs in sequence and is not overlapped with other work.
        viewModelScope.launch(Dispatchers.IO) {
            val rentalDetailResult = async {
                modelKey?.let { model -> retrieveRentalDetails(listingKey = listingKey, modelKey = model) }
            }
            val rentalDetail = rentalDetailResult.await()

            // Lease term and deposit state are set before amenities, in two separate setState
            // calls.
            processLeaseTermAndDepositData(rentalDetail)

            setState {
                copy(listOfAmenities = rentalDetail?.amenities ?: emptyList())
            }
        }
    }

    /**
     * Sends an unauthenticated GET for the model's rental detail. A server error or a parse
     * failure returns null instead of throwing.
     */
    private suspend fun retrieveRentalDetails(listingKey: String, modelKey: String): RentalDetail? {
        // Example: listing "abc" and model "m1" give "aptsnet/mobile/listing/abc/model/m1/detail".
        val path = String.format("aptsnet/mobile/listing/%s/model/%s/detail", listingKey, modelKey)
        val restService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
        val request = RestRequest(RestService.RequestMethod.GET, path, null, null)
        val restResponse = restService.doRequest(request)
        return if (restResponse.error) {
            null
        } else {
            try {
                Repository.gson.fromJson(restResponse.response as String?, RentalDetail::class.java)
            } catch (ex: Exception) {
                null
            }
        }
    }
}
