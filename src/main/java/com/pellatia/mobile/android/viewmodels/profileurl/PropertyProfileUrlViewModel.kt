/*
 * Fetches a property's profile URL for a listing key from the apartment REST service and appends a
 * utm_source query. Two entry points repeat the same request-and-parse steps.
 * fetchPropertyProfileUrl suspends and returns the URL directly. getPropertyProfileUrl runs as an
 * IO task and publishes the URL through a LiveData that observers read via
 * getPropertyProfileUrlResponse. Transport errors, parse exceptions and null parse results all
 * become ApiResponse.Error and are only logged.
 */
package com.pellatia.mobile.android.viewmodels.profileurl

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PropertyProfileUrlViewModel(val context: Context) : BaseViewModel() {
    private var propertyProfileUrlResponse = MutableLiveData<String>()

    /**
     * postValue lets the IO task publish without being on the main thread.
     */
    private fun setPropertyProfileUrlResponse(value: String?) {
        propertyProfileUrlResponse.postValue(value)
    }

    fun getPropertyProfileUrlResponse(): LiveData<String> {
        return this.propertyProfileUrlResponse
    }

    /**
     * Returns the URL with "?utm_source=mobile_app" appended, or an empty string when the request
     * fails, parsing fails or the Url field is null.
     */
    suspend fun fetchPropertyProfileUrl(listingKey: String): String? {
        val baseUrl = context.getString(R.string.url_property_profile)
        // The resource is used as a format template: if it were ".../%s", key "A1" would give
        // ".../A1".
        val requestUrl = String.format(baseUrl, listingKey)
        val request = RestRequest(0, requestUrl, null, null)
        val restResponse = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE).doRequest(request)
        val response = if (restResponse.error) {
            ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
        } else {
            try {
                // The String cast and any JSON error throw here, and the catch below maps both to
                // code -1.
                val result = Repository.gson.fromJson(restResponse.response as String?, PropertyProfileUrl::class.java)
                // Gson returns null for null or empty input rather than throwing.
                if (result == null) {
                    ApiResponse.Error(-1, Exception("Gson returned null result"))
                } else {
                    ApiResponse.Success(result)
                }
            } catch (e: Exception) {
                ApiResponse.Error(-1, e)
            }
        }
        var url: String? = null
        when (response) {
            is ApiResponse.Error -> { LoggingUtility.d("TAG", "error = " + response.error)}
            is ApiResponse.Success -> {
                (response.response as? PropertyProfileUrl)?.let { url = it.url?.let { u -> u + "?utm_source=mobile_app" } }
            }
        }
        // url is still null on every error path, so callers get "" instead of null.
        return if (url.isNullOrEmpty()) "" else url
    }

    /**
     * Unlike the suspend variant, this posts null, not "", on errors or a missing Url.
     */
    fun getPropertyProfileUrl(listingKey: String) {
        launchViewModelTaskIO {
            val baseUrl = context.getString(R.string.url_property_profile)
            val requestUrl = String.format(baseUrl, listingKey)
            val request = RestRequest(0, requestUrl, null, null)
            val restResponse = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE).doRequest(request)
            val apiResponse = if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                try {
                    val result = Repository.gson.fromJson(restResponse.response as String?, PropertyProfileUrl::class.java)
                    if (result == null) {
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    } else {
                        ApiResponse.Success(result)
                    }
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }
            // The outcome is handled on the main dispatcher after the request finishes on IO.
            withContext(Dispatchers.Main) {
                when (apiResponse) {
                    is ApiResponse.Error -> { LoggingUtility.d("TAG", "error = " + apiResponse.error); setPropertyProfileUrlResponse(null)}
                    is ApiResponse.Success -> {
                        (apiResponse.response as? PropertyProfileUrl)?.let { setPropertyProfileUrlResponse(it.url?.let { u -> u + "?utm_source=mobile_app" }) }
                    }
                }
            }
        }
    }

    companion object {
        const val GET_PROPERT_PROFILE_URL_TAG = "getPropertyProfileUrl"
    }
}
