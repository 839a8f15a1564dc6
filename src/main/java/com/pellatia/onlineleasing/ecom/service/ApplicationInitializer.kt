/*
 * Loads an application and its listing, combines them into one application listing, and publishes
 * it to the service model on the main thread. The application and the listing must both load or
 * the function returns quietly. Eligibility criteria and applicant consent are added only when
 * their conditions hold and their fetches succeed. Any exception is recorded as an initialization
 * error rather than thrown.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ResponseError
import com.pellatia.onlineleasing.ecom.models.EligibiityCriteriaResponse
import com.pellatia.onlineleasing.ecom.models.GetApplicationRequest
import com.pellatia.onlineleasing.ecom.models.OLApplicationListing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OLEcomService.initializeApplication(
    listingKey: String,
    unitKey: String?,
    applicationKey: String?
) {
    try {
        // Null unit and application keys are sent as empty strings, so the request always carries
        // three strings.
        val guid = GetApplicationRequest(
            listingKey,
            unitKey ?: "",
            applicationKey ?: ""
        )

        // If either lookup returns null, initialization ends with nothing published and no error
        // recorded.
        val applicationResponse = getApplication(guid) ?: return
        val listingResponse = getListing(listingKey, unitKey ?: "") ?: return

        // Eligibility starts as an empty response and is replaced only when the listing asks for
        // the zip code check and the fetch returns a value.
        val application = OLApplicationListing(
            listingResponse,
            applicationResponse,
            EligibiityCriteriaResponse()
        )

        if (application.listing.listing.isShowEBCZipcode) {
            val eligibility = getEligibilityCriteria(
                listingKey,
                application.listing.listing.propertyContactUserKey ?: ""
            )
            if (eligibility != null) {
                application.eligibilityCriteria = eligibility
            }
        }

        // Consent is fetched only for an application that already has a key; an empty key skips
        // it.
        if (application.application.application.applicationKey.isNotEmpty()) {
            val consentSignResponse = getApplicantConsent(listingKey, unitKey ?: "")
            if (consentSignResponse != null) {
                application.application.application.primaryApplicant.consentSign =
                    consentSignResponse.consentSign
            }
        }

        // The assembled result is handed over on the main dispatcher, so the service model is
        // updated there.
        withContext(Dispatchers.Main) {
            applyApplicationListing(application)
        }
    } catch (e: Exception) {
        // Any exception from the fetches or the assembly is stored with code -1 instead of
        // propagating.
        serviceModel.setInitializeAppError(ResponseError(
            "initialize_application",
            -1,
            e
        ))
    }
}
