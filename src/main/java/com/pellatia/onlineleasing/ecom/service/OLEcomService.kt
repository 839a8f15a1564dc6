/*
 * Issues the renter-side REST calls of the online leasing flow and routes their results into
 * shared state and a service model. Each call looks up a relative path in the endPoints table and
 * serializes a request object to JSON with buildRequestBody. It sends that through one of two
 * RestService instances and parses the reply with the companion's configured gson. Fire-and-forget
 * methods launch a coroutine on viewModelScope and publish results or errors on the main
 * dispatcher, while suspend methods return the parsed object to their caller. Many calls first set
 * the global ApplicationService.olState and log the step through ApplyTracker. Because gson is
 * assigned only in the constructor, an OLEcomService must exist before any reply is parsed.
 */
package com.pellatia.onlineleasing.ecom.service

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ApplicationService.OLState
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.Logger.ResponseError
import com.pellatia.onlineleasing.ecom.Logger.Steps
import com.pellatia.onlineleasing.ecom.OlErrorHandler
import com.pellatia.onlineleasing.ecom.models.ActionResponse
import com.pellatia.onlineleasing.ecom.models.AddressValidationRequest
import com.pellatia.onlineleasing.ecom.models.ApplicantConsentRequest
import com.pellatia.onlineleasing.ecom.models.ApplicationPageRequest
import com.pellatia.onlineleasing.ecom.models.CancelApplicantRequest
import com.pellatia.onlineleasing.ecom.models.ConsentResponse
import com.pellatia.onlineleasing.ecom.models.ConsentSign
import com.pellatia.onlineleasing.ecom.models.CountryList
import com.pellatia.onlineleasing.ecom.models.CreateApplicationRequest
import com.pellatia.onlineleasing.ecom.models.DecryptDataRequest
import com.pellatia.onlineleasing.ecom.models.DecryptJwtTokenRequest
import com.pellatia.onlineleasing.ecom.models.DecryptedJwtResponse
import com.pellatia.onlineleasing.ecom.models.EligibiityCriteriaResponse
import com.pellatia.onlineleasing.ecom.models.EligibilityCriteriaRequest
import com.pellatia.onlineleasing.ecom.models.EncryptDataRequest
import com.pellatia.onlineleasing.ecom.models.FilthFilterRequest
import com.pellatia.onlineleasing.ecom.models.FilthFilterResponse
import com.pellatia.onlineleasing.ecom.models.GetApplicationRequest
import com.pellatia.onlineleasing.ecom.models.GetDecryptDataResponse
import com.pellatia.onlineleasing.ecom.models.GetEncryptDataResponse
import com.pellatia.onlineleasing.ecom.models.GetPaymentMethodResponse
import com.pellatia.onlineleasing.ecom.models.GetProductsRequest
import com.pellatia.onlineleasing.ecom.models.LookupsResponse
import com.pellatia.onlineleasing.ecom.models.MyApplications
import com.pellatia.onlineleasing.ecom.models.OLApplicationListingState
import com.pellatia.onlineleasing.ecom.models.OLGetListingRequest
import com.pellatia.onlineleasing.ecom.models.OLGetListingResponse
import com.pellatia.onlineleasing.ecom.models.PaymentConfirmRequest
import com.pellatia.onlineleasing.ecom.models.PaymentMethodsItem
import com.pellatia.onlineleasing.ecom.models.ProductsItem
import com.pellatia.onlineleasing.ecom.models.RenterApplication
import com.pellatia.onlineleasing.ecom.models.RenterApplyRequest
import com.pellatia.onlineleasing.ecom.models.SubmitExamRequest
import com.pellatia.onlineleasing.ecom.models.UpdateApplicantStatusRequest
import com.pellatia.onlineleasing.ecom.models.UpdateConsentSignRequest
import com.pellatia.onlineleasing.ecom.models.UserCreditResponse
import com.pellatia.onlineleasing.myapplications.models.AddApplicantResponse
import com.pellatia.onlineleasing.myapplications.models.ApplicantAddRequest
import com.pellatia.onlineleasing.myapplications.models.DecryptJwtFileTokenRequest
import com.pellatia.onlineleasing.myapplications.models.UpdateApplicantRequest
import com.pellatia.onlineleasing.myapplications.models.UpdateApplicantResponse
import com.pellatia.onlineleasing.myapplications.models.applicationactions.RemoveApplicantRequest
import com.pellatia.onlineleasing.myapplications.models.applicationactions.SendReminderRequest
import com.pellatia.onlineleasing.myapplications.models.creditreport.ReportRequest
import com.pellatia.onlineleasing.myapplications.models.creditreport.ReportResponse
import com.pellatia.onlineleasing.utils.GsonDateTypeAdapter
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.stripe.android.Stripe
import com.pellatia.R
import stubs.stripe.StripeStandIn
import com.stripe.android.exception.CardException
import com.stripe.android.model.Card
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import com.pellatia.onlineleasing.ecom.service.initializeApplication as initializeApplicationTask
import com.pellatia.onlineleasing.ecom.service.viewMyApplication as viewMyApplicationTask

/**
 * Each method resolves its path from endPoints by key, e.g. "accept_terms" gives
 * "renter/accept-terms". Lookups with !! throw NullPointerException when a key is absent, so keys
 * must be used exactly as the table spells them, including "cancel_applicantion". A method reads
 * either a plain result for its caller or pushes results to serviceModel, to the ViewModel
 * setters, or to ApplicationService fields.
 */
