/*
 * Adapts a Volley request to the app's listener interfaces. Parsed results go to the response
 * listener, and failures go to the error listener with the HTTP status code, or
 * UNKNOWN_NETWORK_ERROR when no response arrived. The constructor's headers and body supply
 * getHeaders, getBodyContentType and getBody. The Volley base class gets no error listener, so
 * errors reach the app only through the deliverError override.
 */
package com.pellatia.repository.network.backend

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.includes.IErrorListener
import com.pellatia.repository.includes.IResponseListener

open class VolleyRequest<T>(url: String?, requestMethodType: Int, private val headers: Map<String, String>?,
                                private val body: String?, private val listener: IResponseListener<T>,
                                private val errListener: IErrorListener) : Request<T>(requestMethodType, url, null) {

    companion object {

        /**
         * This is a negative sentinel, so it cannot clash with a real HTTP status code.
         */
        const val UNKNOWN_NETWORK_ERROR = -12
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        return Response.error(VolleyError("Not implemented"))
    }

    override fun deliverError(volleyError: VolleyError) {
        var error = volleyError
        val statusCode: Int

        // A networkResponse exists only when the server answered, so its status code and the
        // original error are passed on unchanged.
        if (volleyError.networkResponse != null) {
            statusCode = volleyError.networkResponse.statusCode
        } else {
            LoggingUtility.e("Volley", volleyError.toString())
            // The error is rebuilt from its message, falling back to toString, so the listener
            // always gets a non-null description.
            error = VolleyError(volleyError.message ?: volleyError.toString())
            statusCode = UNKNOWN_NETWORK_ERROR
        }

        errListener.handleError(statusCode, error)
    }

    override fun deliverResponse(response: T?) {
        listener.handleResponse(response)
    }

    override fun getBody(): ByteArray? {
        return body?.toByteArray()
    }

    override fun getBodyContentType(): String {
        // The lookup matches the key exactly, so a lowercase "content-type" header gives the empty
        // string.
        return headers?.get("Content-Type") ?: ""
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        return headers ?: super.getHeaders()
    }
}
