/*
 * Wraps a Volley request queue in suspend functions so callers can await HTTP results as
 * RestResponse values. Most request methods follow the same steps. They build a full URL from the
 * service base and any query parameters, ask authLogin for a token when one is set, and build a
 * fresh header map. They then log the request and suspend inside suspendCoroutine until the Volley
 * success or error listener resumes them. The queue is created and started once in init.
 * enqueueRequest sets the retry policy and a tag before adding each request, using a counter that
 * all instances share through the companion object.
 */
package com.pellatia.repository.network

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.NoCache
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.includes.CacheInfo
import com.pellatia.repository.includes.IErrorListener
import com.pellatia.repository.includes.IResponseListener
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.repository.includes.ServiceInfo
import com.pellatia.repository.network.backend.DownloadRequest
import com.pellatia.repository.network.backend.TextRequest
import com.pellatia.repository.network.backend.UploadMultipart
import com.pellatia.repository.network.backend.VolleyQueueHandler
import com.pellatia.repository.network.backend.VolleyRequest
import com.pellatia.repository.utils.CostarLocale
import java.io.File
import java.sql.Timestamp
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * serviceInfo supplies the base URL and several header values. authLogin, when present, is asked
 * for a token before the auth-aware requests. cacheInfo decides whether the queue caches to disk
 * or not at all.
 */
class RestService(var serviceInfo: ServiceInfo, var authLogin: AuthLogin? = null, var cacheInfo: CacheInfo? = null) {

    /**
     * Integer method codes carried in RestRequest.requestMethod. The values -1 to 7 match Volley's
     * Request.Method constants, which is why enqueueRequest can compare a Volley request's method
     * with GET here.
     */
    interface RequestMethod {
        companion object {
            const val DEPRECATED_GET_OR_POST = -1

            const val GET = 0
            const val POST = 1
            const val PUT = 2
            const val DELETE = 3
            const val HEAD = 4
            const val OPTIONS = 5
            const val TRACE = 6
            const val PATCH = 7

            /**
             * Not a Volley method. uploadMultipart passes it only to logRequest, where
             * getMethodNameForLogging turns it into the multipart content type label.
             */
            const val MULTIPART = 8
        }
    }

    var loggingFile: File? = null

    /**
     * When true, every request method first calls checkMainThread, which only logs and never stops
     * the request.
     */
    var testIfMainThread = false

    /**
     * Assigned in init before any request can run. All request methods and both cancel methods go
     * through this handler.
     */
    var network: VolleyQueueHandler

    init {
        network = VolleyQueueHandler()

        if (cacheInfo != null) {
            // The disk cache takes its directory and size from cacheInfo. The queue is built with
            // whichever cache is chosen before start is called.
            val cache = network.createDiskBasedCache(cacheInfo!!.diskFile, cacheInfo!!.diskSize.toInt())
            network.createNetworkQueue(cache)
        } else {
            val cache = NoCache()
            network.createNetworkQueue(cache)
        }

        // Started here so that requests enqueued later are dispatched without any further setup
        // call.
        network.start()
    }

    /**
     * Used for TextRequest and DownloadRequest. A caller tag is used as given, so several requests
     * may share one tag and be cancelled together through cancelForTag. A null, empty or blank tag
     * gets the next counter value instead; with the counter at 4, the tag becomes "5".
     */
    private fun <T> enqueueRequest(request: VolleyRequest<T>, tag: String? = null) {
        // GET requests get one retry, all other methods none
        if (request.method == RequestMethod.GET) {
            // The timeout is 60000 ms with one retry. Volley adds timeout times multiplier on each
            // retry, so with 1.0 the single retry waits 120000 ms.
            request.retryPolicy = DefaultRetryPolicy(TIMEOUT, 1, 1.0f)
        } else {
            // Non-GET requests are never retried, so a timed-out POST or PUT is not sent a second
            // time by Volley.
            request.retryPolicy = DefaultRetryPolicy(TIMEOUT, 0, 1.0f)
        }

        //If Tag is not defined already.. used the request count.
        val tagAsString: String =
            if (tag.isNullOrEmpty() || tag.isNullOrBlank()) (++requestCount).toString() else tag

        //add the request to the restservice request queue
        network.addToRequestQueue(tagAsString, request)
    }

