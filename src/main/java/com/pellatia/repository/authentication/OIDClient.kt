/*
 * Runs OpenID Connect authorization-code flows through AppAuth against endpoints built from
 * options.authUrl. A request opens in a Custom Tab, and PendingIntents carry either the completion
 * or the cancellation back to the app. handleAuthResponse then exchanges the returned code for
 * tokens, and refreshToken renews them; both send the client secret in the POST body. The
 * callback-based AppAuth calls are wrapped in suspendCoroutine, so callers suspend until a result
 * arrives. The AuthorizationService is held in a var: after dispose, createAuthorizationService
 * must run before any further request.
 */
package com.pellatia.repository.authentication

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationService.TokenResponseCallback
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.BrowserDescriptor
import com.pellatia.logger.LoggingUtility
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OIDClient (private val context: Context, private var options: OIDClientMetaData) {
    companion object {
        /**
         * Tag for every log line written by this class.
         */
        private const val AUTH_TAG = "AUTH"

        // OIDC Routes
        private const val ca_auth_url: String = "connect/authorize"
        /**
         * Appended directly to authUrl, which therefore needs a trailing slash: a base ending in /
         * gives .../connect/token, while without the slash the segments run together.
         */
        private const val ca_token_url: String = "connect/token"
        private const val ca_logout_url: String = "connect/endsession"

        // Browser Color
        private const val browserColor = 0x367B01

    }

    // OIDC Endpoint URLS
    private val authorizationEndPoint = "${options.authUrl}${ca_auth_url}"
    private val tokenEndPoint = "${options.authUrl}${ca_token_url}"
    private val logoutEndPoint = "${options.authUrl}${ca_logout_url}"

    // Service Configurations
    private var authServiceConfiguration: AuthorizationServiceConfiguration = AuthorizationServiceConfiguration(
        Uri.parse(authorizationEndPoint), // authorization endpoint
        Uri.parse(tokenEndPoint) // token endpoint
    )

    /**
     * The end-session endpoint fills the authorization slot here, so logout can open the
     * end-session page through the same authorization-request path that login uses.
     */
    private var logoutServiceConfiguration: AuthorizationServiceConfiguration = AuthorizationServiceConfiguration(
        Uri.parse(logoutEndPoint), // authorization endpoint
        Uri.parse(tokenEndPoint) // token endpoint
    )

    /**
     * AppAuth's default connection builder opens https only; the identity server on this machine
     * (the stand-in of stubs/server) is reached over plain http on the loopback host.
     */
    private val appAuthConfiguration = AppAuthConfiguration.Builder()
        .setConnectionBuilder { uri ->
            if (uri.scheme == "http" && (uri.host == "localhost" || uri.host == "127.0.0.1")) {
                (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
                    // 15 s connect timeout (15000 ms) and 10 s read timeout (10000 ms); redirects
                    // are not followed automatically.
                    connectTimeout = TimeUnit.SECONDS.toMillis(15).toInt()
                    readTimeout = TimeUnit.SECONDS.toMillis(10).toInt()
                    instanceFollowRedirects = false
                }
            } else {
                // Any other URI, including plain http to a non-loopback host, goes to the default
                // builder.
                DefaultConnectionBuilder.INSTANCE.openConnection(uri)
            }
        }
        .build()

    // Authorization service
    private var authorizationService = AuthorizationService(context, appAuthConfiguration)

    /**
     * Response type code selects the authorization-code flow; AppAuth's builder also generates the
     * PKCE code verifier that refreshToken later reads back from the last authorization response.
     */
    private fun buildAuthorizationRequest(service: AuthorizationServiceConfiguration, redirectUri: Uri, additionalParams: Map<String, String>? = null): AuthorizationRequest {
        return AuthorizationRequest.Builder(
            service,
            options.clientId,
            "code",
            redirectUri
        )
            .setScopes(options.scopes)
            .setAdditionalParameters(additionalParams)
            .build()
    }

    /**
     * FLAG_MUTABLE lets AppAuth attach the authorization response or error to the intent when it
     * fires, and handleAuthResponse reads that later; both intents use the request's hashCode as
     * request code.
     */
    private fun executeAuthorizationRequest(request: AuthorizationRequest) {
        val postAuthorizationIntent = PendingIntent.getActivity(
            context,
            request.hashCode(),
            options.postCompleteIntent,
            PendingIntent.FLAG_MUTABLE
        )


        val cancelAuthorizationIntent = PendingIntent.getActivity(
            context,
            request.hashCode(),
            options.postCancelIntent,
            PendingIntent.FLAG_MUTABLE
        )

        // The toolbar of the Custom Tab uses browserColor.
        val customTabs =
            authorizationService.createCustomTabsIntentBuilder()
                .setToolbarColor(browserColor)
                .build()

        authorizationService.performAuthorizationRequest(request, postAuthorizationIntent, cancelAuthorizationIntent, customTabs)
    }

    /**
     * Replaces the service after dispose, because a disposed AuthorizationService cannot perform
     * further requests.
     */
    fun createAuthorizationService() {
        authorizationService = AuthorizationService(context, appAuthConfiguration)
    }

    /**
     * After this, every request throws until createAuthorizationService is called.
     */
    fun dispose() {
        authorizationService.dispose()
    }

    /**
     * The browser AppAuth picked for the Custom Tab; null when none was found.
     */
    val browserDescriptor : BrowserDescriptor?
        get() = authorizationService.browserDescriptor

    /**
     * Prefix that marks an authorization code inside acr_values.
     */
    private val AUTH_CODE_ACR_VALUE_PREFIX = "otac:"
    /**
     * Starts sign-up through the login flow, passing the authorization code as acr value.
     *
     * @param authorizationCode Code sent with the "otac:" prefix, or an empty value when absent.
     * @param forceMFA Not used.
     */
    internal fun signUp(authorizationCode: String?, forceMFA: Boolean = false) {
        // For example, code 123 gives acr_values otac:123, and a null code gives an empty value.
        val acrValue = if (authorizationCode != null) AUTH_CODE_ACR_VALUE_PREFIX + authorizationCode else ""
        val params: MutableMap<String, String> =
            hashMapOf(
                "acr_values" to acrValue
            )
        // Sign-up is an ordinary login that carries the extra acr_values parameter.
        login(params)
    }

    /**
     * Returns right after the browser is launched; the result arrives later through
     * postCompleteIntent or postCancelIntent, not as a return value.
     */
    internal fun login(additionalParams: Map<String,String>? = null) {
        val request = buildAuthorizationRequest(
            authServiceConfiguration,
            Uri.parse(options.signOnRedirectUrl),
            additionalParams
        )

        executeAuthorizationRequest(request)
    }

    /**
     * signOutRedirectUrl is used both as the request's redirect URI and as the
     * post_logout_redirect_uri parameter; id_token_hint identifies the session to end.
     */
    internal fun logout(idToken: String) {
        val request = buildAuthorizationRequest(
            logoutServiceConfiguration,
            Uri.parse(options.signOutRedirectUrl),
            mapOf("id_token_hint" to idToken, "post_logout_redirect_uri" to options.signOutRedirectUrl)
        )
        executeAuthorizationRequest(request)
    }

    /**
     * Yields true only when the token call completes without an exception and authState holds no
     * authorization exception after the update; every other path yields false.
     */
    internal suspend fun refreshToken(authState: AuthState?, redirectUri: Uri): Boolean {
        return suspendCoroutine {continuation ->
            try {
                // AppAuth throws IllegalStateException here when authState has no refresh token;
                // the catch below turns that into false.
                val tokenRequest = authState?.createTokenRefreshRequest()
                LoggingUtility.d(AUTH_TAG, "refreshToken: request = " + tokenRequest)

                // Rebuild the refresh request with the code verifier from the original login flow.
                val refreshTokenRequest = TokenRequest.Builder(
                    authServiceConfiguration!!,
                    options.clientId
                )
                    .setGrantType(tokenRequest?.grantType!!)
                    .setRefreshToken(tokenRequest.refreshToken)
                    .setScopes(tokenRequest.scopeSet)
                    .setRedirectUri(redirectUri)
                    .setCodeVerifier(authState.lastAuthorizationResponse?.request?.codeVerifier)
                    .build()

                // The rebuilt request adds the redirect URI and the stored code verifier, which
                // the plain refresh request does not carry.
                LoggingUtility.d(AUTH_TAG, "refreshToken: grantType = " + refreshTokenRequest?.grantType)
                LoggingUtility.d(AUTH_TAG, "refreshToken: codeVerifier = " + (authState.lastAuthorizationResponse?.request?.codeVerifier != null))
                // ClientSecretPost sends the secret in the POST body; a disposed
                // authorizationService throws IllegalStateException, which also ends in false.
                authorizationService!!.performTokenRequest(
                    refreshTokenRequest,
                    ClientSecretPost(options.secretKey),
                    object : TokenResponseCallback {
                        override fun onTokenRequestCompleted(
                            tokenResponse: TokenResponse?,
                            ex: AuthorizationException?
                        ) {
                            LoggingUtility.d(
                                AUTH_TAG,
                                "refreshToken: perform token response = $tokenResponse"
                            )
                            // On failure authState is left unchanged.
                            if (ex != null) {
                                LoggingUtility.e(
                                    AUTH_TAG,
                                    "refreshToken: exception = $ex"
                                )
                                continuation.resume(false)
                            } else {
                                LoggingUtility.d(
                                    AUTH_TAG,
                                    "refreshToken success: " + (tokenResponse?.refreshToken != null)
                                )
                                LoggingUtility.d(
                                    AUTH_TAG,
                                    "refreshToken accessToken = : " + (tokenResponse?.accessToken != null)
                                )
                                LoggingUtility.d(
                                    AUTH_TAG,
                                    "refreshToken idToken = : " + (tokenResponse?.idToken != null)
                                )

                                // Merges the new tokens into the caller's own authState object, so
                                // the caller sees the refreshed tokens without any return value.
                                authState.update(tokenResponse, ex)
                                continuation.resume(authState.authorizationException == null)
                            }
                        }
                    })
            } catch (ex: IllegalStateException) {
                LoggingUtility.e(
                    AUTH_TAG,
                    "refreshToken: perform token exception = $ex"
                )
                // The continuation resumes exactly once on each path: here in the catch, otherwise
                // inside the callback.
                continuation.resume(false)
            }
        }
    }

    /**
     * With an authorization response the returned state holds the exchanged tokens or the exchange
     * error; without one (an error answer of the identity server) it holds that error.
     */
    internal suspend fun handleAuthResponse(intent: Intent) : AuthState? {
        // Both the response and the error are read from the intent that AppAuth filled in through
        // the mutable PendingIntent.
        return suspendCoroutine { continuation ->
            val ex = AuthorizationException.fromIntent(intent)
            val authResponse = AuthorizationResponse.fromIntent(intent)

            val authState = AuthState(authResponse, ex)

            // The code exchange runs only when an authorization response is present; otherwise the
            // state built from the error is returned at once.
            authResponse?.let {
                authorizationService.performTokenRequest(
                    authResponse.createTokenExchangeRequest(),
                    ClientSecretPost(options.secretKey),
                    object : TokenResponseCallback {
                        // This ex is the exchange error and shadows the outer one; update stores
                        // either the new tokens or that error in authState.
                        override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
                            authState.update(response, ex)
                            continuation.resume(authState)
                        }
                    })
            } ?: continuation.resume(authState)
        }
    }
}