class OLEcomService(var appContext: Context) : BaseViewModel(), IOLEcomService {
    //region Variables
    val endPoints: Map<String, String> = mapOf(
        "ol_get_listing" to "renter/listings/get",
        "get_application" to "renter/applications/get",
        "update_application" to "renter/applications/update",
        "accept_terms" to "renter/accept-terms",
        "user_credit" to "renter/payment/user-credit",
        "renter_apply" to "renter/apply",
        "exams_get" to "renter/exams/get",
        "exams_submit" to "renter/exams/submit",
        "get_screening_agreement" to "renter/docs/screening-agreement",
        "applicant_consent" to "renter/applicant/consent",
        "decrypt_data_jwt" to "renter/applicant/data/decryptjwttoken",
        "decrypt_data" to "tokenization/data/decrypt",
        "decrypt_file_jwt" to "renter/applicant/file/decryptjwttoken",
        "decrypt_file" to "tokenization/file/decrypt",
        "encrypt_data" to "tokenization/data/encrypt",
        "encrypt_file" to "tokenization/file/encrypt",
        "url_localization_countries" to "renter/lookups",
        "update_consent_sign" to "renter/applicant/consentsign",
        "update_applicant_status" to "renter/applicant-status/update",
        "address_validation" to "renter/utilities/validateaddress",
        "my_applications" to "renter/myapplications",
        "get_eligibility_criteria" to "renter/eligibility-criteria/get",
        "cancel_applicantion" to "renter/myapplications/application/cancel",
        "payment_confirm" to "renter/payment-confirm",
        "create_order" to "renter/payment/createOrder",
        "payment_charge" to "renter/payment/charge",
        "get_payment_method" to "renter/payment/getPaymentMethod",
        "get_products" to "renter/product/getProduct",
        "view_my_application" to "renter/myapplications/application/",
        "send_reminder" to "renter/myapplications/primaryapplicant/reminder",
        "remove_applicant" to "renter/myapplications/applicant/remove",
        "update_applicant" to "renter/myapplications/applicant/edit",
        "add_applicant" to "renter/applicant/add",
        "fetch_report" to "renter/myapplications/application/report",
        "filth_filter" to "renter/filth/get"
    )
    /**
     * Receives published outcomes for observers: encrypt tokens, initialization errors, response
     * errors from displayError and the cache-finished flag.
     */
    val serviceModel = OLEcomServiceModel()
    /**
     * This class's own methods send almost everything through this OL_AUTHENTICATED service; only
     * getPaymentMethods and getProduct use the ECOM_AUTHENTICATED one below.
     */
    internal val olServiceProvider: RestService = Repository.getRestService(Repository.ServiceType.OL_AUTHENTICATED)
    internal val ecomServiceProvider: RestService = Repository.getRestService(Repository.ServiceType.ECOM_AUTHENTICATED)
    /**
     * Read once at construction. It must stay declared above the init block, because Kotlin runs
     * property initializers and init blocks in textual order and init copies this value into
     * ApplyTracker.
     */
    private val versionName: String = getVersionName(appContext)

    companion object {
        private val TAG: String = OLEcomService::class.java.simpleName
        // Shared by every instance through the companion; each new OLEcomService replaces it with
        // an identically configured Gson.
        private var gsonInstance: Gson? = null
        // Throws NullPointerException if read before any OLEcomService has been constructed, since
        // only init assigns gsonInstance.
        val gson: Gson get() = gsonInstance!!
        // Returns the JSON for a request object, or null when the object is null or serialization
        // throws. It uses a fresh default Gson, not the configured gson, so request fields keep
        // their declared names (listingKey is written as "listingKey") while replies are read with
        // upper camel case.
        fun <TRequest> buildRequestBody(
            jsonObject: TRequest?,
        ): String? {
            var requestBody: String? = null
            jsonObject?.let {
                // The try expression's value becomes the body; the catch branch yields null after
                // logging, so a failed serialization silently sends a null body.
                requestBody = try {
                    Gson().toJson(jsonObject)
                } catch (e: Exception) {
                    LoggingUtility.e(TAG, e.localizedMessage!!)
                    null
                } finally {
                }
            }
            return requestBody
        }
        // Queries the app's own package with flags 0, so only basic PackageInfo is filled; a null
        // versionName becomes an empty string.
        private fun getVersionName(context: Context): String {
            val pm: PackageManager = context.packageManager
            val packageName: String = context.packageName
            val info: PackageInfo = pm.getPackageInfo(packageName, 0)
            return info.versionName ?: ""
        }
    }
    //endregion

    init {
        // Runs after versionName has been initialized, giving the tracker the version for later
        // log entries.
        ApplyTracker.versionName = versionName
        val gsonBuilder = GsonBuilder() // Configure the GsonBuilder
        // Reply JSON is matched by capitalized names: a field listingKey without a SerializedName
        // annotation is read from "ListingKey".
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        gsonBuilder.registerTypeAdapter(Date::class.java, GsonDateTypeAdapter()) // Register the custom Date type adapter
        // Lenient parsing tolerates relaxed JSON such as unquoted names or single-quoted strings
        // instead of throwing.
        gsonBuilder.setLenient()
        // Create or update the Gson instance based on the GsonBuilder configuration
        gsonInstance = gsonBuilder.create()
    }

    // region API Calls
    fun addApplicant(applicantAddRequest: ApplicantAddRequest) {

        // Launched without a dispatcher, so on viewModelScope it starts on the main dispatcher;
        // the result setter below is still wrapped in withContext(Dispatchers.Main).
        viewModelScope.launch {
            val endPoint = endPoints["add_applicant"]?: error("")
            try {
                ApplyTracker.logUserRequest(Steps.AddApplicant, endPoint)
                // The global state is set before the request, so it reads AddApplicant even if the
                // call later fails.
                ApplicationService.olState = OLState.AddApplicant
                val requestBody = buildRequestBody(applicantAddRequest)
                val request = RestRequest(1, endPoint, requestBody)
                val response = olServiceProvider.doRequest(request)
                // A server-reported error goes to displayError with the server's code and message,
                // and setAddApplicantResponse is never called for it.
                if (response.error) {
                    displayError(endPoint, response.errorCode, response.errorMessage)
                    return@launch
                }
                val addApplicantResponse = gson.fromJson(
                    response.response,
                    AddApplicantResponse::class.java
                )
                // A null parse, e.g. from an empty body, is logged as an error but still handed to
                // setAddApplicantResponse below, so observers receive null.
                if (addApplicantResponse != null) {
                    ApplyTracker.logUserResponse("add_applicant", "success")
                } else {
                    ApplyTracker.logUserResponseError("add_applicant", "response=null")
                }
                withContext(Dispatchers.Main) {
                    setAddApplicantResponse(addApplicantResponse)
                }
            } catch (e: Exception){
                // Any thrown exception, including malformed JSON from gson, is reported with error
                // code -1 and publishes no response.
                displayError(endPoint, -1, e.message)
            }
        }
    }

