package com.pellatia.repository.includes

/**
 * Result of an api call. Success carries a body that may be null, and Error carries a status code
 * and an exception.
 */
sealed class ApiResponse {
    data class Success<T>(val response: T?) : ApiResponse()
    data class Error(
        val statusCode: Int,
        val error: Exception? = Exception("Error, please try again later.")
    ) : ApiResponse()
}
