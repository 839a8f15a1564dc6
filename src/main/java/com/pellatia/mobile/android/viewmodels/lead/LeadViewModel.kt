/*
 * Keeps a contact form for listings in shared preferences and sends lead requests to the server.
 * setUserLeadForm stores the form as JSON and getUserLeadForm reads it back, then fills in
 * defaults from the logged-in user's session and a default message. Each network method runs
 * inside launchViewModelTaskIO and turns the REST result into an ApiResponse Success or Error. It
 * then switches to Dispatchers.Main before calling the handler. submitLead reads a feature flag on
 * every call and uses it to choose between two endpoints; the newer one receives a request built
 * by convertToCreateLeadRequest.
 */
package com.pellatia.mobile.android.viewmodels.lead

import android.content.Context
import android.text.format.DateFormat
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest
import com.pellatia.mobile.android.models.availability.DynamicLeadForm
import com.pellatia.mobile.android.models.availability.UserAvailabilityForm
import com.pellatia.mobile.android.models.lead.CreateLeadRequest
import com.pellatia.mobile.android.models.lead.CreateLeadResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.repository.includes.RestRequest
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * context is used to read string resources, both for endpoint URLs and for the default form
 * message.
 */
class LeadViewModel(val context: Context) : BaseViewModel() {

    /**
     * Converts a CheckAvailabilityRequest to a CreateLeadRequest using existing data
     */
    private fun convertToCreateLeadRequest(availabilityRequest: CheckAvailabilityRequest): CreateLeadRequest {
        // Either value may be null, so every field below either falls back to a fixed default or
        // is left null.
        val form = availabilityRequest.getForm()
        val activityLogging = availabilityRequest.getActivityLogging()

        // Fixed fallbacks apply when a value is missing: listingKey "" and names "", leadTypeId 2,
        // pageTypeId 4005, frontDoor "Android". For example, a siteId of "abc" fails toIntOrNull
        // and becomes 1. form.reason fills both movingReasonId and reasonForMoving.
        return CreateLeadRequest(
            listingKey = availabilityRequest.getListingKey() ?: "",
            firstName = form?.firstName ?: "",
            lastName = form?.lastName ?: "",
            email = form?.email ?: "",
            leadTypeId = activityLogging?.leadTypeId ?: 2, // Default lead type
            message = form?.message,
            moveInDateTime = form?.moveInDate?.let {
                // This pattern gives a zero-padded local date-time with a literal T, 24-hour time
                // and no time zone. A null moveInDate skips formatting and leaves moveInDateTime
                // null.
                DateFormat.format("yyyy-MM-dd'T'HH:mm:ss", it).toString()
            },
            phoneNumber = form?.phone,
            modelName = availabilityRequest.getModelName(),
            bedrooms = availabilityRequest.getBeds(),
            bathrooms = availabilityRequest.getBaths()?.toDouble(),
            maxBudget = availabilityRequest.getMaxRent(),
            unitName = availabilityRequest.getUnitNumber(),
            unitKey = availabilityRequest.getUnitKey(),
            modelKey = availabilityRequest.getModelKey(),
            siteId = activityLogging?.siteId?.toIntOrNull() ?: 1,
            canEmail = form?.isMayEmail,
            movingReasonId = form?.reason,
            contactVia = form?.contactVia,
            reasonForMoving = form?.reason,
            visitId = activityLogging?.visitId,
            visitorId = activityLogging?.visitorId,
            pageTypeId = activityLogging?.pageTypeId ?: 4005,
            pageTypeIdFrom = activityLogging?.pageTypeIdFrom,
            frontDoor = activityLogging?.frontDoor ?: "Android"
        )
    }

    /**
     * The declared return type is nullable, yet updateUserAvailabilityForm always returns a form.
     * A missing or unparsable stored entry therefore ends up as a fresh default form.
     */
    fun getUserLeadForm(): UserAvailabilityForm? {

        val shared = SharedPreferencesCache.read(KEY_USER_FORM)
        return try {
            // This Gson has the same field naming and date format that setUserLeadForm writes
            // with; otherwise stored keys and dates would not map back to fields.
            createGsonWithDateFormat().fromJson(shared, UserAvailabilityForm::class.java)
        } catch (_: Exception) {
            // let is applied to the result of the whole try, so both the parsed form and the null
            // fallback go through updateUserAvailabilityForm.
            null
        }.let{ updateUserAvailabilityForm(it)}
    }

