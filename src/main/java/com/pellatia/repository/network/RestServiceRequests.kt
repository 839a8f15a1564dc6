package com.pellatia.repository.network

import com.google.gson.Gson
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest

/**
 * GET on this service, the answer parsed with [gson] into [responseType]. A failed call gives an
 * Error with its status code; an answer that cannot be parsed gives Error(-1).
 */
suspend fun <T> RestService.makeGetRequestAsync(gson: Gson, url: String, responseType: Class<T>): ApiResponse =
    parse(gson, doRequest(RestRequest(RestService.RequestMethod.GET, url)), responseType)

/**
 * POST of [request] as JSON (with the query [params]) on this service, the answer parsed with
 * [gson] into [responseType].
 */
suspend fun <T> RestService.makePostRequestAsync(
    gson: Gson,
    url: String,
    request: Any?,
    params: Map<String, String>?,
    responseType: Class<T>
): ApiResponse {
    val body = try {
        gson.toJson(request)
    } catch (e: Exception) {
        return ApiResponse.Error(-1, e)
    }
    return parse(gson, doRequest(RestRequest(RestService.RequestMethod.POST, url, body, params)), responseType)
}

private fun <T> parse(gson: Gson, response: com.pellatia.repository.includes.RestResponse<String>, responseType: Class<T>): ApiResponse {
    if (response.error) {
        return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
    }
    return try {
        ApiResponse.Success(gson.fromJson(response.response, responseType))
    } catch (e: Exception) {
        ApiResponse.Error(-1, e)
    }
}
