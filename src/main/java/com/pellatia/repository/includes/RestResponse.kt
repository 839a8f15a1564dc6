/*
 * Mutable response holder: error defaults to false, errorCode to -1, and response and message to
 * null.
 */
package com.pellatia.repository.includes

data class RestResponse<T>(
    var response: T? = null,
    var error: Boolean = false,
    var errorCode: Int = -1,
    var errorMessage: String? = null
)
