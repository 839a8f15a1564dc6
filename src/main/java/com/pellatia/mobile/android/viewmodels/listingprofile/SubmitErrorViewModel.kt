/*
 * Sends an issue report to the server in the background and publishes an outcome string through
 * issueToReport. reportIssue serializes the request with Repository.gson and posts it through the
 * apartment REST service to a URL read from string resources. It parses the reply as a JSON string
 * and wraps the result of each step in an ApiResponse, which is then mapped on the main thread to
 * the value observers receive.
 */
package com.pellatia.mobile.android.viewmodels.listingprofile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.ReportIssueRequest
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * View model for submitting an error report
 */
class SubmitErrorViewModel(private val context: Context) : BaseViewModel() {

    companion object {
        const val REPORT_ISSUE_TAG = "ReportIssue"
    }

    /**
     * Backing field that only this class writes; observers see it read-only through issueToReport.
     */
    private val mutableIssueToReport = MutableLiveData<String>()
    /**
     * Observable for when an issue has been sent to our server
     */
    val issueToReport: LiveData<String>
        get() = mutableIssueToReport

    /**
     * Method for submitting a report to our backend
     * @param request Request to send to our report API containing issue details
     */
    fun reportIssue(request: ReportIssueRequest) {
        // The let block evaluates to a single ApiResponse, and each return@let ends it early at
        // the first step that fails.
        launchViewModelTaskIO {
            val reportIssueResponse = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
                .let {
                    val reportUrl = context.getString(R.string.url_listing_profile_report)
                    // A serialization exception becomes an Error with status -1 instead of
                    // escaping the coroutine.
                    val reportRequestBody = try {
                        Repository.gson.toJson(request, ReportIssueRequest::class.java)
                    } catch (e: Exception) {
                        return@let ApiResponse.Error(-1, e)
                    }
                    if (reportRequestBody.isEmpty()) {
                        return@let ApiResponse.Error(-1, Exception("Could not encode request"))
                    }
                    // Request method 1 (POST)
                    val request = RestRequest(1, reportUrl, reportRequestBody, null)
                    val result = it.doRequest(request, null)
                    // A failed request keeps the code and message reported by the REST service.
                    if (result.error) {
                        return@let ApiResponse.Error(result.errorCode, Exception(result.errorMessage))
                    }
                    try {
                        // The body must itself be a JSON string literal: a reply of "\"ok\""
                        // yields ok, while a JSON object throws and becomes an Error with -1.
                        val resultObject = Repository.gson.fromJson(result.response, String::class.java)
                        if (resultObject == null) {
                            ApiResponse.Error(-1, Exception("Gson returned null result"))
                        } else {
                            ApiResponse.Success(resultObject)
                        }
                    } catch (e: Exception) {
                        ApiResponse.Error(-1, e)
                    }
                }

            withContext(Dispatchers.Main) {
                when (reportIssueResponse) {
                    is ApiResponse.Success -> {
                        // A null payload posts nothing, so observers get no update.
                        reportIssueResponse.response?.let {
                            mutableIssueToReport.postValue(it as String)
                        }
                    }
                    is ApiResponse.Error -> {
                        if (reportIssueResponse.statusCode != -1) {
                            // An error carrying a code other than -1 publishes an empty string and
                            // logs that code.
                            mutableIssueToReport.postValue("")
                            LoggingUtility.e(REPORT_ISSUE_TAG,
                                "Failed to submit report (error code: ${reportIssueResponse.statusCode}")
                        } else {
                            // Issue was successfully submitted
                            mutableIssueToReport.postValue("Success")
                        }
                    }
                }
            }
        }
    }
}
