/*
 * Chooses where the apply action for a unit leads and records that choice as the view model's
 * navigationState. The checks run in order. A blank apply URL with applying enabled goes to online
 * leasing. A logged-out user, a user with credit, or a management company with the specialty
 * disclaimer goes to unit apply. Otherwise a lead is posted first. Only a lead created without
 * errors opens the external URL, and a rejected or failed lead falls back to unit apply with both
 * flags false.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decides which apply flow to open for a unit and forwards it to the caller via [NavigationState]:
 *   - [NavigationState.NavigateToOnlineLeasing]
 *   - [NavigationState.NavigateToExternalApply]
 *   - [NavigationState.NavigateToUnitApply]
 */
internal suspend fun PricingDetailsViewModel.handleUnitApply(unitDetails: UnitDetails, unitKey: String, unitNumber: String) {
    val applyUrl = unitDetails.applyNowUrl
    // When applying is disabled, a blank URL does not return here and falls through to the checks
    // below.
    if (applyUrl.isNullOrBlank() && unitDetails.applyNowEnabled) {
        // No external URL but online leasing is enabled → online leasing
        setState { copy(navigationState = PricingDetailsContract.NavigationState.NavigateToOnlineLeasing(unitKey)) }
        return
    }

    // Logged-in users may have application credits
    val isLoggedIn = AuthenticationService.isLoggedIn()
    // Credits are fetched only for logged-in users, and a null credits result counts as no credit.
    val hasCreditForUser = if (isLoggedIn) {
        ApplicationService.olService.getUserCredits()?.hasCredit == true
    } else {
        false
    }

    // Specialty disclaimer check at PMC level
    val hasSpecialtyDisclaimer = unitDetails.managementCompany
        ?.let { getSpecialityFeatureFlag(it.toInt()).await() }
        ?.featureConfig?.specialtyPropertyDisclaimer == true

    // Example: a logged-out user gets unit apply with both flags false. A logged-in user with
    // credit but no disclaimer gets hasUserCredit true. Only a logged-in user with neither
    // continues to the lead.
    if (!isLoggedIn || hasCreditForUser || hasSpecialtyDisclaimer) {
        setState {
            copy(
                navigationState = PricingDetailsContract.NavigationState.NavigateToUnitApply(
                    unitKey = unitKey,
                    unitNumber = unitNumber,
                    isSpecialityEnabled = hasSpecialtyDisclaimer,
                    hasUserCredit = hasCreditForUser
                )
            )
        }
        return
    }

    // Logged-in, no credit, no disclaimer: create lead, then open external URL if success
    val user = UserSession.getUserContext()
    val activityLoggingModel = ActivityLogger.getInstance().getActivityLoggingModel(
        ClickThroughPageType.PropertyProfile,
        ClickThroughPageType.LeadContact,
        LeadType.EmailLeadToProperty
    )
    // Non-numeric bedroom or bathroom text becomes null instead of throwing. A site id that is not
    // an integer falls back to 100.
    val leadRequest = CreateLeadRequest(
        listingKey = unitDetails.listingKey.orEmpty(),
        firstName = user?.firstName.orEmpty(),
        lastName = user?.lastName.orEmpty(),
        email = user?.email.orEmpty(),
        leadTypeId = 13,
        unitName = unitNumber,
        bedrooms = unitDetails.bedroomNumber?.toIntOrNull(),
        bathrooms = unitDetails.bathroomNumber?.toDoubleOrNull(),
        modelKey = unitDetails.modelKey,
        modelName = unitDetails.modelName,
        pageTypeId = 4005,
        unitKey = unitKey,
        siteId = activityLoggingModel.siteId.toIntOrNull() ?: 100,
        visitId = activityLoggingModel.visitId,
        visitorId = activityLoggingModel.visitorId,
        frontDoor = activityLoggingModel.frontDoor
    )

    val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
    // Encoding, the POST and decoding run on the IO dispatcher. The labeled returns turn encode
    // and decode exceptions into ApiResponse.Error with code -1.
    val response: ApiResponse = withContext(Dispatchers.IO) { run {
        val json = try {
            Repository.gson.toJson(leadRequest, CreateLeadRequest::class.java)
        } catch (e: Exception) {
            return@run ApiResponse.Error(-1, e)
        }
        // An empty encoded body is treated as an encoding failure, and no request is sent.
        if (json.isEmpty()) {
            return@run ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        val restResponse = restService.doRequest(
            RestRequest(RestService.RequestMethod.POST, "routes/mkt/native/v1/mkt/leads/create", json, null),
            null
        )
        // A failed request keeps the service's own error code and message.
        if (restResponse.error) {
            ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
        } else {
            val result = try {
                // The String cast sits inside the try, so a non-String body is reported like a
                // parse failure.
                Repository.gson.fromJson(restResponse.response as String, CreateLeadResponse::class.java)
            } catch (e: Exception) {
                return@run ApiResponse.Error(-1, e)
            }
            // A null result from fromJson is reported as an error rather than passed on as
            // success.
            if (result == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(result)
            }
        }
    } }

    when (response) {
        is ApiResponse.Success -> {
            // A null errors list, or a body that is not a CreateLeadResponse, counts as success.
            // Only a non-empty errors list means the lead was rejected.
            val hasErrors = (response.response as? CreateLeadResponse)?.errors?.isNotEmpty() == true
            // hasCreditForUser is false here (we only reach this block when !hasCreditForUser)
            if (hasErrors) {
                // Server rejected the lead → fall back to unit apply with no credit
                setState {
                    copy(
                        navigationState = PricingDetailsContract.NavigationState.NavigateToUnitApply(
                            unitKey = unitKey,
                            unitNumber = unitNumber,
                            isSpecialityEnabled = false,
                            hasUserCredit = false
                        )
                    )
                }
            } else {
                // Lead created OK → open external application URL
                setState { copy(navigationState = PricingDetailsContract.NavigationState.NavigateToExternalApply(applyUrl)) }
            }
        }
        is ApiResponse.Error -> {
            // On lead creation failure, fall back to unit apply
            setState {
                copy(
                    navigationState = PricingDetailsContract.NavigationState.NavigateToUnitApply(
                        unitKey = unitKey,
                        unitNumber = unitNumber,
                        isSpecialityEnabled = false,
                        hasUserCredit = false
                    )
                )
            }
        }
    }
}
