package com.pellatia.repository.includes

/**
 * Handler for api call results: the response on success, or the status code and error on failure.
 */
interface IResponseHandler<T> {
    /**
     * The response may be null even when the call succeeds.
     */
    fun handleResponse(response: T?)
    fun handleError(statusCode: Int, error: Exception)
}