    /**
     * Overload for any Volley Request, such as getImage's ImageRequest. It never retries and
     * always takes a fresh counter tag, so these requests cannot be cancelled by a tag the caller
     * chose.
     */
    private fun <T> enqueueRequest(request: Request<T>) {
        request.retryPolicy = DefaultRetryPolicy(TIMEOUT, 0, 1.0f)
        network.addToRequestQueue((++requestCount).toString(), request)
    }

    /**
     * Fetches a token from authLogin when one is set, then delegates to the two-argument overload.
     * A token response flagged as error is logged and returned as the result, without any network
     * call. A null token response leaves the token null, so the request goes out without an
     * Authorization header.
     */
    suspend fun doPlainText(restRequest: RestRequest): RestResponse<String> {
        if (testIfMainThread) { checkMainThread(restRequest.url.toString()) }

        var token: String? = null

        // Authenticate
        authLogin?.let {
            val authResponse = it.getToken(serviceInfo.serviceUrl)
            authResponse?.let {
                if (!it.error) {
                    token = it.response
                } else {
                    logResponse(it.errorCode, it.errorMessage)
                    return it as RestResponse<String>
                }
            }
        }

        return doPlainText(restRequest, token)
    }

    /**
     * Get *Bitmap Image from url
     * The result is delivered only through [completionHandler]; the call returns once it has run.
     * @param tag currently unused
     * @param serviceUrl url of image
     * @param scaleType use depends on download size ex. "CENTER_CROP"
     * @param completionHandler receives the bitmap or the error
     */
    suspend fun getImage(
        tag: String,
        serviceUrl: String?,
        scaleType: ImageView.ScaleType,
        completionHandler: ((RestResponse<Bitmap>) -> Unit)
    ) {
        // A null URL returns at once, and completionHandler is never called.
        serviceUrl?:return
        if (testIfMainThread) { checkMainThread(serviceUrl) }

        // Set inside suspendCoroutine below. Each listener resumes it after calling
        // completionHandler, so getImage returns only after the result has been delivered.
        var imageContinuation: Continuation<Unit>? = null

        // Volley's ImageRequest treats a max width and height of 0 as no resizing.
        val imageReq = ImageRequest(serviceUrl, { bitmap ->
                completionHandler(RestResponse(bitmap, false, 0, null))
                imageContinuation?.resume(Unit)
            }, 0, 0, scaleType, null, { error ->
            error?.let {
                // An error that carries a network response reports its HTTP status. Otherwise the
                // code is -1 with a fixed message, so callers can spot failures that had no
                // response by the -1.
                it.networkResponse?.let { networkResponse ->
                    completionHandler(
                        RestResponse(
                            null,
                            true,
                            networkResponse.statusCode,
                            error.message)
                    )
                } ?: run {
                    completionHandler(
                        RestResponse(
                            null,
                            true,
                            -1,
                            "Unknown error")
                    )
                }
            } ?: run {
                completionHandler(
                    RestResponse(
                        null,
                        true,
                        -1,
                        "Unknown network error")
                )
            }
            // Runs after every error branch, so the suspended caller resumes whichever message was
            // delivered.
            imageContinuation?.resume(Unit)
        })

        //add the image request to the request queue
        suspendCoroutine<Unit> {
            // The continuation is stored before the request is enqueued, so it is already set when
            // either listener runs.
            imageContinuation = it
            enqueueRequest(imageReq)
        }
    }

    /**
     * Convenience overload that decodes with CENTER_CROP.
     */
    suspend fun getImage(
        tag: String,
        serviceUrl: String?,
        completionHandler: ((RestResponse<Bitmap>) -> Unit)
    ) {
        getImage(tag, serviceUrl, ImageView.ScaleType.CENTER_CROP, completionHandler)
    }

