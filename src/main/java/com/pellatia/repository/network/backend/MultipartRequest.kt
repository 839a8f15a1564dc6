/*
 * Builds a multipart/form-data request body by hand and delivers the raw NetworkResponse to
 * Volley-style listeners. getBody first writes one text part for each entry from Volley's
 * getParams. It then writes one file part for each entry from getByteData, which subclasses
 * override, and ends with the closing boundary. Every part starts with the same boundary string,
 * and getBodyContentType reports that boundary in the header. The two constructors differ only in
 * the method and in whether custom headers are stored.
 */
package com.pellatia.repository.network.backend

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

open class MultipartRequest : Request<NetworkResponse> {

    private val twoHyphens = "--"
    private val lineEnd = "\r\n"
    /**
     * The boundary is fixed once per instance from the clock, so the body and getBodyContentType
     * always agree on it.
     */
    private val boundary = "apiclient-" + System.currentTimeMillis()
    private val mListener: Response.Listener<NetworkResponse>
    private val mErrorListener: Response.ErrorListener
    /**
     * Only the first constructor sets this; when it stays null, getHeaders falls back to Volley's
     * default headers.
     */
    private var mHeaders: Map<String, String>? = null

    /**
     * This constructor always uses POST and keeps the caller's headers for getHeaders.
     */
    constructor(
        url: String, headers: Map<String, String>,
        listener: Response.Listener<NetworkResponse>,
        errorListener: Response.ErrorListener
    ) : super(Method.POST, url, errorListener) {
        this.mHeaders = headers
        this.mListener = listener
        this.mErrorListener = errorListener
    }


    override fun deliverResponse(response: NetworkResponse?) {
        mListener.onResponse(response)
    }

    /**
     * Constructor with a caller-chosen request method.
     * @param method
     * @param url
     * @param listener
     * @param errorListener
     */
    constructor(method: Int, url: String, listener: Response.Listener<NetworkResponse>,
                errorListener: Response.ErrorListener) : super(method, url, errorListener){
        this.mListener = listener
        this.mErrorListener = errorListener
    }

