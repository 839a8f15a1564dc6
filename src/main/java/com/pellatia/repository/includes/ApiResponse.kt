/*
 * Sealed result of an API call: Success wraps any payload, and Error holds a status code and an
 * exception.
 */
package com.pellatia.repository.includes

sealed class ApiResponse {
    data class Success(val response: Any?) : ApiResponse()
    data class Error(
        val statusCode: Int,
        val error: Exception? = Exception("Error, please try again later.")
    ) : ApiResponse()
}
