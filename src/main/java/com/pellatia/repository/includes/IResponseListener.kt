/*
 * Typed callback for results only; the response may be null, and there is no error callback.
 */
package com.pellatia.repository.includes

interface IResponseListener<T> {
    fun handleResponse(response: T?)
}
