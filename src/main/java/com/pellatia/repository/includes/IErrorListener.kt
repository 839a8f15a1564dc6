package com.pellatia.repository.includes

/**
 * Listener for failed api calls, receiving the status code and the error.
 */
interface IErrorListener {
    /**
     * The error is non-null, so every failure passes an exception along with its code.
     */
    fun handleError(statusCode: Int, error: Exception)
}