    /**
     * Applies three rules in order: a null form becomes a new form with email allowed; a logged-in
     * user with no stored email gets a new form built from the session; an empty message gets the
     * default text.
     */
    private fun updateUserAvailabilityForm(userAvailabilityForm: UserAvailabilityForm?): UserAvailabilityForm {
        var localForm = userAvailabilityForm
        if (localForm == null) {
            localForm = UserAvailabilityForm()
            localForm.setMayEmail(true)
        }

        // The stored form is replaced rather than merged here, so any other fields it held are
        // dropped. If the session has no user context, the new form keeps only the email
        // permission.
        if (localForm.email == null && Repository.isLoggedIn()) {
            localForm = UserAvailabilityForm()
            localForm.setMayEmail(true)
            val userContext = UserSession.getUserContext()
            if (userContext != null) {
                localForm.firstName = userContext.firstName
                localForm.lastName = userContext.lastName
                localForm.email = userContext.email
                localForm.phone = userContext.phoneNumber
            }
        }

        // This runs after both earlier branches, so every returned form has a non-empty message.
        if(localForm.message.isNullOrEmpty()) {
            localForm.message = context.getString(R.string.contact_form_default_text)
        }

        return localForm
    }

    /**
     * Fetches the user's saved availability form from the authenticated service and passes it to
     * handler on the main dispatcher.
     */
    fun getUserAvailability(handler: IResponseHandler<UserAvailabilityForm?>) {
        launchViewModelTaskIO {
            val url = context.getString(R.string.url_user_availibility)
            val response = Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED)
                .doRequest(RestRequest(0, url, null, null))

            // A transport or server error keeps the service's error code. Parse problems below use
            // -1 instead.
            val apiResponse: ApiResponse = if (response.error) {
                ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
            } else {
                try {
                    val responseObj = Repository.gson.fromJson(
                        response.response as String,
                        UserAvailabilityForm::class.java
                    )
                    if (responseObj != null) {
                        ApiResponse.Success(responseObj)
                    } else {
                        // Gson gives null for an empty body, which is reported here as an error
                        // and not as success.
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    }
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }

            // Errors are wrapped in a new Exception, so the handler sees the original exception as
            // the cause.
            withContext(Dispatchers.Main) {
                when (apiResponse) {
                    is ApiResponse.Success -> apiResponse.response?.let {
                        handler.handleResponse(it as? UserAvailabilityForm)
                    }
                    is ApiResponse.Error -> handler.handleError(apiResponse.statusCode, Exception(apiResponse.error))
                }
            }
        }
    }

