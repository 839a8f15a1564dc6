/*
 * Untyped callback pair; on success, the payload is a non-null Any.
 */
package com.pellatia.repository.includes

interface IResponse {
    fun onSuccess(response: Any)
    fun onError(exception: Exception)
}