    /**
     * Sends a text/plain request with the given token, where null means no Authorization header,
     * and suspends until a TextRequest listener resumes. Success returns the body with status 0.
     * Failure returns a null body, the status code from the error listener and the exception
     * message.
     */
    suspend fun doPlainText(restRequest: RestRequest, tokenString: String?): RestResponse<String> {
        if (testIfMainThread) {
            checkMainThread(restRequest.url.toString())
        }

        val fullUrl = buildFullUrl(restRequest.url, restRequest.params)
        val headers = buildRequestHeaders(CONTENT_TYPE_TEXT_PLAIN, tokenString)

        logRequest(fullUrl, restRequest.requestMethod, restRequest.stringBody, headers)

        // Return a async.(Kinda,this is a bridge, really it wraps callbacks in kotlin coroutines)
        return suspendCoroutine { continuation ->
                val textRequest = TextRequest(
                    fullUrl, restRequest.requestMethod, headers, restRequest.stringBody,
                    object : IResponseListener<String> {
                        // Status 0 marks success on this path. response.toString() gives the text
                        // "null" for a null body, so even an empty result is logged.
                        override fun handleResponse(response: String?) {
                            logResponse(0, response.toString())
                            continuation.resume(RestResponse(response, false, 0, null))
                        }
                    },
                    object : IErrorListener {
                        override fun handleError(statusCode: Int, error: Exception) {
                            // Falls back to a fixed text so the error is logged even when the
                            // exception has no localized message.
                            if (error.localizedMessage != null) {
                                logResponse(statusCode, error.localizedMessage)
                            } else {
                                logResponse(statusCode, "Unknown Volley Error")
                            }
                            continuation.resume(
                                RestResponse(
                                    null,
                                    true,
                                    statusCode,
                                    error.message
                                )
                            )
                        }
                    })
            //posts the request to the request queue
            enqueueRequest(textRequest)
        }
    }

    /**
     * A URL whose first four characters are "http", in any case, is used as is; anything else is
     * appended to serviceUrl. For example, base "B/" and path "users" give "B/users". Params are
     * then appended with Uri encoding in the map's iteration order, so {q: "a b"} adds q=a%20b.
     */
    private fun buildFullUrl(composedUrl: String?, params: Map<String, String>?): String {
        var fullUrl: String

        // take(4) returns a shorter string whole, so a path under four characters never matches
        // and is treated as relative.
        if (composedUrl?.take(4).equals("http", false)) {
            fullUrl = composedUrl.orEmpty()
        } else {
            fullUrl = serviceInfo.serviceUrl + composedUrl
        }

        //handles query params
        params?.apply {
            val builder = Uri.parse(fullUrl)!!.buildUpon()

            this.entries.forEach {
                builder.appendQueryParameter(it.key, it.value)
            }

            fullUrl = builder.build().toString()
        }

        return fullUrl
    }

    /**
     * Builds a new map for every request. Content-Type and Accept both get the given type, and
     * X-Source and User-Agent come from serviceInfo. The token is placed in Authorization exactly
     * as given, with no scheme prefix added here.
     */
    private fun buildRequestHeaders(acceptAndType: String, tokenString: String?): MutableMap<String, String> {
        val headers = HashMap<String, String>()

        headers["Content-Type"] = acceptAndType
        headers["Accept"]       = acceptAndType

        headers["AkamaiHeader"] = "YOUR_AKAMAI_HEADER_KEY"
        headers["X-Client-IP"]  = "127.0.0.1"

        headers["X-Source"]     = serviceInfo.httpXSource
        headers["User-Agent"]   = serviceInfo.userAgent

        //specifies the targeted mobile app
        headers["x-app"] = "YOUR_APP_ID"
        headers["Marketing-Brand-ID"] = "1"

        // Only the Spanish locale adds Accept-Language; otherwise this method sends no language
        // header.
        if (CostarLocale.isSpanishLocale) {
            headers["Accept-Language"] = "es-US"
        }

        tokenString?.let { headers["Authorization"] = tokenString }

        return headers
    }

    /**
     * Compares the calling thread's looper with the main looper. A worker thread without a looper
     * gets null and counts as not main.
     */
    private fun checkMainThread(url: String) {
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()

        if (isMainThread) {
            //only logs, does not throw
            LoggingUtility.e("MAIN THREAD ERROR", "$url Request Running on main thread")
        }
    }

