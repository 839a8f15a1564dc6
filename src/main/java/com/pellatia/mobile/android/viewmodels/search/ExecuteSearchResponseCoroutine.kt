/*
 * Forwards an API reply to the callback that matches its outcome: onSuccess gets the response and
 * onError gets the error.
 */
package com.pellatia.mobile.android.viewmodels.search

import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponse

suspend fun executeSearchResponseCoroutine(
    reply: ApiResponse,
    onResponse: IResponse
) {
    when (reply) {
        is ApiResponse.Success -> {
            // Each !! throws a NullPointerException when its payload is null.
            onResponse.onSuccess(reply.response!!)
        }
        is ApiResponse.Error ->
            onResponse.onError(reply.error!!)
    }
}
