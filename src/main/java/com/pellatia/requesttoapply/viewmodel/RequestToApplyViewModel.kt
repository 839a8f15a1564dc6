/*
 * Loads the data a request-to-apply screen needs, submits the request, and publishes every result
 * through LiveData. loadData runs a chain on one launchViewModelTaskIO task: first the listing,
 * then credit ranges, then income ranges. Each step starts only after the one before it succeeds
 * with a non-null body, and progress turns false only when the last step succeeds. submitRequest
 * posts the request and clears progress on success. Each failure posts to error and ends the
 * chain. Every reply passes through parseResponse, which maps the REST result to
 * ApiResponse.Success or ApiResponse.Error.
 */
package com.pellatia.requesttoapply.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.R
import com.pellatia.onlineleasing.ecom.models.OLGetListingRequest
import com.pellatia.onlineleasing.ecom.models.OLGetListingResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.requesttoapply.models.CreditRangesResponse
import com.pellatia.requesttoapply.models.IncomeRangesResponse
import com.pellatia.requesttoapply.models.RequestToApplyRequest
import com.pellatia.requesttoapply.models.RequestToApplyResponse

/**
 * The context is used only to read endpoint strings from resources.
 */
class RequestToApplyViewModel(val context: Context) : BaseViewModel() {
    /**
     * Values are written with postValue because the writers run inside launchViewModelTaskIO
     * tasks, and postValue may be called from any thread.
     */
    private val creditRangesData = MutableLiveData<CreditRangesResponse>()
    private val incomeRangesData = MutableLiveData<IncomeRangesResponse>()
    private val requestToApplyData = MutableLiveData<RequestToApplyResponse>()
    private val listingInfoData = MutableLiveData<OLGetListingResponse>()
    private val progressData = MutableLiveData<Boolean>()
    private val errorData = MutableLiveData<Throwable>()



    /**
     * Read-only views of the holders above, so observers cannot push values.
     */
    val creditRangesObservable: LiveData<CreditRangesResponse>
        get() = creditRangesData
    val incomeRangesObservable: LiveData<IncomeRangesResponse>
        get() = incomeRangesData
    val requestToApplyObservable: LiveData<RequestToApplyResponse>
        get() = requestToApplyData
    val listingInfo: LiveData<OLGetListingResponse>
        get() = listingInfoData
    val progress: LiveData<Boolean>
        get() = progressData
    val error: LiveData<Throwable>
        get() = errorData



    /**
     * Second step of the loadData chain; it sends a request with no body to the credit-ranges
     * endpoint.
     */
    private suspend fun getCreditRanges() {
        val restService = Repository.getRestService(Repository.ServiceType.OL_AUTHENTICATED)
        val api = context.getString(R.string.get_credit_ranges)

        // String.format is called with no arguments, so a format specifier such as %s in the
        // resource string would throw instead of being filled.
        val request = RestRequest(
            0,
            String.format(api),
            null,
            null
        )

        val restResponse = restService.doRequest(request)
        val parsedResponse = parseResponse(restResponse, CreditRangesResponse::class.java)
        when(parsedResponse) {
            is ApiResponse.Success -> {
                if (parsedResponse.response != null) {
                    creditRangesData.postValue(parsedResponse.response as CreditRangesResponse)
                    // Income ranges are fetched only here, so a failed credit call leaves income
                    // ranges unloaded.
                    getIncomeRanges()
                }
            }
            is ApiResponse.Error -> errorData.postValue(parsedResponse.error)
        }
    }


    /**
     * Last step of the loadData chain, called only from getCreditRanges.
     */
    private suspend fun getIncomeRanges() {
        val restService = Repository.getRestService(Repository.ServiceType.OL_AUTHENTICATED)
        val api = context.getString(R.string.get_income_ranges)

        val request = RestRequest(
            0,
            String.format(api),
            null,
            null
        )

        val restResponse = restService.doRequest(request)
        val parsedResponse = parseResponse(restResponse, IncomeRangesResponse::class.java)
        when(parsedResponse) {
            is ApiResponse.Success -> {
                if (parsedResponse.response != null) {
                    incomeRangesData.postValue(parsedResponse.response as IncomeRangesResponse)
                    // Turning progress off here marks the whole listing, credit and income chain
                    // as finished.
                    progressData.postValue(false)
                }
            }
            is ApiResponse.Error -> errorData.postValue(parsedResponse.error)
        }
    }


