/*
 * Rewrites each outgoing OkHttp request to add a fixed set of app headers, fill in Content-Type
 * and Accept when they are missing, and add Accept-Language and Authorization when they apply.
 * intercept reads the original headers first and then edits a copy, so caller values for
 * Content-Type, Accept, Accept-Language and Authorization are kept, while the static headers
 * always overwrite. Authorization depends on requiresAuth, which inspects the Retrofit Invocation
 * tag, and on authTokenProvider. Accept-Language depends on the locale from localeProvider, which
 * is read on every request.
 */
package com.pellatia.data.network.interceptor

import com.pellatia.data.network.annotation.RequiresAuth
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import java.util.Locale

/**
 * OkHttp interceptor that injects required headers into all requests.
 *
 * Headers injected:
 * - AkamaiHeader
 * - X-Client-IP
 * - X-Source
 * - User-Agent
 * - x-app
 * - Marketing-Brand-ID
 * - Accept-Language (only when Spanish + no existing header)
 * - Authorization (only for requests marked with RequiresAuth + no existing header)
 */
class HeaderInterceptor(
    private val userAgent: String,
    private val httpXSource: String,
    private val authTokenProvider: (() -> String?)? = null,
    private val localeProvider: () -> Locale = { Locale.getDefault() },
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // Preserve incoming headers for logic decisions
        var contentType = originalRequest.header(HEADER_CONTENT_TYPE).orEmpty()
        // A blank or missing Content-Type becomes application/json, and a missing Accept then
        // copies whatever Content-Type resolved to; e.g. a caller's text/plain Content-Type with
        // no Accept yields Accept: text/plain.
        if (contentType.isBlank()) contentType = CONTENT_TYPE_JSON
        var accept = originalRequest.header(HEADER_ACCEPT).orEmpty()
        if (accept.isBlank()) accept = contentType
        // Read from the original request rather than the builder, so the header changes below
        // cannot affect these checks.
        val existingAuthorization = originalRequest.header(HEADER_AUTHORIZATION)
        val existingAcceptLanguage = originalRequest.header(HEADER_ACCEPT_LANGUAGE)

        // Ensure Accept/Content-Type present
        if (originalRequest.header(HEADER_CONTENT_TYPE).isNullOrBlank()) {
            requestBuilder.header(HEADER_CONTENT_TYPE, contentType)
        }
        if (originalRequest.header(HEADER_ACCEPT).isNullOrBlank()) {
            requestBuilder.header(HEADER_ACCEPT, accept)
        }

        // Set custom/static headers
        requestBuilder.header(HEADER_AKAMAI, AKAMAI_HEADER_VALUE)
            .header(HEADER_X_CLIENT_IP, X_CLIENT_IP_VALUE)
            .header(HEADER_X_SOURCE, httpXSource)
            .header(HEADER_USER_AGENT, userAgent)
            .header(HEADER_X_APP, X_APP_VALUE)
            .header(HEADER_MARKETING_BRAND_ID, MARKETING_BRAND_ID_VALUE)

        // Accept-Language for localization (only when Spanish and not already provided by caller)
        if (existingAcceptLanguage.isNullOrBlank() && isSpanishLocale(localeProvider())) {
            // Only the language code is checked, so es-ES, es-MX or plain es all send es-US.
            requestBuilder.header(HEADER_ACCEPT_LANGUAGE, SPANISH_ACCEPT_LANGUAGE)
        }

        // A caller-supplied Authorization passes through unchanged, and the token provider is
        // called only when both checks pass.
        if (existingAuthorization.isNullOrBlank() && requiresAuth(originalRequest)) {
            // A null provider, a null token or a blank token all leave the request without
            // Authorization rather than sending an empty header.
            val token = authTokenProvider?.invoke()?.takeIf { it.isNotBlank() }
            if (token != null) {
                // The token is sent as-is, with no scheme prefix added here.
                requestBuilder.header(HEADER_AUTHORIZATION, token)
            }
        }

        val newRequest = requestBuilder.build()
        // Later interceptors and the network see only the rebuilt request.
        return chain.proceed(newRequest)
    }

    companion object {
        // Header names
        const val HEADER_USER_AGENT = "User-Agent"
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_ACCEPT = "Accept"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
        const val HEADER_MARKETING_BRAND_ID = "Marketing-Brand-ID"
        const val HEADER_X_APP = "x-app"
        const val HEADER_X_CLIENT_IP = "X-Client-IP"
        const val HEADER_X_SOURCE = "X-Source"
        const val HEADER_AKAMAI = "AkamaiHeader"

        // Static values
        const val CONTENT_TYPE_JSON = "application/json"
        /**
         * Sent whenever the device language is Spanish, whatever its region.
         */
        const val SPANISH_ACCEPT_LANGUAGE = "es-US"

        // Private header values
        private const val AKAMAI_HEADER_VALUE = "YOUR_AKAMAI_HEADER_VALUE"
        private const val X_CLIENT_IP_VALUE = "127.0.0.1"
        private const val X_APP_VALUE = "YOUR_X_APP_ID"
        private const val MARKETING_BRAND_ID_VALUE = "1"
        private const val SPANISH_LANGUAGE_CODE = "es"
    }

    // Compares only Locale.language, ignoring case, against es.
    internal fun isSpanishLocale(locale: Locale): Boolean = locale.language.equals(SPANISH_LANGUAGE_CODE, ignoreCase = true)

    internal fun requiresAuth(request: Request): Boolean {
        // A request without a Retrofit Invocation tag never gets a token from this interceptor.
        val tag = request.tag(Invocation::class.java) ?: return false
        val method = tag.method()
        // An annotation on either the method or its declaring class or interface is enough; e.g.
        // an unannotated method inside a type marked RequiresAuth still gets the header.
        return method.isAnnotationPresent(RequiresAuth::class.java) ||
            method.declaringClass.isAnnotationPresent(RequiresAuth::class.java)
    }
}
