/*
 * A Volley request that hands the raw response body bytes to the listener as T, and fails with an
 * error when the body is empty.
 */
package com.pellatia.repository.network.backend

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.pellatia.repository.includes.IErrorListener
import com.pellatia.repository.includes.IResponseListener

open class DownloadRequest<T>(url:String?, requestMethodType:Int, headers:MutableMap<String, String>?,
                              body: String?,
                              listener: IResponseListener<T>,
                              errListener: IErrorListener)
    : VolleyRequest<T>(url, requestMethodType, headers, body, listener, errListener) {

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        // An empty body becomes an error, so the listener never receives a zero-length array.
        return if (response!!.data.isEmpty()) {
            Response.error(VolleyError("Error: zero bytes received"))
        } else {
            // This cast is unchecked, so the body arrives as a ByteArray. Callers must therefore
            // use ByteArray as T.
            Response.success(
                response.data,
                HttpHeaderParser.parseCacheHeaders(response)
            ) as Response<T>
        }
    }

}