    /**
     * Only GET, POST, PUT, DELETE and MULTIPART get names. Other codes are logged as their number,
     * so PATCH shows as "7".
     */
    private fun getMethodNameForLogging(requestMethod: Int): String {
        when (requestMethod) {

            RequestMethod.GET -> return "GET"
            RequestMethod.POST -> return "POST"
            RequestMethod.PUT -> return "PUT"
            RequestMethod.DELETE -> return "DELETE"
            RequestMethod.MULTIPART -> return "multipart/form-data;"
        }

        return requestMethod.toString()
    }

    private fun logRequest(
        url: String,
        requestMethod: Int,
        requestBody: String?,
        headers: Map<String, String>
    ) {
        // Nothing is logged when the body is null, so a bodiless request logs neither its URL nor
        // its headers.
        if (requestBody != null) {
            val method = getMethodNameForLogging(requestMethod)
            LoggingUtility.d(TAG, "URL = $url")
            LoggingUtility.d(TAG, "Method = $method")
            LoggingUtility.d(TAG, "BODY = $requestBody")
            headers.forEach {
                LoggingUtility.d(
                    TAG,
                    "HEADERS = ${it.key} ${it.value}"
                )
            }
        }
    }

    /**
     * Every success and error path reports through here. A null message skips logging; otherwise
     * the line holds timestamp, status and message separated by tabs.
     */
    internal fun logResponse(statusCode: Int, message: String?) {
        if (message == null) {
            return
        }

        val msgTimestamp = Timestamp(System.currentTimeMillis())
        val msgFormatted = String.format("%s\t%d\t%s", msgTimestamp, statusCode, message)

        LoggingUtility.d("RESPONSE", msgFormatted)
    }

    /**
     * Cancels the queued requests whose tag equals the class simple name. enqueueRequest tags
     * requests with counter values or with caller tags.
     */
    fun cancelAll() {
        network.cancelPendingRequests(TAG)
    }

    /**
     * cancel request by Tag.
     */
    fun cancelForTag(tag: String = "") {
        // The empty default makes a call without a tag do nothing.
        if (tag.isNotEmpty()) {
            network.cancelPendingRequests(tag)
        }
    }


    /**
     * Same flow as doRequest, but with octet-stream headers and a DownloadRequest whose result
     * type T the caller picks. The URL is built before the token is fetched, and an error token
     * response is returned cast to RestResponse<T>.
     */
    suspend fun <T> doDownload(restRequest: RestRequest): RestResponse<T> {
        if (testIfMainThread) {
            checkMainThread(restRequest.url.toString())
        }

        val fullUrl = buildFullUrl(restRequest.url, restRequest.params)
        var token: String? = null

        // Authenticate
        authLogin?.let {
            val authResponse = it.getToken(serviceInfo.serviceUrl)
            authResponse?.let {
                if (!it.error) {
                    token = it.response
                } else {
                    logResponse(it.errorCode, it.errorMessage)
                    return it as RestResponse<T>
                }
            }
        }

        val headers = buildRequestHeaders(CONTENT_TYPE_OCTET_STREAM, token)

        logRequest(fullUrl, restRequest.requestMethod, restRequest.stringBody, headers)

        // Return a async.(Kinda,this is a bridge, really it wraps callbacks in kotlin coroutines)
        return suspendCoroutine { continuation ->
                val downloadRequest = DownloadRequest(
                    fullUrl, restRequest.requestMethod, headers, restRequest.stringBody,
                    object : IResponseListener<T> {
                        override fun handleResponse(response: T?) {
                            logResponse(0, response.toString())
                            continuation.resume(RestResponse(response, false, 0, null))
                        }
                    },
                    object : IErrorListener {
                        override fun handleError(statusCode: Int, error: Exception) {
                            // Falls back to a message that includes the status code when the
                            // exception has no localized message.
                            if (error != null && error.localizedMessage != null) {
                                logResponse(statusCode, error.localizedMessage)
                            } else {
                                logResponse(statusCode, "Getting Error " + statusCode)
                            }

                            continuation.resume(
                                RestResponse(
                                    null,
                                    true,
                                    statusCode,
                                    error.message
                                )
                            )
                        }
                    })

            //posts the request to the request queue
            enqueueRequest(downloadRequest)
        }
    }

