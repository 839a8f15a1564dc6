/*
 * Fetches a single school or a district's schools from an unauthenticated REST service, parses the
 * JSON with Gson and passes the result to LiveData or to caller callbacks. Each callback-style
 * method starts an IO task through the base class and calls a suspend fetcher. It then switches to
 * Dispatchers.Main before it calls a handler. The fetchers turn transport errors, parse exceptions
 * and null parses into ApiResponse.Error. Every outcome goes through
 * Repository.onErrorGetFromCache with a cache key for its response type.
 */
package com.pellatia.mobile.android.viewmodels.school

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.school.SchoolDistrictResponse
import com.pellatia.mobile.android.models.school.SchoolSearchResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IErrorHandler
import com.pellatia.repository.includes.IResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.repository.network.RestService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Context is used only to read the URL format strings from resources.
 */
class SchoolsViewModel(val context: Context) : BaseViewModel() {
    var DISTRICT_TAG = "district_tag"
    var SCHOOL_TAG = "school_tag"

    private val mutableSchoolDistricts = MutableLiveData<SchoolDistrictResponse>()
    val schoolDistricts: LiveData<SchoolDistrictResponse>
        get() = mutableSchoolDistricts

    private val mutableSchoolInfo = MutableLiveData<SchoolSearchResponse>()
    val schoolInfo: LiveData<SchoolSearchResponse>
        get() = mutableSchoolInfo

    /**
     * Each fetcher passes its own key, so school and district results are looked up under separate
     * entries.
     */
    private val SCHOOLS_DISTRICT_CACHE_KEY = "schools_district_cache_key"
    private val SCHOOL_CACHE_KEY = "school_cache_key"

    /**
     * On success this posts to schoolInfo. On any Error it logs and reports a fixed message, so
     * the error code and cause are not passed on.
     */
    fun getSchoolInfo(schoolId: Int, errorHandler: IErrorHandler) {
        launchViewModelTaskIO {
            val apiResponse = getSchoolInfo(schoolId)
            val response: SchoolSearchResponse? = when (apiResponse) {
                is ApiResponse.Success -> apiResponse.response as SchoolSearchResponse?
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No school info found")
                    null
                }
            }
            // Switches back so errorHandler runs on the main thread; setSchoolInfo itself would
            // work from either thread because it uses postValue.
            withContext(Dispatchers.Main) {
                if (null != response) {
                    setSchoolInfo(response)
                } else {
                    errorHandler.onError(Exception("No school info found"))
                }
            }
        }
    }

    /**
     * Unlike the overload above, this does not touch schoolInfo and hands the response object
     * straight to onResponse.
     */
    fun  getSchoolInfo(schoolId: Int, onResponse: IResponse) {
        launchViewModelTaskIO {
            val apiResponse = getSchoolInfo(schoolId)
            withContext(Dispatchers.Main) {
                when(apiResponse) {
                    is ApiResponse.Error -> {
                        onResponse.onError(Exception("No school info found"))
                    }
                    is ApiResponse.Success -> {
                        onResponse.onSuccess(apiResponse.response!!)
                    }
                }
            }
        }
    }

    /**
     * Returns Success holding a SchoolSearchResponse, or Error. Transport failures keep
     * restResponse.errorCode, and parse failures use -1.
     */
    suspend fun getSchoolInfo(schoolId: Int): ApiResponse {
        val restServive: RestService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
        // The resource is a format string, and schoolId fills its placeholder; for a pattern
        // ending in %d and id 42, the URL ends in 42.
        val url = String.format(context.getString(R.string.url_school), schoolId)
        val restRequest = RestRequest(0, url, null, null)
        val restResponse: RestResponse<String> = restServive.doRequest(restRequest)

        var response: ApiResponse
        response = if (restResponse.error) {
            ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
        } else {
            try {
                val result = Repository.gson.fromJson(restResponse.response as String,
                    SchoolSearchResponse::class.java)
                // Gson returns null for empty input, so an empty body is treated as an error
                // rather than a Success.
                if (result == null) {
                    return Repository.onErrorGetFromCache(ApiResponse.Error(-1, Exception("Gson returned null result")), SCHOOL_CACHE_KEY, SchoolSearchResponse::class.java)
                }
                ApiResponse.Success(result)
            } catch (ex: Exception) {
                return Repository.onErrorGetFromCache(ApiResponse.Error(-1, ex), SCHOOL_CACHE_KEY, SchoolSearchResponse::class.java)
            }
        }
        // Runs for both transport errors and successes, so each outcome reaching here passes
        // through Repository exactly once.
        response = Repository.onErrorGetFromCache(response, SCHOOL_CACHE_KEY, SchoolSearchResponse::class.java)
        return response
    }

    /**
     * Same flow as the IErrorHandler getSchoolInfo, but it posts to schoolDistricts.
     */
    fun getSchoolsForDistrict(districtId: Int, errorHandler: IErrorHandler) {
        launchViewModelTaskIO {
            val apiResponse = getSchoolsDistrict(districtId)
            val response: SchoolDistrictResponse? = when (apiResponse) {
                is ApiResponse.Success -> apiResponse.response as SchoolDistrictResponse?
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No school districts found")
                    null
                }
            }
            withContext(Dispatchers.Main) {
                if (null != response) {
                    setSchoolDistricts(response)
                } else {
                    errorHandler.onError(Exception("No school districts found"))
                }
            }
        }
    }

    /**
     * Mirrors getSchoolInfo(Int) with the district URL, SchoolDistrictResponse and the district
     * cache key; keep the two in step when changing either.
     */
    suspend fun getSchoolsDistrict(districtId: Int): ApiResponse {
        val restServive: RestService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
        val url = String.format(context.getString(R.string.url_schools_district), districtId)
        val restRequest = RestRequest(0, url, null, null)
        val restResponse: RestResponse<String> = restServive.doRequest(restRequest)

        var response: ApiResponse
        response = if (restResponse.error) {
            ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
        } else {
            try {
                val result = Repository.gson.fromJson(restResponse.response as String,
                    SchoolDistrictResponse::class.java)
                if (result == null) {
                    return Repository.onErrorGetFromCache(ApiResponse.Error(-1, Exception("Gson returned null result")), SCHOOLS_DISTRICT_CACHE_KEY, SchoolDistrictResponse::class.java)
                }
                ApiResponse.Success(result)
            } catch (ex: Exception) {
                return Repository.onErrorGetFromCache(ApiResponse.Error(-1, ex), SCHOOLS_DISTRICT_CACHE_KEY, SchoolDistrictResponse::class.java)
            }
        }
        response = Repository.onErrorGetFromCache(response, SCHOOLS_DISTRICT_CACHE_KEY, SchoolDistrictResponse::class.java)
        return response
    }

    /**
     * postValue delivers on the main thread later; if it is called twice before delivery,
     * observers see only the last value. A null clears the current data.
     */
    internal fun setSchoolDistricts(searchResponse: SchoolDistrictResponse?) {
        mutableSchoolDistricts.postValue(searchResponse)
    }

    internal fun setSchoolInfo(searchResponse: SchoolSearchResponse?) {
        mutableSchoolInfo.postValue(searchResponse)
    }
}