    /**
     * Writes one file part.
     * @param dataOutputStream
     * @param dataFile
     * @param inputName
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun buildDataPart(dataOutputStream: DataOutputStream, dataFile: DataPart, inputName: String) {
        // Each part opens with "--" followed by the boundary and CRLF.
        dataOutputStream.writeBytes(this.twoHyphens + this.boundary + this.lineEnd)
        // This header line is written as UTF-8, so non-ASCII names and file names keep their
        // characters on the wire.
        dataOutputStream.write(
            ("Content-Disposition: form-data; name=\"" + inputName +
                    "\"; filename=\"" + dataFile.fileName + "\"" + this.lineEnd).toByteArray(Charsets.UTF_8)
        )
        // A Content-Type line is written only when mimeType is non-null and not blank after
        // trimming; otherwise the part has no type header.
        if (dataFile.mimeType != null) {
            if (!dataFile.mimeType!!.trim { it <= ' ' }
                    .isEmpty())
                dataOutputStream.writeBytes("Content-Type: " + dataFile.mimeType + this.lineEnd)
        }
        // This empty line separates the part headers from the content bytes.
        dataOutputStream.writeBytes(this.lineEnd)

        // The content is copied in chunks of at most 1 MiB. For example, 2.5 MiB is written as 1
        // MiB, 1 MiB and then 0.5 MiB. Empty content gives a chunk size of 0, so read returns 0
        // and the loop writes nothing.
        val fileInputStream = ByteArrayInputStream(dataFile.content)
        var bytesAvailable = fileInputStream.available()

        val maxBufferSize = 1024 * 1024
        var bufferSize = Math.min(bytesAvailable, maxBufferSize)
        val buffer = ByteArray(bufferSize)

        var bytesRead = fileInputStream.read(buffer, 0, bufferSize)

        while (bytesRead > 0) {
            // bufferSize equals bytesRead here, because ByteArrayInputStream returns every
            // requested byte that is available.
            dataOutputStream.write(buffer, 0, bufferSize)
            bytesAvailable = fileInputStream.available()
            bufferSize = Math.min(bytesAvailable, maxBufferSize)
            bytesRead = fileInputStream.read(buffer, 0, bufferSize)
        }
        // A CRLF ends the content before the next boundary line.
        dataOutputStream.writeBytes(this.lineEnd)
    }

    /**
     * Writes one text part.
     * @param dataOutputStream
     * @param parameterName
     * @param parameterValue
     * @param encoding
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun buildTextPart(
        dataOutputStream: DataOutputStream, parameterName: String,
        parameterValue: String, encoding: String
    ) {
        // A text part has the same layout as a file part but carries only a name, with no filename
        // and no Content-Type.
        dataOutputStream.writeBytes(this.twoHyphens + this.boundary + this.lineEnd)
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + parameterName + "\"" + this.lineEnd)
        dataOutputStream.writeBytes(this.lineEnd)
        // The value is encoded with the charset named by getParamsEncoding, which getBody passes
        // in.
        dataOutputStream.write(parameterValue.toByteArray(Charset.forName(encoding)))
        dataOutputStream.writeBytes(this.lineEnd)
    }

    /**
     * Writes all file parts.
     * @param dataOutputStream
     * @param data
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    @Throws(UnsupportedEncodingException::class, IOException::class)
    private fun dataParse(dataOutputStream: DataOutputStream, data: Map<String, DataPart>) {
        for ((key, value) in data) {
            this.buildDataPart(dataOutputStream, value, key)
        }
    }

    /**
     * Writes all text parts.
     * @param dataOutputStream
     * @param params
     * @param encoding
     * @throws UnsupportedEncodingException
     */
    @Throws(UnsupportedEncodingException::class)
    private fun textParse(dataOutputStream: DataOutputStream, params: Map<String, String>, encoding: String) {
        try {
            // One text part is written for each parameter, in the map's iteration order.
            for ((key, value) in params) {
                this.buildTextPart(dataOutputStream, key, value, encoding)
            }
        } catch (uee: UnsupportedEncodingException) {
            throw RuntimeException("Encoding not supported: $encoding", uee)
        }

    }

    override fun deliverError(error: VolleyError?) {
        mErrorListener.onErrorResponse(error)
    }

    /**
     * One file part for getByteData; fileName goes into the Content-Disposition header, and a null
     * or blank mimeType leaves out the Content-Type line.
     */
    data class DataPart(
        var fileName: String,
        var content: ByteArray,
        var mimeType: String? = null
    )

    /**
     * @return the multipart body, or null if writing it failed
     * @throws AuthFailureError
     */
    @Throws(AuthFailureError::class)
        override fun getBody(): ByteArray? {
        /**
         * All text parts come before all file parts, and the closing boundary is written even when
         * both maps are null or empty.
         */
        val bos = ByteArrayOutputStream()
        val dos = DataOutputStream(bos)
        try {
            // Volley's getParams returns null by default, and in that case no text parts are
            // written.
            val params = this.params
            if (params != null && params.size > 0) {
                val encoding = getParamsEncoding()
                textParse(dos, params, encoding)
            }
            val data = getByteData()
            if (data != null && data.size > 0) {
                dataParse(dos, data)
            }

            // close multipart form data after text and file data
            dos.writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.lineEnd)
            // On an IOException the stack trace is printed and null is returned instead of a body.
            return bos.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * The boundary must match the one written by getBody, or the server cannot split the parts.
     */
    override fun getBodyContentType() = "multipart/form-data;boundary=$boundary"

    /**
     * @return null
     * @throws AuthFailureError
     */
    @Throws(AuthFailureError::class)
    open fun getByteData(): Map<String, DataPart>? {
        // With this default there are no file parts, so only text parts and the closing boundary
        // are sent.
        return null
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        return this.mHeaders ?: super.getHeaders()
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<NetworkResponse> {
        return try {
            // On success the whole NetworkResponse is passed on unparsed, together with cache
            // headers derived from it.
            Response.success(
                response,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: Exception) {
            // Any exception from header parsing becomes a ParseError, which goes to deliverError.
            Response.error(ParseError(e))
        }

    }
}
