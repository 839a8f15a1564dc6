/*
 * Callback that receives the exception when an operation fails, with no status code.
 */
package com.pellatia.repository.includes

interface IErrorHandler {
    fun onError(error: Exception)
}
