/*
 * A Volley request that decodes the response body as text with the charset from the response
 * headers and delivers it to the listener as T.
 */
package com.pellatia.repository.network.backend

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.pellatia.repository.includes.IErrorListener
import com.pellatia.repository.includes.IResponseListener

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class TextRequest<T>(
    url: String?, requestMethodType: Int, headers: MutableMap<String, String>?,
    body: String?,
    listener: IResponseListener<T>,
    errListener: IErrorListener
) : VolleyRequest<T>(url, requestMethodType, headers, body, listener, errListener) {
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        try {
            // The charset comes from the Content-Type header; when it names none, HttpHeaderParser
            // falls back to Volley's default charset.
            val ch = Charset.forName(HttpHeaderParser.parseCharset(response!!.headers))
            // This cast is unchecked, so the body arrives as a String. Callers must therefore use
            // String as T.
            return Response.success(
                String(response.data, ch),
                HttpHeaderParser.parseCacheHeaders(response)
            ) as Response<T>
        } catch (e: UnsupportedEncodingException) {
            // A decoding failure is reported as a ParseError instead of being thrown.
            return Response.error(ParseError(e))
        } catch (e: StringIndexOutOfBoundsException) {
            return Response.error(ParseError(e))
        }

    }
}
