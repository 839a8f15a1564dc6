/*
 * Fetches mobile settings from an unauthenticated REST service on an IO task, parses the JSON body
 * with Gson into a MobileSettingsResponse, and passes the outcome to a caller-supplied handler on
 * the main thread. The request path comes from a string resource, so the context must be able to
 * read resources. Every failure (a request error, a null parse result or a thrown exception) ends
 * in one handleError call with code 0 and a fixed message.
 */
package com.pellatia.mobile.android.viewmodels.remoteconfig

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.appconfigmanager.model.MobileSettingsResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RestRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class MobileSettingsViewModel(val context: Context) : BaseViewModel()  {

    companion object {
        const val GET_REMOTE_CONFIG_TAG = "RemoteConfig"
    }

    /**
     * Fetches the mobile settings from the server
     * @param handler Handles the server response
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun getServerData(handler: IResponseHandler<MobileSettingsResponse>) {
        launchViewModelTaskIO {
            val response: ApiResponse = Repository.getRestService(
                Repository.ServiceType.PDS_UNAUTHENTICATED
            ).doRequest(
                RestRequest(
                    0,
                    context.getString(R.string.force_update)
                )
            ).run {
                // The request's own error code and message are wrapped here, but only the fact
                // that an Error occurred reaches the handler below.
                if (error) {
                    ApiResponse.Error(errorCode, Exception(errorMessage))
                } else {
                    try {
                        // If the body is not a String, this cast throws, and the catch turns it
                        // into an Error with code -1.
                        Repository.gson.fromJson(
                            response as String,
                            MobileSettingsResponse::class.java
                        )?.run {
                            ApiResponse.Success(this)
                        } ?: ApiResponse.Error(-1, Exception("Gson returned null result"))
                    } catch (e: Exception) {
                        ApiResponse.Error(-1, e)
                    }
                }
            }
            // Switching to Main means the handler's callbacks can safely update the UI.
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> handler.handleResponse(response.response as MobileSettingsResponse?)
                    is ApiResponse.Error ->
                        handler.handleError(0, Exception("Check current version failed"))
                }
            }
        }
    }
}