    /**
     * First step of the loadData chain; the request object is serialized with Gson and sent as the
     * request body.
     */
    private suspend fun getListing(request: OLGetListingRequest) {
        val restService = Repository.getRestService(Repository.ServiceType.OL_AUTHENTICATED)
        val api = context.getString(R.string.ol_get_listing)

        var jsonString: String
        try {
            jsonString = Repository.gson.toJson(request, OLGetListingRequest::class.java)
        } catch (e:Exception) {
            errorData.postValue(e)
            return
        }

        // Guards against an empty body being sent as the payload.
        if (jsonString.isEmpty()) {
            errorData.postValue(Exception("Could not encode request"))
            return
        }

        val apiRequest = RestRequest(
            1,
            api,
            jsonString,
            null
        )

        val restResponse = restService.doRequest(apiRequest, null)
        val parsedResponse = parseResponse(restResponse, OLGetListingResponse::class.java)
        when(parsedResponse) {
            is ApiResponse.Success -> {
                if (parsedResponse.response != null) {
                    listingInfoData.postValue(parsedResponse.response as OLGetListingResponse)
                    // The credit and income lookups start only once the listing has loaded.
                    getCreditRanges()
                }
            }
            is ApiResponse.Error -> errorData.postValue(parsedResponse.error)
        }
    }


    /**
     * Serializes and sends the user's request the same way getListing does, but ends the flow
     * itself instead of chaining.
     */
    private suspend fun submitRequestToApply(request: RequestToApplyRequest) {
        val restService = Repository.getRestService(Repository.ServiceType.OL_AUTHENTICATED)
        val api = context.getString(R.string.post_request_to_apply)

        var jsonString: String
        try {
            jsonString = Repository.gson.toJson(request, RequestToApplyRequest::class.java)
        } catch (e:Exception) {
            errorData.postValue(e)
            return
        }

        if (jsonString.isEmpty()) {
            errorData.postValue(Exception("Could not encode request"))
            return
        }

        val apiRequest = RestRequest(
            1,
            api,
            jsonString,
            null
        )

        val restResponse = restService.doRequest(apiRequest, null)
        val parsedResponse = parseResponse(restResponse, RequestToApplyResponse::class.java)
        when(parsedResponse) {
            is ApiResponse.Success -> {
                if (parsedResponse.response != null) {
                    requestToApplyData.postValue(parsedResponse.response as RequestToApplyResponse)
                    // Clears the spinner that submitRequest turned on.
                    progressData.postValue(false)
                }
            }
            is ApiResponse.Error -> errorData.postValue(parsedResponse.error)
        }
    }



    // Turns a raw REST response into a typed success or an error
    private fun <T> parseResponse(restResponse: RestResponse<String>, clazz: Class<T>): ApiResponse {
        // A transport or server error takes priority, and its code and message are carried into
        // the Error.
        if (restResponse.error) {
            val error = ApiResponse.Error(
                restResponse.errorCode,
                Exception(restResponse.errorMessage)
            )
            return error
        } else {
            return try {
                // Gson returns null for an empty body, so a response of "" ends up as Error(-1,
                // "Gson returned null result") rather than Success.
                val parsedResponse = Repository.gson.fromJson(restResponse.response as String, clazz)
                if (parsedResponse == null) {
                    val error = ApiResponse.Error(-1, Exception("Gson returned null result"))
                    error
                } else {
                    val success = ApiResponse.Success(parsedResponse)
                    success
                }
            } catch(e:Exception) {
                // Malformed JSON or a non-String response lands here with code -1, because the
                // body cannot be parsed.
                val error = ApiResponse.Error(-1, e)
                error
            }
        }
    }



    /**
     * Shows progress, then starts the chain with the listing; a null unitKey is passed through
     * unchanged inside the request.
     */
    fun loadData(listingKey: String, unitKey: String?) {
        launchViewModelTaskIO {
            progressData.postValue(true)
            getListing(OLGetListingRequest(listingKey, unitKey))
        }
    }

    /**
     * Shows progress for the submit call; the result arrives on requestToApplyObservable or error.
     */
    fun submitRequest(request: RequestToApplyRequest) {
        launchViewModelTaskIO {
            progressData.postValue(true)
            submitRequestToApply(request)
        }
    }



}
