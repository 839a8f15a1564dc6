/*
 * Delivers a placards API reply to its callbacks: a success's response goes to onSuccess and an
 * error's error to onError.
 */
package com.pellatia.mobile.android.viewmodels.search

import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponse

suspend fun placardsResponseCoroutine(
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
