/*
 * Manages an OpenID Connect session on top of OIDClient. login, signUp and logout start browser
 * flows and keep the caller's callback, which the on* methods later call. setToken or
 * setAuthStateFromString then installs an AuthState along with one exchange-token slot per entry
 * in options.baseUrls. getToken lets one caller in at a time, refreshes the access token when it
 * is near expiry, fetches any missing exchange token for a known base URL, and returns a Bearer
 * header value. The shared token field feeds every query method, and logout sets it to null.
 */
package com.pellatia.repository.authentication

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.openid.appauth.AuthState
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.repository.includes.ServiceInfo
import com.pellatia.repository.network.RestService
import com.auth0.android.jwt.JWT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore

open class AuthLogin(private val context: Context, val options: OIDClientMetaData) {
	
	private val oidClient = OIDClient(context, options)
	private var loginCallback: AuthLoginCallback? = null
	private var logoutCallback: AuthLoginCallback? = null
	private var exchangeTokenService: RestService? = null
	var serviceInfo = ServiceInfo(options.authUrl, Repository.httpXSource, Repository.userAgent)
	/**
	 * A single permit makes getToken callers run one after another, so a waiting caller sees the
	 * state the previous refresh left behind.
	 */
	private var semaphore = Semaphore(1)
	
	private val job = SupervisorJob()
	private val tokenScope = CoroutineScope(job)
	
	/**
	 * exchangeTokens is indexed like options.baseUrls and options.exchangeUrls; a null or empty
	 * slot means no exchange token has been fetched for that base URL.
	 */
	internal var token: OIDAuthToken? = null
	
	val authTokenString: String?
		get() {
			val isLoggedIn = isLoggedIn()
			
			return if (isLoggedIn) {
				return token?.authState?.jsonSerializeString()
			} else {
				LoggingUtility.e(TAG, "AUTH-DBG: getAuthTokenString: we are not logged in and returned null")
				return null
			}
		}
	
	/**
	 * Sends the current access token as a Bearer header to exchangeUrls[urlIndex] and stores the
	 * plain-text reply in the slot with the same index; a null reply, an error reply or any
	 * exception yields false.
	 */
	private suspend fun exchangeToken(urlIndex: Int): Boolean {
		var success = true
		try {
			// The RestService is created on first use and then reused.
			if (exchangeTokenService == null) {
				exchangeTokenService = RestService(serviceInfo, null, null)
			}
			
			val request = RestRequest(0, options.exchangeUrls[urlIndex], null)
			LoggingUtility.d(AUTH_TAG, "exchangeToken: request = $request")
			val reply: RestResponse<String>? = exchangeTokenService?.doPlainText(request, AUTH_BEARER_PREFIX + token?.authState?.accessToken)
			LoggingUtility.d(AUTH_TAG, "exchangeToken: reply = $reply")
			
			if (reply != null && reply.error != true) {
				token?.exchangeTokens?.set(urlIndex, reply.response)
			} else {
				success = false
			}
		} catch (e: Exception) {
			success = false
		} finally {
			// Returning here ends every failure with the current success state
			LoggingUtility.d(AUTH_TAG, "exchangeToken: success = $success")
			return success
		}
	}
	