    /**
     * Logs the CreateApplication step on the caller's thread, then runs the acceptTerms overload
     * that also takes the resolved path on the IO dispatcher.
     */
    override fun acceptTerms(applicationRequest: CreateApplicationRequest) {
        val endPoint = endPoints["accept_terms"]!!
        ApplyTracker.logUserRequest(Steps.CreateApplication, endPoint)

        viewModelScope.launch(Dispatchers.IO) {
            acceptTerms(applicationRequest, endPoint)
        }
    }

    /**
     * Same split as acceptTerms: the CancelApplication log happens immediately, the request itself
     * in the two-argument overload on IO.
     */
    override fun cancelApplicantion(request: CancelApplicantRequest) {
        val endPoint = endPoints["cancel_applicantion"]!!
        ApplyTracker.logUserRequest(Steps.CancelApplication, endPoint)

        viewModelScope.launch(Dispatchers.IO) {
            cancelApplicantion(request, endPoint)
        }
    }

    /**
     * Returns one of three results: null when the server reports an error, the parsed response
     * with duplicate matched words removed, or FilthFilterResponse(false, emptyList()) when the
     * reply parses to null or any step throws.
     */
    override suspend fun checkFilthFilter(text: String): FilthFilterResponse? {
        val endPoint = endPoints["filth_filter"]!!

        try {
            val request = FilthFilterRequest(text)
            val requestBody = buildRequestBody(request)
            val restRequest = RestRequest(1, endPoint, requestBody)
            val response = olServiceProvider.doRequest(restRequest)
            if (response.error) {
                return null
            }
            // A null reply body makes !! throw, which the catch turns into displayError followed
            // by the default response.
            val filthFilterResponse = gson.fromJson(response.response!!, FilthFilterResponse::class.java)
            if (filthFilterResponse != null) {
                // distinct keeps the first occurrence of each word in order, so ["a", "b", "a"]
                // becomes ["a", "b"].
                filthFilterResponse.matchedWords = filthFilterResponse.matchedWords.distinct().toList()
                return filthFilterResponse
            }
        } catch (e: Exception) {
            displayError(endPoint, -1, e.message)
        }

        return FilthFilterResponse(false, emptyList())
    }

    /**
     * Decrypts in two requests: the first exchanges the request for a dataJwtToken, and
     * getDecryptData then sends that token with the caller's token and returns the decrypted
     * string. A server error on the first call returns null without logging, while a null parse or
     * an exception logs "failed" and returns null.
     */
    override suspend fun decryptJwtToken(request: DecryptJwtTokenRequest, token: String): String? {
        val endPoint = endPoints["decrypt_data_jwt"]!!

        try {
            val requestBody = buildRequestBody(request)
            val restRequest = RestRequest(1, endPoint, requestBody)
            val response = olServiceProvider.doRequest(restRequest)
            if (response.error) {
                return null
            }
            val decryptDatajwtResponse = gson.fromJson(response.response, DecryptedJwtResponse::class.java)
            if (decryptDatajwtResponse != null) {
                // Argument order follows DecryptDataRequest's constructor: the caller's token
                // first, then the data JWT taken from the first reply.
                val decryptDataRequest = DecryptDataRequest(token, decryptDatajwtResponse.dataJwtToken)
                return getDecryptData(decryptDataRequest)
            }
        } catch (e: Exception) {
            displayError(endPoint, -1, e.message)
        }

        ApplyTracker.logUserResponseError("decrypt_data_jwt", "failed")
        return null
    }

    /**
     * Same shape as addApplicant: state and log first, then the post, then the parsed
     * ReportResponse, possibly null, goes to setReportResponse on main.
     */
    fun fetchReport(reportRequest: ReportRequest) {

        viewModelScope.launch {
            val endPoint = endPoints["fetch_report"]?: error("")
            try {
                ApplyTracker.logUserRequest(Steps.FetchReport, endPoint)
                ApplicationService.olState = OLState.FetchReport
                val requestBody = buildRequestBody(reportRequest)
                val request = RestRequest(1, endPoint, requestBody)
                val response = olServiceProvider.doRequest(request)
                if (response.error) {
                    displayError(endPoint, response.errorCode, response.errorMessage)
                    return@launch
                }
                val reportResponse = gson.fromJson(
                    response.response,
                    ReportResponse::class.java
                )
                if (reportResponse != null) {
                    ApplyTracker.logUserResponse("fetch_report", "success")
                } else {
                    ApplyTracker.logUserResponseError("fetch_report", "response=null")
                }
                withContext(Dispatchers.Main) {
                    setReportResponse(reportResponse)
                }
            } catch (e: Exception){
                displayError(endPoint, -1, e.message)
            }
        }
    }

    /**
     * A server error returns null after displayError, whereas a null parse or an exception returns
     * an empty RenterApplication(), so a non-null result does not by itself mean the load
     * succeeded.
     */
    override suspend fun getApplication(applicationRequest: GetApplicationRequest): RenterApplication? {
        val endPoint = endPoints["get_application"]!!

        try {
            // The listing key is stored on the tracker's model before logging, so the
            // ContinueApplication entry carries it.
            ApplyTracker.applyModel.listingKey = applicationRequest.listingKey
            ApplyTracker.logUserRequest(Steps.ContinueApplication, endPoint)
            val requestBody = buildRequestBody(applicationRequest)
            val restRequest = RestRequest(1, endPoint, requestBody)
            val response = olServiceProvider.doRequest(restRequest)
            if (response.error) {
                displayError(endPoint, response.errorCode, response.errorMessage)
                return null
            }
            val renterApplication = gson.fromJson(response.response, RenterApplication::class.java)
            if (renterApplication != null) {
                return renterApplication
            }
        } catch (e: Exception) {
            displayError(endPoint, -1, e.message)
        }

        return RenterApplication()
    }