    /**
     * Main JSON path: token lookup, JSON headers and a TextRequest. The optional tag is passed on
     * to enqueueRequest, so the caller can later cancel this request with cancelForTag.
     */
    suspend fun doRequest(restRequest: RestRequest, tag: String? = null): RestResponse<String> {
        if (testIfMainThread) {
            checkMainThread(restRequest.url.toString())
        }

        val fullUrl = buildFullUrl(restRequest.url, restRequest.params)
        var token: String? = null

        // Authenticate
        authLogin?.let {
            val authResponse = it.getToken(serviceInfo.serviceUrl)
            authResponse?.let {
                if (!it.error) {
                    token = it.response
                } else {
                    logResponse(it.errorCode, it.errorMessage)
                    return it as RestResponse<String>
                }
            }
        }

        val headers = buildRequestHeaders(CONTENT_TYPE_JSON, token)

        logRequest(fullUrl, restRequest.requestMethod, restRequest.stringBody, headers)

        // Return a async.(Kinda,this is a bridge, really it wraps callbacks in kotlin coroutines)
        return suspendCoroutine { continuation ->
                val textRequest = TextRequest(
                    fullUrl, restRequest.requestMethod, headers, restRequest.stringBody,
                    object : IResponseListener<String> {
                        override fun handleResponse(response: String?) {
                            logResponse(0, response.toString())
                            continuation.resume(RestResponse(response, false, 0, null))
                        }
                    },
                    object : IErrorListener {
                        override fun handleError(statusCode: Int, error: Exception) {
                            // Unlike the plain-text path, the error is logged with the localized
                            // message directly, so logResponse skips it when that message is null.
                            logResponse(statusCode, error.localizedMessage)
                            continuation.resume(
                                RestResponse(
                                    null,
                                    true,
                                    statusCode,
                                    error.message
                                )
                            )
                        }
                    })

            //posts the request to the request queue
            enqueueRequest(textRequest, tag)
        }
    }

    /**
     * Skips authLogin and puts authCode straight into the Authorization header. The request always
     * gets a counter tag and no caller tag.
     */
    suspend fun doRequestWithAuthCode(restRequest: RestRequest, authCode:String): RestResponse<String> {
        if (testIfMainThread) {
            checkMainThread(restRequest.url.toString())
        }

        val fullUrl = buildFullUrl(restRequest.url, restRequest.params)
        val headers = buildRequestHeaders(CONTENT_TYPE_JSON, authCode)

        logRequest(fullUrl, restRequest.requestMethod, restRequest.stringBody, headers)

        // Return a async.(Kinda,this is a bridge, really it wraps callbacks in kotlin coroutines)
        return suspendCoroutine { continuation ->
            val textRequest = TextRequest(
                fullUrl, restRequest.requestMethod, headers, restRequest.stringBody,
                object : IResponseListener<String> {
                    override fun handleResponse(response: String?) {
                        logResponse(0, response.toString())
                        continuation.resume(RestResponse(response, false, 0, null))
                    }
                },
                object : IErrorListener {
                    override fun handleError(statusCode: Int, error: Exception) {
                        logResponse(statusCode, error.localizedMessage)
                        continuation.resume(
                            RestResponse(
                                null,
                                true,
                                statusCode,
                                error.message
                            )
                        )
                    }
                })

            //posts the request to the request queue
            enqueueRequest(textRequest)
        }
    }