	/**
	 * Yields a response whose body is "Bearer " plus either the exchange token for baseUrl or the
	 * access token; on a refresh or exchange failure it yields an error response with code 9001.
	 */
	open suspend fun getToken(baseUrl: String): RestResponse<String>? {
		LoggingUtility.d(AUTH_TAG, "getToken: baseUrl = $baseUrl")
		
		semaphore.acquire()
		var tokenResponse: RestResponse<String>? = null
		
		var result = true
		try {
			val reply = tokenScope.async(Dispatchers.IO) {
				
				// Default failure result, so the early return after a failed refresh carries code
				// 9001 and failedToRefresh.
				tokenResponse = RestResponse<String>(null, true, 9001, failedToRefresh)
				
				if (!isTokenExpired()) {
					LoggingUtility.d(AUTH_TAG, "isTokenExpired = false")
				} else {
					LoggingUtility.d(AUTH_TAG, "isTokenExpired = true")
					result = refreshToken()
					if (result) {
						LoggingUtility.d(AUTH_TAG, "refreshToken = success")
						AuthenticationService.getViewModel().saveAuthTokens()
						// Exchange tokens were obtained with the old access token, so after a
						// refresh every slot is reset to null while the list keeps one slot per
						// base URL.
						token?.exchangeTokens?.clear()
						for (i in 0 until options.baseUrls.size) {
							token?.exchangeTokens?.add(null)
						}
					} else {
						LoggingUtility.d(AUTH_TAG, "refreshToken = failed")
					}
				}
				
				if (!result) {
					LoggingUtility.d(AUTH_TAG, "refreshToken = failed - NO ACTION TAKEN")
					return@async tokenResponse
				}
				
				// A baseUrl that is not listed gives -1, which skips the exchange and returns the
				// plain access token.
				val exchangeIndex = options.baseUrls.indexOf(baseUrl)
				if (exchangeIndex != -1) {
					// Only an empty slot triggers a network exchange; a filled slot is reused
					// until the next refresh.
					if (token?.exchangeTokens?.get(exchangeIndex).isNullOrEmpty()) {
						result = exchangeToken(exchangeIndex)
						if (!result) {
							tokenResponse = RestResponse<String>(null, true, 9001, "failed to get valid exchange token")
						}
						LoggingUtility.d(AUTH_TAG, "exchangeToken(exchangeIndex = $exchangeIndex) = $result")
					}
				}
				
				// When the exchange failed, result is false and the exchange-failure response set
				// above is returned unchanged.
				if (result && token?.authState != null) {
					val accessToken = if (exchangeIndex != -1 && !token?.exchangeTokens?.get(exchangeIndex).isNullOrEmpty()) {
						LoggingUtility.d(AUTH_TAG, "exchangeTokens?.get(exchangeIndex) is set")
						token?.exchangeTokens?.get(exchangeIndex)
					} else {
						LoggingUtility.d(AUTH_TAG, "lastTokenResponse?.accessToken present = ${token?.authState?.accessToken != null}")
						token?.authState?.accessToken
					}
					tokenResponse = RestResponse<String>(AUTH_BEARER_PREFIX + accessToken, false, 0, null)
				}
				
				tokenResponse
			}
			LoggingUtility.d(AUTH_TAG, "Before channel receive")
			tokenResponse = reply.await()
			LoggingUtility.d(AUTH_TAG, "After channel receive")
		} catch (e: Exception) {
			LoggingUtility.e(AUTH_TAG, e.stackTrace.toString())
		} finally {
			// Releasing in finally means an exception inside the async block cannot leave the
			// permit held and block later callers.
			semaphore.release()
			LoggingUtility.d(AUTH_TAG, "getToken unlocked for baseUrl = $baseUrl")
			return tokenResponse
		}
	}
	
	private fun isTokenExpired(): Boolean {
		token?.authState?.let {
			// Example: an expiry at 100000 ms less the 10000 buffer gives 90000, so from a current
			// time of 90000 onward the token counts as expired; a missing expiry time gives -1 and
			// also counts as expired.
			val compare = it.accessTokenExpirationTime?.minus(EXPIRATION_BUFFER)?.compareTo(System.currentTimeMillis()) ?: -1
			if (compare <= 0) {
				return true
			}
		}
		
		return false
	}
	
	internal fun dispose() {
		oidClient.dispose()
	}
	
	fun login(params: Map<String, String>?, callback: AuthLoginCallback? = null) {
		// The authorization service is built lazily before the first browser flow.
		if (oidClient.browserDescriptor == null) {
			oidClient.createAuthorizationService()
		}
		loginCallback = callback
		oidClient.login(params)
	}
	
	private suspend fun refreshToken(): Boolean {
		LoggingUtility.d(AUTH_TAG, "options.signOnRedirectUrl = ${options.signOnRedirectUrl}")
		return oidClient.refreshToken(
			token?.authState,
			Uri.parse(options.signOnRedirectUrl)
		)
	}
	
	fun signUp(authorizationCode: String?, callback: AuthLoginCallback? = null) {
		if (oidClient.browserDescriptor == null) {
			oidClient.createAuthorizationService()
		}
		loginCallback = callback
		oidClient.signUp(authorizationCode)
	}
	
	fun cleanup() {
		loginCallback = null
		logoutCallback = null
	}
	
	fun isLoggedIn(): Boolean {
		return token != null && token?.authState != null
	}
	