    /**
     * Never returns null: server errors, null replies and exceptions all give an empty list, which
     * getOtherInfo treats as the cue to use the bundled list.
     */
    override suspend fun getCountries(): List<CountryList> {
        val endPoint = endPoints["url_localization_countries"]!!
        try {
            // Within this class a first argument of 1 always comes with a body from
            // buildRequestBody, and 0 with an empty or null body, as here.
            val request = RestRequest(0, endPoint, "")
            val response = olServiceProvider.doRequest(request)
            if (response.error) {
                // A server error only logs its numeric code under "networkErrorCode"; nothing
                // reaches serviceModel from this branch.
                ApplyTracker.logUserResponseError("networkErrorCode", response.errorCode.toString())
                return ArrayList()
            }
            val lookupsResponse = gson.fromJson(response.response, LookupsResponse::class.java)
            // Returns from inside the let block, so the null check below runs only when parsing
            // produced null.
            lookupsResponse?.let { it ->
                return it.getCountries()
            }
            if (lookupsResponse == null) {
                ApplyTracker.logUserResponseError("localization_countries", "failed")
            }
        } catch (e: Exception) {
            displayError(endPoint, -1, e.message)
        }

        return ArrayList()
    }

    /**
     * Fire-and-forget variant: the lookup and whatever loadCountryList does with it run on the IO
     * dispatcher and nothing is returned.
     */
    override fun getCountryList() {
        val endPoint = endPoints["url_localization_countries"]!!
        viewModelScope.launch(Dispatchers.IO) {
            loadCountryList(endPoint)
        }
    }

    /**
     * Runs decryptJwtTokenData on IO with the resolved path; unlike the suspend decryptJwtToken,
     * the caller gets no value back.
     */
    override fun getDecryptJwtToken(request: DecryptJwtTokenRequest, token: String) {
        val endPoint = endPoints["decrypt_data_jwt"]!!
        viewModelScope.launch(Dispatchers.IO) {
            decryptJwtTokenData(request, endPoint, token)
        }
    }

    /**
     * The path is passed as the nullable map lookup, without !!, into decryptFileData.
     */
    fun getDecryptedFile(request: DecryptJwtFileTokenRequest) {
        val endPoint = endPoints["decrypt_file_jwt"]
        viewModelScope.launch(Dispatchers.IO) {
            decryptFileData(request, endPoint)
        }
    }

    /**
     * An empty input skips the network: getEncryptData("") publishes GetEncryptDataResponse("")
     * synchronously on the calling thread. Any other input is handed to requestEncryptData on IO.
     */
    override fun getEncryptData(data: String) {

        if (data.isEmpty()) {
            serviceModel.setEncryptData(GetEncryptDataResponse(""))
            return
        }
        val endPoint = endPoints["encrypt_data"]!!
        viewModelScope.launch(Dispatchers.IO) {
            requestEncryptData(data, endPoint)
        }
    }

    /**
     * Returns the token string, or null on a server error, a null parse or an exception; only the
     * null parse is logged and only the exception goes to displayError.
     */
    override suspend fun getEncryptData(request: EncryptDataRequest): String? {
        val endpoint = endPoints["encrypt_data"]!!
        return try {
            val requestBody = buildRequestBody(request)
            val restRequest = RestRequest(1, endpoint, requestBody)
            val response = olServiceProvider.doRequest(restRequest)
            if (response.error) {
                return null
            }
            val getEncryptDataResponse = gson.fromJson(response.response, GetEncryptDataResponse::class.java)
            if (getEncryptDataResponse == null) {
                ApplyTracker.logUserResponseError("encrypt_data", "failed")
                return null
            }
            getEncryptDataResponse.token
        } catch (e: Exception) {
            displayError(endpoint, -1, e.message)
            null
        }
    }

    /**
     * The state becomes GetAdditionalQuestions before launching. Note that getExamCoroutine takes
     * unitKey before listingKey, the reverse of this method's parameters.
     */
    override fun getExam(listingKey: String, unitKey: String?) {
        val endPoint = endPoints["exams_get"]!!
        ApplicationService.olState = OLState.GetAdditionalQuestions

        viewModelScope.launch(Dispatchers.IO) {
            getExamCoroutine(unitKey, listingKey, endPoint, this@OLEcomService)
        }
    }

    /**
     * Uploads the file as multipart and returns the token from the reply. A missing file returns
     * an empty token without any request, and so do a server error and an exception.
     */
    suspend fun getFileEncryptToken(
        file: File,
        mimeType: String
    ): GetEncryptDataResponse {
        if (!file.exists()) {
            return GetEncryptDataResponse("")
        }
        val endPoint = endPoints["encrypt_file"]!!
        return try {
            val response = olServiceProvider.uploadMultipart(endPoint, file, mimeType)
            if (response.error) {
                return GetEncryptDataResponse("")
            }
            // The multipart reply arrives as raw bytes and is decoded as UTF-8 before parsing; a
            // reply of another type makes the cast throw, which the catch handles.
            val string = (response.response as ByteArray).toString(Charsets.UTF_8)
            return gson.fromJson(string, GetEncryptDataResponse::class.java)
        } catch (e: Exception) {
            displayError(endPoint, -1, e.message)
            GetEncryptDataResponse("")
        }
    }

