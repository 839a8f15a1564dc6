/*
 * Sends step-by-step trace messages about the apply flow to the renter/log endpoint and mirrors
 * them to the local debug log. Callers set applyModel fields and versionName, call logUserRequest
 * when a step begins, then call logUserResponse or logUserResponseError with a key and value for
 * its outcome. A request records its step in currentStep, so later responses carry the last
 * requested step. Each message bumps the shared tagId and is posted from a fire-and-forget
 * coroutine, so callers never wait on or see network failures.
 */
package com.pellatia.onlineleasing.ecom.Logger

import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.service.OLEcomService
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ApplyTracker {
    private const val ERROR_LOG_TAG = "error_log_tag"
    private var currentStep = Steps.None

    var versionName: String? = null
    var applyModel: ApplyModel = ApplyModel("true")
    /**
     * Incremented before every send, so the first message carries 2.
     */
    var tagId = 1
    /**
     * A SupervisorJob keeps one failed send from cancelling the scope and the sends after it.
     */
    private val job: CompletableJob = SupervisorJob()
    private val coroutinesScope = CoroutineScope(job + Dispatchers.IO)
    internal val serviceProvider: RestService = Repository.getRestService(Repository.ServiceType.OL_UNAUTHENTICATED)

    /**
     * Runs on first access of the object. It sits after the property declarations because Kotlin
     * initializes in declaration order, and the scope and service must exist before this first
     * send. Like any request, it is skipped when disableKibanaNormalLogging is set.
     */
    init {
        logUserRequest(Steps.StartingApplyTracker, "None")
    }

    private fun createStringFromRequest(step: Steps): String {
        currentStep = step

        val stringMessage = applyModel.detailsString()

        return "Step: $step Model: $stringMessage"
    }

    private fun createStringFromResponse(keyName: String, keyValue: String): String {
        val stringMessage = applyModel.detailsString()

        return "Step: $currentStep Key: $keyName Value: $keyValue Model: $stringMessage"
    }

    private fun logRequest(request: String, clientUrl: String?) {
        val error = "Request: $request"
        tagId++
        sendError(error, clientUrl, versionName, tagId)
        LoggingUtility.d(ERROR_LOG_TAG, "$error URL = $clientUrl")
    }

    private fun logResponse(response: String) {
        val error = "Response: $response"
        tagId++
        sendError(error, null, versionName, tagId)
        LoggingUtility.d(ERROR_LOG_TAG, "$error")
    }

    fun logUserRequest(step: Steps, clientUrl: String) {
        if (ApplicationService.disableKibanaNormalLogging) { return }
        logRequest(createStringFromRequest(step), clientUrl)
    }

    fun logUserResponse(keyName: String, keyValue: String) {
        if (ApplicationService.disableKibanaNormalLogging) { return }
        logResponse(createStringFromResponse(keyName, keyValue))
    }

    /**
     * Unlike logUserResponse, this ignores the disableKibanaNormalLogging flag, so error outcomes
     * are still sent.
     */
    fun logUserResponseError(keyName: String, keyValue: String) {
        logResponse(createStringFromResponse(keyName, keyValue))
    }

    /**
     * Returns at once. The post runs on the IO dispatcher, and every outcome, including an
     * exception, ends only in a local debug line.
     */
    fun sendError(
        dataToSend: String, clientUrl: String? = null, versionName: String? = "FIXME", tagID: Int) {
        val url = "renter/log"
        coroutinesScope.launch(Dispatchers.IO) {
            try {
                val errorRequest =
                    ErrorLogRequest(
                        null,
                        dataToSend, null, null, null,
                        clientUrl,
                        "Informational",
                        "OLL Renter Mobile Android UIUserInterfaceIdiom", null, null, versionName
                    )
                val errorRequestBody = OLEcomService.buildRequestBody(errorRequest)
                val errorLogRequest = RestRequest(1, url, errorRequestBody)
                val restResponse = serviceProvider.doRequest(errorLogRequest)
                if (restResponse.error) {
                    LoggingUtility.d(ERROR_LOG_TAG, "sendError failed: network code = ${restResponse.errorCode} - ${restResponse.errorMessage}")
                } else {
                    // A response that is not a String fails the cast and falls through to the
                    // catch below.
                    val errorLogResponse =
                        OLEcomService.gson.fromJson(restResponse.response as String, ErrorLogResponse::class.java)
                    errorLogResponse?.let {
                        LoggingUtility.d(ERROR_LOG_TAG, "sendError success: key = ${it.key}")
                    }
                }
            } catch (e: Exception) {
                LoggingUtility.d(ERROR_LOG_TAG, "sendError failed + ${e.localizedMessage}")
            }
        }
    }
}