	fun isMFAVerified(enhanced: Boolean): Boolean {
		// Prefers the ID token stored in AuthState and falls back to the one in the last
		// authorization response.
		val idToken: String? = token?.authState?.idToken ?: token?.authState?.lastAuthorizationResponse?.idToken
		
		if (idToken != null) {
			val jwt = JWT(idToken)
			// MFA counts as verified when the acr claim contains "enhanced"; a missing claim or no
			// ID token gives false.
			return jwt.getClaim(ACR_ID_TOKEN_KEY).asString()?.contains(MFA_ENHANCED_KEY) ?: false
		}
		
		return false
	}
	
	fun isRefreshTimeExpired(): Boolean {
		
		// The refresh token is decoded as a JWT and checked with EXPIRATION_BUFFER as leeway;
		// having no refresh token counts as expired.
		token?.authState?.refreshToken?.let {
			val jwt = JWT(it)
			return jwt.isExpired(EXPIRATION_BUFFER)
		}
		
		return true
	}
	
	fun logout(callback: AuthLoginCallback) {
		if (oidClient.browserDescriptor == null) {
			oidClient.createAuthorizationService()
		}
		
		// The user context is cleared on both logout paths.
		UserSession.clearUserContext()

		// With an ID token, logout goes through the provider and token is cleared only in
		// onLogoutComplete; without one, the session is dropped at once and success is reported.
		if (token?.authState?.idToken != null) {
			logoutCallback = callback
			oidClient.logout(token?.authState?.idToken!!)
		} else {
			token = null
			callback.onSuccess()
		}
	}
	
	fun onAuthComplete() {
		loginCallback?.onSuccess()
	}
	
	fun onAuthFail(statusCode: Int, errorMessage: String) {
		loginCallback?.onError(statusCode, errorMessage)
	}
	
	fun onLogoutComplete() {
		token = null
		logoutCallback?.onSuccess()
	}
	
	internal fun onLogoutFail(statusCode: Int, errorMessage: String) {
		logoutCallback?.onError(statusCode, errorMessage)
	}
	
	/**
	 * Restores a session from serialized AuthState JSON such as authTokenString produces; exchange
	 * tokens are not part of it, so every slot starts empty. A parse failure returns false and
	 * leaves the current token in place.
	 */
	fun setAuthStateFromString(jsonString: String): Boolean {
		try {
			val exchangeTokens = mutableListOf<String?>()
			for (i in 0 until options.baseUrls.size) {
				exchangeTokens.add(null)
			}
			token = OIDAuthToken(AuthState.jsonDeserialize(jsonString), exchangeTokens)
			return true
		} catch (e: Exception) {
			LoggingUtility.e(TAG, "AUTH-DBG: setAuthStateFromString error: ${e.stackTrace}")
		}
		
		return false
	}
	
	suspend internal fun setToken(intent: Intent): Boolean {
		val token = oidClient.handleAuthResponse(intent) as AuthState
		val exchangeTokens = mutableListOf<String?>()
		for (i in 0 until options.baseUrls.size) {
			exchangeTokens.add(null)
		}
		this.token = OIDAuthToken(token, exchangeTokens)
		// The new token is stored even when the response carries an authorization exception; only
		// the return value reports the failure.
		val result = token.authorizationException?.let { false } ?: true
		LoggingUtility.d(AUTH_TAG, "setToken: refreshToken present = ${this.token?.authState?.refreshToken != null}")
		return result
	}
	
	interface AuthLoginCallback {
		fun onSuccess()
		fun onError(statusCode: Int, errorMessage: String)
	}
	
	companion object {
		val TAG: String = AuthLogin::class.java.simpleName
		val AUTH_TAG = "AUTH"
		
		const val AUTH_BEARER_PREFIX = "Bearer "
		const val AUTH_BASIC_PREFIX = "Basic "
		const val ONE_TIME_ACCESS_CODE = "otac:"
		const val ACR_KEY = "acr_values"
		const val MFA_ENHANCED_KEY = "enhanced"
		const val MFA_CONTACT_KEY = "contact"
		const val failedToRefresh = "failed to refresh token"
		
		private const val ACR_ID_TOKEN_KEY ="acr"
		private const val AMR_ID_TOKEN_KEY ="amr"
		private const val MFA_PASSED = "otp"
		
		/**
		 * Milliseconds when isTokenExpired compares it with System.currentTimeMillis.
		 */
		private const val EXPIRATION_BUFFER: Long = 10_000
	}
}