    fun getDynamicLeadForm(
        listingKey: String,
        handler: IResponseHandler<DynamicLeadForm?>
    ) {
        launchViewModelTaskIO {
            // listingKey is inserted into the URL template from resources with String.format.
            val url = String.format(context.getString(R.string.url_dynamic_lead_form), listingKey)
            // Unlike getUserAvailability, this lookup goes through the unauthenticated service.
            val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
                .doRequest(RestRequest(0, url, null, null))

            val apiResponse: ApiResponse = if (response.error) {
                ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
            } else {
                try {
                    val responseObj = Repository.gson.fromJson(
                        response.response as String,
                        DynamicLeadForm::class.java
                    )
                    if (responseObj != null) {
                        ApiResponse.Success(responseObj)
                    } else {
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    }
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }

            withContext(Dispatchers.Main) {
                when (apiResponse) {
                    is ApiResponse.Success -> apiResponse.response?.let {
                        handler.handleResponse(it as? DynamicLeadForm)
                    }
                    is ApiResponse.Error -> handler.handleError(apiResponse.statusCode, Exception(apiResponse.error))
                }
            }
        }
    }

    fun submitLead(
        request: CheckAvailabilityRequest,
        handler: IResponseHandler<RegisterUserChangeResponse?>
    ) {
        // The flag is read on each call, so a change to the flag affects the next submission
        // without recreating the view model.
        launchViewModelTaskIO {
            // Check if new Lead endpoint is enabled (Feature Flag)
            val useNewEndpoint = UserSession.getFlagBoolValue(FeatureFlag.USE_LEAD_CREATE_ENDPOINT)

            val apiResponse: ApiResponse = run<ApiResponse> {
                // Comparing with true treats a null flag value the same as false, which selects
                // the older endpoint.
                if (useNewEndpoint == true) {
                    // Use new CreateLead endpoint
                    // Convert CheckAvailabilityRequest to CreateLeadRequest using existing data
                    val createLeadRequest = convertToCreateLeadRequest(request)
                    // The new endpoint uses its own service type and the fixed relative path
                    // URL_CREATE_LEAD rather than a string resource.
                    val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
                    val s = try {
                        Repository.gson.toJson(
                            createLeadRequest,
                            CreateLeadRequest::class.java
                        )
                    } catch (e: Exception) {
                        // return@run leaves only the run block, so the Error becomes apiResponse
                        // and still reaches the handler on the main dispatcher.
                        return@run ApiResponse.Error(-1, e)
                    }

                    // An empty encoding is reported as an error before any request is sent.
                    if (s.isEmpty()) {
                        ApiResponse.Error(-1, Exception("Could not encode request"))
                    } else {
                        // This call passes one more argument than the other doRequest calls in
                        // this class.
                        val response = restService.doRequest(RestRequest(1, URL_CREATE_LEAD, s, null), null)

                        if (response.error) {
                            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
                        } else {
                            try {
                                val responseObj = Repository.gson.fromJson(
                                    response.response as String,
                                    CreateLeadResponse::class.java
                                )
                                if (responseObj != null) {
                                    // The success value is a CreateLeadResponse, but the handler
                                    // below casts it to RegisterUserChangeResponse.
                                    ApiResponse.Success(responseObj)
                                } else {
                                    ApiResponse.Error(-1, Exception("Gson returned null result"))
                                }
                            } catch (e: Exception) {
                                ApiResponse.Error(-1, e)
                            }
                        }
                    }
                } else {
                    // Use existing Lead endpoint
                    val url = context.getString(R.string.url_submit_lead)
                    val restService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
                    val s = try {
                        Repository.gson.toJson(
                            request,
                            CheckAvailabilityRequest::class.java
                        )
                    } catch (e: Exception) {
                        return@run ApiResponse.Error(-1, e)
                    }

                    if (s.isEmpty()) {
                        ApiResponse.Error(-1, Exception("Could not encode request"))
                    } else {
                        val response = restService.doRequest(RestRequest(1, url, s, null))

                        if (response.error) {
                            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
                        } else {
                            // The older endpoint's response body is not read; any non-error reply
                            // is reported as a built RegisterUserChangeResponse(true, 0, "").
                            ApiResponse.Success(RegisterUserChangeResponse(true, 0, ""))
                        }
                    }
                }
            }

            withContext(Dispatchers.Main) {
                when (apiResponse) {
                    is ApiResponse.Success -> apiResponse.response?.let {
                        // as? gives null for a value that is not a RegisterUserChangeResponse, and
                        // the handler then receives null rather than an error.
                        handler.handleResponse(it as? RegisterUserChangeResponse)
                    }
                    is ApiResponse.Error -> if (apiResponse.error?.localizedMessage == "Gson returned null result") {
                        handler.handleResponse(null)
                    } else {
                        handler.handleError(apiResponse.statusCode, Exception(apiResponse.error))
                    }
                }
            }
        }
    }

    companion object {

        /**
         * This is the shared-preferences key under which the JSON form is stored; readers and the
         * writer must use the same key.
         */
        private const val KEY_USER_FORM = "LeadModel"
        /**
         * Dates in the stored form are written and parsed as full month name, day and year.
         */
        private const val CALENDAR_DATE_FORMAT = "MMMM dd, yyyy"
        const val USER_LEAD_FORM_CHANGE = "user_lead_form"
        const val USER_AVAILABILITY_TAG = "User_Availability"
        const val SUBMIT_LEAD_TAG = "Submit_Lead"
        const val DYNAMIC_LEAD_FORM_TAG = "Dynamic_Lead_Form"
        /**
         * This is a relative path; the APARTMENT_SERVICE rest service is given it as is.
         */
        const val URL_CREATE_LEAD = "routes/mkt/native/v1/mkt/leads/create"

        /**
         * A new Gson is built on every call. UPPER_CAMEL_CASE maps a field such as firstName to
         * the JSON key FirstName.
         */
        private fun createGsonWithDateFormat(): Gson {
            return GsonBuilder()
                .setDateFormat(CALENDAR_DATE_FORMAT)
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create()
        }

        @JvmStatic
        fun setUserLeadForm(userAvailabilityForm: UserAvailabilityForm?){
            // A null form is passed to SharedPreferencesCache.write as a null value instead of
            // being encoded.
            val stringUserForm= if (userAvailabilityForm == null) {
                null
            } else {
                createGsonWithDateFormat().toJson(userAvailabilityForm)
            }
            SharedPreferencesCache.write(KEY_USER_FORM, stringUserForm)
        }
    }
}