    /**
     * Same steps as doDownload, except that Content-Type and Accept are application/json instead
     * of octet-stream.
     */
    suspend fun <T> downloadImage(restRequest: RestRequest): RestResponse<T> {
        if (testIfMainThread) {
            checkMainThread(restRequest.url.toString())
        }

        val fullUrl = buildFullUrl(restRequest.url, restRequest.params)
        var token: String? = null

        // Authenticate
        authLogin?.let {
            val authResponse = it.getToken(serviceInfo.serviceUrl)
            authResponse?.let {
                if (!it.error) {
                    token = it.response
                } else {
                    logResponse(it.errorCode, it.errorMessage)
                    return it as RestResponse<T>
                }
            }
        }

        val headers = buildRequestHeaders(CONTENT_TYPE_JSON, token)

        logRequest(fullUrl, restRequest.requestMethod, restRequest.stringBody, headers)

        // Return a async.(Kinda,this is a bridge, really it wraps callbacks in kotlin coroutines)
        return suspendCoroutine { continuation ->
            val downloadRequest = DownloadRequest(
                fullUrl, restRequest.requestMethod, headers, restRequest.stringBody,
                object : IResponseListener<T> {
                    override fun handleResponse(response: T?) {
                        logResponse(0, response.toString())
                        continuation.resume(RestResponse(response, false, 0, null))
                    }
                },
                object : IErrorListener {
                    override fun handleError(statusCode: Int, error: Exception) {
                        if (error != null && error.localizedMessage != null) {
                            logResponse(statusCode, error.localizedMessage)
                        } else {
                            logResponse(statusCode, "Getting Error " + statusCode)
                        }

                        continuation.resume(RestResponse(null, true, statusCode, error.message))
                    }
                })

            //posts the request to the request queue
            enqueueRequest(downloadRequest)
        }
    }

    /**
     * Uploads one file as multipart with no query parameters. The file name stands in for the body
     * in the request log. Success returns the response bytes with the real HTTP status, not 0.
     */
    suspend fun uploadMultipart(url: String, file: File, mimeType: String): RestResponse<ByteArray> {
        if (testIfMainThread) { checkMainThread(url) }

        val fullUrl = buildFullUrl(url, null)
        var token: String? = null

        // Authenticate
        authLogin?.let {
            val authResponse = it.getToken(serviceInfo.serviceUrl)
            authResponse?.let {
                if (!it.error) {
                    token = it.response
                } else {
                    logResponse(it.errorCode, it.errorMessage)
                    return it as RestResponse<ByteArray>
                }
            }
        }

        val headers = buildRequestHeaders("multipart/form-data;", token)

        logRequest(fullUrl, RequestMethod.MULTIPART, file.name, headers)

        // We will wait here for the multipart to finish uploading:
        // Return a async.(Kinda,this is a bridge, really it wraps callbacks in kotlin coroutines)
        return suspendCoroutine { continuation ->
            val uploadMultipart = UploadMultipart<ByteArray>(
                file, mimeType, fullUrl, headers,
                { response ->
                    //resumes the waiting function with the upload result
                    continuation.resume(RestResponse(response.data, false, response.statusCode, null))
                },
                { error ->
                    if (error != null) {
                        // With a network response, its HTTP status is logged and returned. Without
                        // one, or with a null error, the result is -1 with a fixed message.
                        if (error.networkResponse != null) {
                            logResponse(
                                error.networkResponse.statusCode,
                                error.localizedMessage
                                    ?: "getting error" + error.networkResponse.statusCode
                            )
                            continuation.resume(
                                RestResponse(
                                    null,
                                    true,
                                    error.networkResponse.statusCode,
                                    error.message
                                )
                            )
                        } else {
                            logResponse(-1, "Unknown Volley Error")
                            continuation.resume(
                                RestResponse(
                                    null,
                                    true,
                                    -1,
                                    "Unknown Volley Error"
                                )
                            )
                        }
                    } else {
                        logResponse(-1, "Unknown Volley Error")
                        continuation.resume(
                            RestResponse(
                                null,
                                true,
                                -1,
                                "Unknown Volley Error"
                            )
                        )
                    }
                }
            )

            uploadMultipart.updateContentType()
            enqueueRequest(uploadMultipart)
        }
    }

    companion object {
        const val CONTENT_TYPE_JSON = "application/json"
        const val CONTENT_TYPE_OCTET_STREAM = "application/octet-stream"
        const val CONTENT_TYPE_TEXT_PLAIN = "text/plain"

        /**
         * Milliseconds; the initial timeout given to every request's retry policy.
         */
        private const val TIMEOUT = 60000

        /**
         * Shared by every RestService instance in the process. It is pre-incremented, so the first
         * counter tag is "1".
         */
        private var requestCount: Int = 0

        /**
         * Log tag for request lines, and the tag that cancelAll cancels.
         */
        private val TAG: String = RestService::class.java.simpleName
    }
}