    /**
     * Fetches countries, the listing's product and the user's credits one after another on IO,
     * storing each in ApplicationService. applyOtherInfoResponse then runs on main whether or not
     * a step threw, since the catch only logs; a throw skips the remaining steps.
     */
    override fun getOtherInfo(existingApplication: Boolean, applicantKey: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                ApplicationService.countryList = getCountries()
                // Fall back to the bundled country list when the lookup returned nothing
                if (ApplicationService.countryList.size == 0) {
                    ApplicationService.countryList = ApplicationService.countryLocalList
                }
                // The product is fetched only when the cached client copy has a listing; otherwise
                // productsItem keeps its previous value.
                ApplicationService.olApplicationClientCopy?.listing?.listing?.let { listing ->
                    ApplicationService.productsItem = getProduct(GetProductsRequest(listing.listingKey))
                    LoggingUtility.d("TAG", "getProduct = " + ApplicationService.productsItem?.saleAmount)
                }
                val userCreditResponse = getUserCredits()
                // A null result keeps the previous userCredits; getUserCredits returns null only
                // when the server reports an error.
                if (userCreditResponse != null) {
                    ApplicationService.userCredits = userCreditResponse
                }
            } catch (e: Exception) {
                LoggingUtility.e("TAG", "getOtherInfo error: " + e.localizedMessage)
            }
            withContext(Dispatchers.Main) {
                applyOtherInfoResponse(this@OLEcomService)
            }
        }
    }

    /**
     * Resolves the get_payment_method path and leaves the request and publishing to
     * getPaymentMethodCoroutine on IO.
     */
    override fun getPaymentMethod() {
        val endPoint = endPoints["get_payment_method"]!!
        viewModelScope.launch(Dispatchers.IO) {
            getPaymentMethodCoroutine(endPoint, this@OLEcomService)
        }
    }

    /**
     * Uses the ecom service and doPlainText rather than doRequest. Every failure path returns an
     * empty list, so an empty result can mean either no methods or a failed call.
     */
    override suspend fun getPaymentMethods(): List<PaymentMethodsItem> {
        val endPoint = endPoints["get_payment_method"]!!
        try {
            val request: RestRequest = RestRequest(0, endPoint, null)
            val response = ecomServiceProvider.doPlainText(request)
            if (response.error) {
                ApplyTracker.logUserResponseError("networkErrorCode", response.errorCode.toString())
                return ArrayList()
            }
            val getPaymentMethodResponse = gson.fromJson(response.response, GetPaymentMethodResponse::class.java)
            if (getPaymentMethodResponse == null) {
                ApplyTracker.logUserResponseError("get_payment_method", "failed")
            }
            // A null parse has already been logged above and falls back to an empty list here.
            return getPaymentMethodResponse?.paymentMethods ?: ArrayList()
        } catch (e: Exception) {
            displayError(endPoint, -1, e.message)
        }

        return ArrayList()
    }

    /**
     * Goes through the ecom service. A server error gives null after displayError, a null parse
     * gives null with a logged failure, and an exception gives an empty ProductsItem().
     */
    override suspend fun getProduct(req: GetProductsRequest): ProductsItem? {
        val endPoint = endPoints["get_products"]!!

        try {
            val requestBody = buildRequestBody(req)
            val restRequest = RestRequest(1, endPoint, requestBody)
            val response = ecomServiceProvider.doRequest(restRequest)
            if (response.error) {
                displayError(endPoint, response.errorCode, response.errorMessage)
                return null
            }
            val productsItem = gson.fromJson(response.response, ProductsItem::class.java)
            if (productsItem == null) {
                ApplyTracker.logUserResponseError("get_products", "failed")
            }
            return productsItem
        } catch (e: Exception) {
            displayError(endPoint, -1, e.message)
        }

        return ProductsItem()
    }

    /**
     * Fire-and-forget counterpart of getProduct; getProductsCoroutine receives this service along
     * with the request and path.
     */
    override fun getProducts(req: GetProductsRequest) {
        val endPoint = endPoints["get_products"]!!
        viewModelScope.launch(Dispatchers.IO) {
            getProductsCoroutine(req, endPoint, this@OLEcomService)
        }
    }

    /**
     * Resolves the screening agreement path and leaves the fetch to fetchScreeningAgreement on IO.
     */
    override fun getScreeningAgreement() {
        val endPoint = endPoints["get_screening_agreement"]!!
        viewModelScope.launch(Dispatchers.IO) {
            fetchScreeningAgreement(endPoint)
        }
    }

    /**
     * Besides returning the parsed reply, it records the credit count on the tracker as a string.
     * For example, hasCredit true with numberOfCredit 3 gives "3", while hasCredit false or null
     * gives "0" regardless of numberOfCredit. A server error returns null, whereas a null parse or
     * an exception returns an empty UserCreditResponse().
     */
    suspend fun getUserCredits(): UserCreditResponse? {
        val endPoint = endPoints["user_credit"]!!

        try {
            val request = RestRequest(0, endPoint, "")
            val response = olServiceProvider.doRequest(request)
            if (response.error) {
                displayError(endPoint, response.errorCode, response.errorMessage)
                return null
            }
            val userCreditResponse = gson.fromJson(response.response, UserCreditResponse::class.java)
            userCreditResponse?.let { it ->
                val numberOfCredit = if (it.hasCredit == true) {
                    it.numberOfCredit.toString()
                } else {
                    "0"
                }
                ApplyTracker.applyModel.numberOfCredit = numberOfCredit
                ApplyTracker.logUserResponse("numberOfCredit", numberOfCredit)
                return it
            }
        } catch (e: Exception) {
            displayError(endPoint, -1, e.message)
        }

        return UserCreditResponse()
    }

    /**
     * The state becomes Initialize before the task is scheduled. The task is called through its
     * import alias because a plain call to initializeApplication here would resolve to this
     * method.
     */
    override fun initializeApplication(
        listingKey: String,
        unitKey: String?,
        applicationKey: String?
    ) {
        ApplicationService.olState = OLState.Initialize
        viewModelScope.launch(Dispatchers.IO) {
            initializeApplicationTask(listingKey, unitKey, applicationKey)
        }
    }

    /**
     * Returns true whenever a cache provider exists, after restoring the client copy stored under
     * "OL_CACHE_KEY"; false means there is no provider. The page index saved with it is not read
     * back here.
     */
    override fun loadOLApplicationListingFromCache(): Boolean {
        val cacheProvider = Repository.cacheProvider
        if (cacheProvider != null) {
            val olApplicationListingCache = cacheProvider.get(
                "OL_CACHE_KEY",
                OLApplicationListingState::class.java
            ) as OLApplicationListingState
            ApplicationService.olApplicationClientCopy = olApplicationListingCache.olApplicationListing
            return true
        }
        return false
    }

    /**
     * Sets state, records the listing key and logs ConfirmPayment on the caller's thread, then
     * runs the two-argument paymentConfirm overload on IO.
     */
    override fun paymentConfirm(paymentConfirmRequest: PaymentConfirmRequest) {
        val endPoint = endPoints["payment_confirm"]!!
        ApplicationService.olState = OLState.PaymentConfirm
        ApplyTracker.applyModel.listingKey = paymentConfirmRequest.listingKey
        ApplyTracker.logUserRequest(Steps.ConfirmPayment, endPoint)

        viewModelScope.launch(Dispatchers.IO) {
            paymentConfirm(paymentConfirmRequest, endPoint)
        }
    }

    /**
     * On main, a parsed ActionResponse goes to removeApplicantResult, while a null parse calls
     * publishCancelFailure; server errors and exceptions go only to displayError.
     */
    fun removeApplicant(removeApplicantRequest: RemoveApplicantRequest) {

        viewModelScope.launch {
            val endPoint = endPoints["remove_applicant"]?: error("")
            try {
                ApplyTracker.logUserRequest(Steps.RemoveApplicant, endPoint)
                ApplicationService.olState = OLState.RemoveApplicant
                val requestBody = buildRequestBody(removeApplicantRequest)
                val request = RestRequest(1, endPoint, requestBody)
                val response = olServiceProvider.doRequest(request)
                if (response.error) {
                    displayError(endPoint, response.errorCode, response.errorMessage)
                    return@launch
                }
                val sendReminderResponse = gson.fromJson(
                    response.response,
                    ActionResponse::class.java
                )
                if (sendReminderResponse != null) {
                    ApplyTracker.logUserResponse("remove_applicant", "success")
                } else {
                    ApplyTracker.logUserResponseError("remove_applicant", "response=null")
                }
                withContext(Dispatchers.Main) {
                    if (sendReminderResponse != null) removeApplicantResult(sendReminderResponse) else publishCancelFailure()
                }
            } catch (e: Exception){
                displayError(endPoint, -1, e.message)
            }
        }
    }

    /**
     * Records the listing key and logs RenterApply before the renterApply overload with the
     * resolved path runs on IO.
     */
    override fun renterApply(applicationRequest: RenterApplyRequest) {
        val endPoint = endPoints["renter_apply"]!!
        ApplyTracker.applyModel.listingKey = applicationRequest.listingKey
        ApplyTracker.logUserRequest(Steps.RenterApply, endPoint)
        viewModelScope.launch(Dispatchers.IO) {
            renterApply(applicationRequest, endPoint)
        }
    }

    /**
     * Mirrors removeApplicant: a parsed ActionResponse goes to sendReminderResult and a null parse
     * to publishCancelFailure on main.
     */
    fun sendReminder(sendReminderRequest: SendReminderRequest) {

        viewModelScope.launch {
            val endPoint = endPoints["send_reminder"]?: error("")
            try {
                ApplyTracker.logUserRequest(Steps.SendReminder, endPoint)
                ApplicationService.olState = OLState.SendReminder
                val requestBody = buildRequestBody(sendReminderRequest)
                val request = RestRequest(1, endPoint, requestBody)
                val response = olServiceProvider.doRequest(request)
                if (response.error) {
                    displayError(endPoint, response.errorCode, response.errorMessage)
                    return@launch
                }
                val sendReminderResponse = gson.fromJson(
                    response.response,
                    ActionResponse::class.java
                )
                if (sendReminderResponse != null) {
                    ApplyTracker.logUserResponse("send_reminder", "success")
                } else {
                    ApplyTracker.logUserResponseError("send_reminder", "response=null")
                }
                withContext(Dispatchers.Main) {
                    if (sendReminderResponse != null) sendReminderResult(sendReminderResponse) else publishCancelFailure()
                }
            } catch (e: Exception){
                displayError(endPoint, -1, e.message)
            }
        }
    }

    /**
     * Snapshots the page index and client copy and saves them under "OL_CACHE_KEY", the key
     * loadOLApplicationListingFromCache reads. cacheFinished is posted as true even when no cache
     * provider exists, because the safe call simply skips the save.
     */
    override fun storeOLApplicationListingToCache() {
        viewModelScope.launch(Dispatchers.IO) {
            val olApplicationListingState = OLApplicationListingState(ApplicationService.pageIndex, ApplicationService.olApplicationClientCopy)
            Repository.cacheProvider?.save("OL_CACHE_KEY", olApplicationListingState)
            // postValue is used because this runs on IO rather than the main thread.
            serviceModel.cacheFinished.postValue(true)
        }
    }

    /**
     * Sets SubmitExam state, records the listing key and logs the step before the submitExams
     * overload runs on IO.
     */
    override fun submitExams(examRequest: SubmitExamRequest) {
        val endPoint = endPoints["exams_submit"]!!
        ApplicationService.olState = OLState.SubmitExam
        ApplyTracker.applyModel.listingKey = examRequest.listingKey
        ApplyTracker.logUserRequest(Steps.SendTUQuestions, endPoint)

        viewModelScope.launch(Dispatchers.IO) {
            submitExams(examRequest, endPoint)
        }
    }

    /**
     * Unlike removeApplicant and sendReminder, a null parse here is logged but nothing is
     * published.
     */
    fun updateApplicant(updateApplicantRequest: UpdateApplicantRequest) {

        viewModelScope.launch {
            val endPoint = endPoints["update_applicant"]?: error("")
            try {
                ApplyTracker.logUserRequest(Steps.UpdateApplicant, endPoint)
                ApplicationService.olState = OLState.UpdateApplicant
                val requestBody = buildRequestBody(updateApplicantRequest)
                val request = RestRequest(1, endPoint, requestBody)
                val response = olServiceProvider.doRequest(request)
                if (response.error) {
                    displayError(endPoint, response.errorCode, response.errorMessage)
                    return@launch
                }
                val updateApplicantResponse = gson.fromJson(
                    response.response,
                    UpdateApplicantResponse::class.java
                )
                if (updateApplicantResponse != null) {
                    ApplyTracker.logUserResponse("update_applicant", "success")
                } else {
                    ApplyTracker.logUserResponseError("update_applicant", "response=null")
                }
                withContext(Dispatchers.Main) {
                    updateApplicantResponse?.let { updateApplicantResult(it) }
                }
            } catch (e: Exception){
                displayError(endPoint, -1, e.message)
            }
        }
    }

    /**
     * Records the listing key and logs UpdateApplicantStatus, then passes this service, the
     * request and the path to the helper on IO.
     */
    override fun updateApplicantStatus(request: UpdateApplicantStatusRequest) {
        val endPoint = endPoints["update_applicant_status"]!!
        ApplyTracker.applyModel.listingKey = request.listingKey
        ApplyTracker.logUserRequest(Steps.UpdateApplicantStatus, endPoint)

        viewModelScope.launch(Dispatchers.IO) {
            updateApplicantStatus(this@OLEcomService, request, endPoint)
        }
    }

    /**
     * Records the application's listing key and logs UpdateApplication on the caller's thread. The
     * helper then receives the path inside a Ref.ObjectRef holder whose element is set to it, with
     * shouldUpdateConsentAndSign and the consent request passed unchanged.
     */
    override fun updateApplication(
        application: RenterApplication,
        shouldUpdateConsentAndSign: Boolean,
        consentSignRequest: UpdateConsentSignRequest
    ) {
        val endPoint = endPoints["update_application"]!!
        ApplyTracker.applyModel.listingKey = application.application.listingKey
        ApplyTracker.logUserRequest(Steps.UpdateApplication, endPoint)

        viewModelScope.launch(Dispatchers.IO) {
            updateApplication(this@OLEcomService, application, Ref.ObjectRef<String>().apply { element = endPoint }, shouldUpdateConsentAndSign, consentSignRequest)
        }
    }

    /**
     * Records the listing key and logs UpdateConsentAndSign before the helper runs on IO with this
     * service and the path.
     */
    override fun updateConsentSign(updateConsentSignRequest: UpdateConsentSignRequest) {
        val endPoint = endPoints["update_consent_sign"]!!
        ApplyTracker.applyModel.listingKey = updateConsentSignRequest.listingKey
        ApplyTracker.logUserRequest(Steps.UpdateConsentAndSign, endPoint)

        viewModelScope.launch(Dispatchers.IO) {
            updateConsentSign(this@OLEcomService, updateConsentSignRequest, endPoint)
        }
    }

    /**
     * Logs ValidateAddress, then runs the two-argument validateAddress overload on IO.
     */
    override fun validateAddress(request: AddressValidationRequest) {
        val endPoint = endPoints["address_validation"]!!
        ApplyTracker.logUserRequest(Steps.ValidateAddress, endPoint)

        viewModelScope.launch(Dispatchers.IO) {
            validateAddress(request, endPoint)
        }
    }

    /**
     * Calls viewMyApplicationTask, the import alias that keeps this call from resolving to this
     * method itself; it runs on viewModelScope's main dispatcher.
     */
    fun viewMyApplication(key: String) {

        viewModelScope.launch {
           viewMyApplicationTask(key)
        }
    }
    //endregion

    //region Public Methods
    override fun generateTokenAndCreateOrder(
        card: Card,
        key: String,
        applicantKey: String,
        listingKey: String,
        unitKey: String?,
        applicantStatus: String,
        saveCard: Boolean,
        useExistingCard: Boolean,
        savedCardIndex: Int,
        externalId: String
    ) {
        // Resolves the create_order path and reorders the arguments for
        // generateTokenAndCreateOrderBody on IO; a null unitKey is sent as an empty string.
        val endPoint = endPoints["create_order"]!!
        viewModelScope.launch(Dispatchers.IO) {
            generateTokenAndCreateOrderBody(useExistingCard, savedCardIndex, card, key, applicantKey, saveCard, listingKey, unitKey ?: "", externalId, endPoint, applicantStatus)
        }
    }

    /**
     * Posts the page number as an ApplicationPageRequest. A null parse is logged and still passed
     * to applyMyApplicationsResponse on main, so both branches notify the same handler, with null
     * in the failure case.
     */
    fun getMyApplications(page : Int) {

        viewModelScope.launch{
            val endPoint = endPoints["my_applications"]!!
            try {
                ApplyTracker.logUserRequest(Steps.GetMyApplications, endPoint)
                ApplicationService.olState = OLState.MyApplications
                val request = ApplicationPageRequest(page)
                val requestBody = buildRequestBody(request)
                val req: RestRequest = RestRequest(1, endPoint, requestBody)
                val response = olServiceProvider.doRequest(req)
                if (response.error) {
                    displayError(endPoint, response.errorCode, response.errorMessage)
                    return@launch
                }
                val myApplications =
                    gson.fromJson(response.response, MyApplications::class.java)
                if (myApplications == null) {
                    ApplyTracker.logUserResponseError("my_applications", "response=null")
                    withContext(Dispatchers.Main) { applyMyApplicationsResponse(this@OLEcomService, myApplications) }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    applyMyApplicationsResponse(this@OLEcomService, myApplications)
                }
            } catch (e: Exception){
                displayError(endPoint, -1, e.message)
            }
        }

    }
    //endregion

    //region Private Methods
    internal suspend fun getApplicantConsent(listingKey: String, unitKey: String): ConsentResponse? {
        // A server error returns null after displayError. A null parse or an exception gives
        // ConsentResponse(ConsentSign()), and exceptions are reported on serviceModel as an
        // initialize_application error rather than through displayError.
        val endPoint = endPoints["applicant_consent"]!!
        try {
            val data = ApplicantConsentRequest(listingKey, unitKey)
            val requestBody = buildRequestBody(data)
            val restRequest = RestRequest(1, endPoint, requestBody)
            val response = olServiceProvider.doRequest(restRequest)
            if (response.error) {
                displayError(endPoint, response.errorCode, response.errorMessage)
                return null
            }
            val consentResponse = gson.fromJson(response.response, ConsentResponse::class.java)
            if (consentResponse == null) {
                return ConsentResponse(ConsentSign())
            }
            return consentResponse
        } catch (e: Exception) {
            serviceModel.setInitializeAppError(ResponseError(
                    "initialize_application",
                    -1,
                    e
                ))
        }
        return ConsentResponse(ConsentSign())
    }

    /**
     * Skips the request and returns null only when both accessJwt and token are empty; for example
     * an empty accessJwt with a non-empty token still goes to the server. Otherwise it returns the
     * reply's data field, or null on a server error, a null parse or an exception.
     */
    internal suspend fun getDecryptData(request: DecryptDataRequest): String? {
        var responseString: String? = null
        if (request.accessJwt.isEmpty() && request.token.isNullOrEmpty()) {
            return responseString
        }

        val endPoint = endPoints["decrypt_data"]!!
        try {
            val requestBody = buildRequestBody(request)
            val restRequest: RestRequest = RestRequest(1, endPoint, requestBody)
            val response = olServiceProvider.doRequest(restRequest)
            if (response.error) {
                return responseString
            }
            val decryptDataResponse = gson.fromJson(response.response, GetDecryptDataResponse::class.java)

            if (decryptDataResponse == null) {
                ApplyTracker.logUserResponseError("decrypt_data", "failed")
                return responseString
            }
            responseString = decryptDataResponse.data
        } catch (e: Exception) {
            displayError(endPoint, -1, e.message)
        }

        return responseString
    }

    /**
     * Downloads the decrypted file as bytes. It has no try block, so exceptions from the download
     * reach the caller; a null body is logged and then returned as null.
     */
    internal suspend fun getDecryptFile(request: DecryptDataRequest): ByteArray? 
    {
        val endPoint = endPoints["decrypt_file"]!!

        val requestBody = buildRequestBody(request)
        val restRequest: RestRequest = RestRequest(1, endPoint, requestBody)
        val response = olServiceProvider.downloadImage<ByteArray>(restRequest)
        if (response.error) {
            return null
        }

        if (response.response == null) {
            ApplyTracker.logUserResponseError("decrypt_file", "failed")
        }

        return response.response as ByteArray?
    }

    /**
     * Failures are reported on serviceModel as initialize_application errors: a server error with
     * a blank Exception and a null return, an exception with that exception and an empty
     * EligibiityCriteriaResponse(). A null parse also returns the empty response, without any
     * report.
     */
    internal suspend fun getEligibilityCriteria(
        listingKey: String,
        propertyContactUserKey: String
    ): EligibiityCriteriaResponse? {
        val endPoint = endPoints["get_eligibility_criteria"]!!

        try {
            val data = EligibilityCriteriaRequest(listingKey)
            val requestBody = buildRequestBody(data)
            val restRequest = RestRequest(1, endPoint, requestBody)
            val response = olServiceProvider.doRequest(restRequest)
            if (response.error) {
                serviceModel.setInitializeAppError(ResponseError(
                        "initialize_application",
                        -1,
                        Exception()
                    ))
                return null
            }
            val eligibiityCriteriaResponse = gson.fromJson(response.response, EligibiityCriteriaResponse::class.java)
            if (eligibiityCriteriaResponse != null) {
                return eligibiityCriteriaResponse
            }
        } catch (e: Exception) {
            serviceModel.setInitializeAppError(ResponseError(
                    "initialize_application",
                    -1,
                    e
                ))
        }

        return EligibiityCriteriaResponse()
    }

    /**
     * A server error returns null after displayError, whereas a null parse or an exception returns
     * an empty OLGetListingResponse().
     */
    internal suspend fun getListing(listingKey: String, unitKey: String): OLGetListingResponse? {
        val endPoint = endPoints["ol_get_listing"]!!

        try {
            val data = OLGetListingRequest(listingKey, unitKey)
            val requestBody = buildRequestBody(data)
            val request: RestRequest = RestRequest(1, endPoint, requestBody)
            val response = olServiceProvider.doRequest(request)
            if (response.error) {
                displayError(endPoint, response.errorCode, response.errorMessage)
                return null
            }
            val olGetListingResponse = gson.fromJson(response.response, OLGetListingResponse::class.java)
            if (olGetListingResponse != null) {
                return olGetListingResponse
            }
        } catch (e: Exception) {
            displayError(endPoint, -1, e.message)
        }

        return OLGetListingResponse()
    }

    /**
     * Always switches to the main dispatcher before publishing, so callers running on IO can use
     * it. The message is wrapped in a new Exception; code -1 marks errors caught locally rather
     * than reported by the server.
     */
    internal fun displayError(url: String, errorCode: Int, errorMessage: String?) {
        viewModelScope.launch(Dispatchers.Main){
            serviceModel.setResponseError(ResponseError(
                    url,
                    errorCode,
                    Exception(errorMessage)))
        }
    }

    /**
     * Creates a card token in one synchronous call: it sets CreateCardData state, logs the token
     * request, and builds the client from appContext, key and the base URL in resources. Success
     * returns the token id, which is null if no token came back.
     */
    internal fun generateToken(card: Card, key: String): String? {
        ApplicationService.olState = OLState.CreateCardData
        var token: String? = null
        ApplyTracker.logUserRequest(Steps.Stripe, "https://api.stripe.com/v1/tokens")

        try {
            val stripe = StripeStandIn.create(appContext, key, appContext.getString(R.string.url_stripe_api_base))
            token = stripe.createCardTokenSynchronous(card)?.id
        } catch (e: Exception) {
            // Any exception yields the token "?". A CardException is kept in
            // OlErrorHandler.cardException and any other exception sets that field to null; a
            // successful call leaves it unchanged.
            val ex = if (e is CardException) e else null
            OlErrorHandler.cardException = ex
            token = "?"
        }

        return token
    }
    //endregion
}
