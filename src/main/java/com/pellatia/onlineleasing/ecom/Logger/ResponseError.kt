/*
 * Mutable record of a failure: its source, a code defaulting to 0, and an optional exception.
 */
package com.pellatia.onlineleasing.ecom.Logger

data class ResponseError(
    var source: String,
    var errorCode: Int = 0,
    var errorMessage: Exception? = null
)
