/*
 * Registers, signs in, restores and signs out a user, and exposes the results through
 * StateObserver fields that the UI watches. Registration first creates the user through a
 * basic-auth Central Auth service, then on Apartments, and then signs in with the returned code.
 * Logins go through AuthenticationService, and each successful login saves the serialized auth
 * state to SharedPreferencesCache so loadSavedAuthTokens can restore it later. The companion flags
 * mfaVerified and olLoggedIn are shared by every instance and are derived from the scopes of the
 * saved auth state.
 */
package com.pellatia.repository.authentication

import android.content.Context
import net.openid.appauth.AuthState
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.R
import com.pellatia.repository.Repository
import com.pellatia.repository.StateObserver
import com.pellatia.repository.authentication.models.RegisterAuthUserRequest
import com.pellatia.repository.authentication.models.RegisterRequest
import com.pellatia.repository.authentication.models.RegisterUserAuthResponse
import com.pellatia.repository.authentication.models.UserContext
import com.pellatia.repository.authentication.models.UserCreateRequest
import com.pellatia.repository.authentication.models.UserInfoResponse
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.repository.network.RestService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds context so it can resolve URL strings and build REST services from background tasks
 * launched with launchViewModelTaskIO.
 */
class AuthenticationViewModel constructor(var context: Context): BaseViewModel() {

    private val loggedIn = StateObserver(false)
    /**
     * The first value means a logout finished, and the second means the remote logout succeeded.
     * It starts as (false, false).
     */
    private val loggedOut = StateObserver(Pair(false, false))
    /**
     * Starts with no value. Each user context fetch posts one RegisterUserChangeResponse: success
     * true with code 0, or false with the HTTP status and error text.
     */
    private val userContextResponse = StateObserver<RegisterUserChangeResponse>(null)
    private val userRegistered = StateObserver(false)

    /**
     * Set only from a Central Auth register response in either email sign-up flow. Reading it
     * before one of those responses arrives throws UninitializedPropertyAccessException, and
     * createUserOnApartments relies on it.
     */
    lateinit var registerUserAuthResponse: RegisterUserAuthResponse

    companion object {
        const val PDS_TOKEN_KEY = "PDS_AUTH_TOKEN_KEY"
        const val OL_TOKEN_KEY = "OL_AUTH_TOKEN_KEY"
        const val ECOM_TOKEN_KEY = "ECOM_AUTH_TOKEN_KEY"

        private val TAG: String = AuthenticationViewModel::class.java.simpleName

        /**
         * Companion state, so it is shared across all instances. It becomes true when the auth
         * state's scopes contain both apts_leasing and apts_ecom.
         */
        var mfaVerified = false
        var olLoggedIn = false
            set(value) {
                if (value) {
                    mfaVerified = true
                }
                field = value
            }
    }

    /**
     * Marks the user's registration as finished
     */
    fun setRegisterFinished() {
        userRegistered.postValue(true)
    }

    /**
     * Observe registration status of the user
     * @return An instance of StateObserver wrapping a Boolean variable
     */
    fun observeRegisterUser(): StateObserver<Boolean> {
        return userRegistered
    }

    /**
     * Builds a new service on each call, without network cache, on the Central Auth URL prefix.
     * Its BasicAuthLogin carries the completion and cancel intents for the PDS_AUTHENTICATED
     * service type, so the auth screen knows where to return.
     */
    private fun createBasicAuthRestService(context: Context): RestService {
        val postCompletionIntent =
            AuthActivity.getPostCompleteIntent(
                context = context,
                serviceType = Repository.ServiceType.PDS_AUTHENTICATED
            )

        val postCancelIntent =
            AuthActivity.getPostCancelIntent(
                context = context,
                serviceType = Repository.ServiceType.PDS_AUTHENTICATED
            )

        val basicAuthLogin = BasicAuthLogin(
            context,
            OIDClientMetaData(
                clientId = "YOUR_CLIENT_ID",
                clientSecret = "YOUR_CLIENT_SECRET",
                scopes = mutableListOf(),
                acrValues = mutableListOf(),
                discoveryDocumentUrl = "",
                authDomain = "",
                audience = "",
                postCompleteIntent = postCompletionIntent,
                postCancelIntent = postCancelIntent
            )
        )

        return Repository.createService(
            withNetworkCache = false,
            context = context,
            servicePrefixArrayID = R.array.central_auth_prefix_array,
            authLogin = basicAuthLogin
        )
    }

    /**
     * Creates a user on Central Auth and on Apartments, then signs the user in
     * @param request An instance of RegisterAuthUserRequest with the user's registration data
     * @param callback To notify the listener about success/failure of the request
     */
    fun createEmailUserAndSignInToAuth(request: RegisterAuthUserRequest, callback: AuthLogin.AuthLoginCallback?) {
        // The network call runs on the IO task, and the result is handled on Dispatchers.Main so
        // that callbacks and the signUp call happen on the main thread.
        launchViewModelTaskIO {
            val response = createUserOnCentralAuth(request)

            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> {
                        registerUserAuthResponse = response.response as RegisterUserAuthResponse
                        // error -> null code -> login page
                        if (registerUserAuthResponse.error != null) {
                            handleError(-1, registerUserAuthResponse.error, callback)
                        } else if ((registerUserAuthResponse.code == null) || (registerUserAuthResponse.subject == null)) {
                            // If otac is null, just open login page
                            login(null, callback)
                        } else {
                            // This shadows the outer response. It is safe to call here because the
                            // branch above has already checked that code and subject are non-null,
                            // which createUserOnApartments asserts with !!.
                            val response = createUserOnApartments(request)

                            if (response is ApiResponse.Success) {
                                LoggingUtility.d("AUTH-DBG", "response = ${response.response}")

                                AuthenticationService.signUp(registerUserAuthResponse.code, object : AuthLogin.AuthLoginCallback {
                                    override fun onSuccess() {
                                        callback?.onSuccess()
                                    }
                                    override fun onError(statusCode: Int, errorMessage: String) {
                                        handleError(statusCode, errorMessage, callback)
                                    }
                                })
                            } else if (response is ApiResponse.Error) {
                                handleError(response.statusCode, response.error?.message, callback)
                            }
                        }
                    }
                    is ApiResponse.Error -> {
                        handleError(response.statusCode, response.error?.message, callback)
                    }
                }
            }
        }
    }

    /**
     * Passes the status and message through only when both error and callback are present. A null
     * error becomes status -1 with a fixed message. A null callback means nothing is reported.
     */
    fun handleError(statusCode: Int, error: String?, callback: AuthLogin.AuthLoginCallback?) {
        if ((error != null) && (callback != null)) {
            callback.onError(statusCode, error)
        } else {
            callback?.onError(-1, "Error: creating user on apartments")
        }
    }

    /**
     * Registers through Central Auth like createEmailUserAndSignInToAuth, but does not create the
     * Apartments user. It goes straight to login and passes the returned code as a login
     * parameter.
     */
    fun createEmailUserAndSignInToAuthWithOTP(request: RegisterAuthUserRequest, callback: AuthLogin.AuthLoginCallback?) {
        launchViewModelTaskIO {
            val response = Repository.request(
                restService = createBasicAuthRestService(context),
                requestUrlPath = context.getString(R.string.url_ca_register),
                requestBody = request,
                responseType = RegisterUserAuthResponse::class.java
            )

            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> {
                        registerUserAuthResponse = response.response as RegisterUserAuthResponse
                        if (registerUserAuthResponse.error == null) {
                            // error == null => login
                            login(registerUserAuthResponse.code?.let { mapOf("acr_values" to "otac:" + it) }, callback)
                        } else {
                            handleError(-1, registerUserAuthResponse.error, callback)
                        }
                    }
                    is ApiResponse.Error -> {
                        handleError(response.statusCode, response.error?.message, callback)
                    }
                }
            }
        }
    }

    /**
     * Returns whether getUserContext should stop. It returns false only on the first attempt when
     * the status is 404, which tells the caller to create the user and fetch again. Every other
     * outcome posts to userContextResponse and returns true.
     */
    private fun getUserContextFinished(response: ApiResponse, firstTime: Boolean): Boolean {
        val finished = when (response) {
            is ApiResponse.Success -> {
                val userCtx = response.response as UserContext
                UserSession.setUserContext(userCtx)
                LoggingUtility.d("TAG", "AUTH-DBG: userContext = $userCtx")
                userContextResponse.postValue(RegisterUserChangeResponse(true, 0, ""))
                true
            }
            is ApiResponse.Error -> {
                // A 404 on the second attempt (firstTime = false) takes the else branch, so the
                // failure is posted instead of triggering another retry.
                if (firstTime && (response.statusCode == 404)) {
                    LoggingUtility.d("TAG", "AUTH-DBG: getUserContextFinished response.statusCode is 404")
                    false
                } else {
                    LoggingUtility.d("TAG", "AUTH-DBG: getUserContextFinished response.statusCode == ${response.statusCode}")
                    userContextResponse.postValue(RegisterUserChangeResponse(false, response.statusCode, response.error?.message.toString()))
                    true
                }
            }
        }

        LoggingUtility.d("TAG", "AUTH-DBG: getUserContextFinished(firstTime = $firstTime) -> $finished")

        return finished
    }

    /**
     * Get user context
     */
    fun getUserContext() {
        // Makes at most two context fetches. Example: the first fetch returns 404, so the user is
        // created from the Central Auth user info, and the second fetch posts its result whatever
        // the status.
        launchViewModelTaskIO {
            var response = Repository.request(
                requestType = Repository.ServiceType.PDS_AUTHENTICATED,
                requestUrlPath = context.getString(R.string.url_user_context_get),
                requestBody = null,
                responseType = UserContext::class.java
            )

            val finished = getUserContextFinished(response, true)
            if (finished) return@launchViewModelTaskIO

            response = createUserIfNotFound()
            // If user creation fails, its error is posted here, because getUserContextFinished is
            // not reached on this path.
            if (response is ApiResponse.Error) {
                userContextResponse.postValue(RegisterUserChangeResponse(false, response.statusCode, response.error?.message.toString()))
                return@launchViewModelTaskIO
            }

            response = Repository.request(
                requestType = Repository.ServiceType.PDS_AUTHENTICATED,
                requestUrlPath = context.getString(R.string.url_user_context_get),
                requestBody = null,
                responseType = UserContext::class.java
            )
            getUserContextFinished(response, false)
        }
    }

    /**
     * Creates the user on Apartments from the Central Auth user info
     */
    private suspend fun createUserIfNotFound(): ApiResponse {
        // Uses the Central Auth prefix with the already signed-in PDS login, so the user-info
        // request carries the current session rather than basic auth.
        val service = Repository.createService(
            withNetworkCache = false,
            context = context,
            servicePrefixArrayID = R.array.central_auth_prefix_array,
            authLogin = AuthenticationService.PDSAuthenticatedService.authLogin
        )

        val response = Repository.request(
            restService = service,
            requestUrlPath = context.getString(R.string.url_ca_user_info),
            requestBody = null,
            responseType = UserInfoResponse::class.java
        )

        // An error is rewrapped with the same status and error. The cast on the next line relies
        // on this early return.
        when (response) {
            is ApiResponse.Success -> {}
            is ApiResponse.Error -> {
                return ApiResponse.Error(response.statusCode, response.error)
            }
        }

        val userInfo = (response as ApiResponse.Success).response as UserInfoResponse

        // sub and email are required and return status -1 when missing. Missing given or family
        // names default to "New" and "User".
        if (userInfo.sub == null) {
            return ApiResponse.Error(-1, Exception("User Info sub is null"))
        } else if (userInfo.email == null) {
            return ApiResponse.Error(-1, Exception("User Info email is null"))
        } else {
            val request = UserCreateRequest(
                userInfo.givenName ?: "New",
                userInfo.familyName ?: "User",
                userInfo.email!!,
                userInfo.sub
            )
            return Repository.request(
                requestType = Repository.ServiceType.PDS_AUTHENTICATED,
                requestUrlPath = context.getString(R.string.url_create_user),
                requestBody = request,
                responseType = RegisterUserChangeResponse::class.java
            )
        }
    }

    /**
     * Combines the form fields with the subject and code from the Central Auth register response.
     * The code is also passed as authCode on the request.
     */
    private suspend fun createUserOnApartments(request: RegisterAuthUserRequest): ApiResponse {
        val registerRequest = RegisterRequest(
            request.givenName,
            request.familyName,
            request.email,
            registerUserAuthResponse.subject!!,
            registerUserAuthResponse.code!!
        )

        return Repository.request(
            requestType = Repository.ServiceType.PDS_AUTHENTICATED,
            requestUrlPath = context.getString(R.string.url_create_user),
            requestBody = registerRequest,
            responseType = RegisterUserChangeResponse::class.java,
            authCode = registerRequest.authCode
        )
    }

    private suspend fun createUserOnCentralAuth(request: RegisterAuthUserRequest): ApiResponse {
        return Repository.request(
            restService = createBasicAuthRestService(context),
            requestUrlPath = context.getString(R.string.url_ca_register),
            requestBody = request,
            responseType = RegisterUserAuthResponse::class.java
        )
    }

    /**
     * Local sign-out only. The three token keys are overwritten with empty strings, which
     * loadSavedAuthTokens treats as having no saved session. The message tracker entry is deleted,
     * the OL scope is removed, and both companion flags and loggedIn are reset.
     */
    fun clearTokensAndResetFlags() {
        SharedPreferencesCache.write(PDS_TOKEN_KEY, "")
        SharedPreferencesCache.write(OL_TOKEN_KEY, "")
        SharedPreferencesCache.write(ECOM_TOKEN_KEY, "")
        SharedPreferencesCache.delete("Key_My_Account_Message_Tracker")

        Repository.removeOlScope()
        mfaVerified = false
        olLoggedIn = false
        loggedIn.value = false
    }

    /**
     * Observe the user's login status
     * @return An instance of StateObserver wrapping a Boolean variable with user login status
     */
    fun observeLogin(): StateObserver<Boolean> {
        return loggedIn
    }

    fun observeLogout(): StateObserver<Pair<Boolean, Boolean>> {
        return loggedOut
    }

    /**
     * Default params of null means a plain login. The sign-up flows pass acr_values through
     * params.
     */
    fun login(params: Map<String, String>? = null, callback: AuthLogin.AuthLoginCallback?) {
        LoggingUtility.d(TAG, "scope = ${Repository.authLogin.options.scopes}")

        AuthenticationService.loginPDS(params, object: AuthLogin.AuthLoginCallback {

            override fun onSuccess() {
                // A failed save is only logged. The caller still gets onSuccess, so the session
                // works now but may not be restorable on the next start.
                if (!saveAuthTokens()) {
                    LoggingUtility.e("SHARED_PREFS", "Failed in Saving Refresh Token")
                }
                callback?.onSuccess()
            }

            override fun onError(statusCode: Int, errorMessage: String) {
                callback?.onError(statusCode, errorMessage)
            }
        })
    }

    fun logout(callback: AuthLogin.AuthLoginCallback) {
        // Local tokens are cleared before the remote logout, so the device ends up signed out even
        // if the remote call fails.
        clearTokensAndResetFlags()

        AuthenticationService.logoutPDS(object: AuthLogin.AuthLoginCallback {

            override fun onSuccess() {
                loggedOut.postValue(Pair(true, true))
                callback.onSuccess()
            }

            override fun onError(statusCode: Int, errorMessage: String) {
                loggedOut.postValue(Pair(true, false))
                // The remote status and message are replaced by -1 and a fixed message. loggedOut
                // records the failure as (true, false).
                callback.onError(-1,"Logout Failed")
            }

        })
    }

    /**
     * Sets the value directly through setLoggedInState and then posts true as well, so observers
     * are notified through postValue.
     */
    fun setLoggedIn() {
        setLoggedInState()
        loggedIn.postValue(true)
    }

    fun setLoggedInState() {
        loggedIn.value = true
        // olLoggedIn follows mfaVerified here, so a login restored with both scopes also marks the
        // OL login.
        if (mfaVerified) {
            olLoggedIn = true
        }
    }

    /**
     * Load the existing saved auth state from shared pref.
     * @return true if a valid auth state was loaded, else false
     */
    fun loadSavedAuthTokens(): Boolean {
        // Restoring succeeds only when a non-empty token is stored and AuthenticationService
        // accepts it. Otherwise the method returns false without touching mfaVerified.
        val PDSTokenString =
            SharedPreferencesCache.read(PDS_TOKEN_KEY) ?: ""

        LoggingUtility.d(TAG, "AUTH-DBG: loadSavedAuthTokens (PDSTokenString length = ${PDSTokenString.length})")

        if (PDSTokenString.isEmpty()) return false

        if (!AuthenticationService.loadPDSAuth(PDSTokenString)) {
            LoggingUtility.d(TAG, "AUTH-DBG: loadSavedAuthTokens (loadPDSAuth FAILED)")
            return false
        }
        // mfaVerified is cleared first, so it reflects only the restored scopes. addOlScope runs
        // whenever the state deserializes, whether or not both scopes are present.
        mfaVerified = false
        AuthState.jsonDeserialize(PDSTokenString)?.let {
            if (it.scopeSet?.containsAll(listOf("apts_leasing", "apts_ecom")) == true) {
                mfaVerified = true
            }
            Repository.addOlScope()
        }

        LoggingUtility.d(TAG, "scope = ${Repository.authLogin.options.scopes}")

        LoggingUtility.d(TAG, "AUTH-DBG: loadSavedAuthTokens (loadPDSAuth SUCCESS)")

        return true
    }

    /**
     * Save the current auth state in shared pref.
     */
    fun saveAuthTokens(): Boolean {
        // Takes the current serialized auth state from AuthenticationService. An empty state is
        // not saved and returns false.
        val PDSTokenString = AuthenticationService.pdsAuthState
        LoggingUtility.d(TAG, "saveAuthTokens: PDSTokenString length = ${PDSTokenString.length}")
        if (PDSTokenString.isEmpty()) {
            LoggingUtility.d("SHARED_PREFS", "Saved Tokens Null Or Empty")
            return false
        }
        return try {
            // This runs inside the try, so a deserialization failure returns false before the
            // write, and the earlier token and mfaVerified value stay as they were.
            AuthState.jsonDeserialize(PDSTokenString)?.let {
                // Example: scopes containing apts_leasing and apts_ecom give true. A missing scope
                // set, or one missing either scope, gives false.
                mfaVerified = it.scopeSet?.containsAll(listOf("apts_leasing", "apts_ecom")) ?: false
            }
            SharedPreferencesCache.write(
                PDS_TOKEN_KEY, PDSTokenString
            )
            LoggingUtility.d("SHARED_PREFS", "Saved Tokens Success")
            true
        } catch (e: Exception) {
            LoggingUtility.d("SHARED_PREFS", "Saved Tokens failed: ${e.stackTrace}")
            false
        }
    }

    fun signUpSocialNetwork(
        socialNetworkAuthType: SocialNetworkAuthType?,
        callback: AuthLogin.AuthLoginCallback
    ) {
        // A null type gives null parameters, which means an ordinary login. Otherwise the type's
        // acr value is sent as acr_values.
        val acrParams = socialNetworkAuthType?.let {
            mapOf("acr_values" to it.acr)
        }
        launchViewModelTaskIO {
            login(acrParams, object : AuthLogin.AuthLoginCallback {
                override fun onSuccess() {
                    // The result is moved to the main task before the caller is notified. Errors
                    // go through handleError, which passes the non-null message and status
                    // unchanged.
                    launchViewModelTaskMain {
                        callback.onSuccess()
                    }
                }

                override fun onError(statusCode: Int, errorMessage: String) {
                    launchViewModelTaskMain {
                        handleError(statusCode, errorMessage, callback)
                    }
                }
            })
        }
    }

    /**
     * loggedIn is created with false and is only ever set to true or false in the code above.
     */
    fun isLoggedIn(): Boolean = loggedIn.value!!
    fun observeUserContext(): StateObserver<RegisterUserChangeResponse> { return userContextResponse }
    fun isMFAVerified() = mfaVerified
    fun isOlLoggedIn() = olLoggedIn

    fun cleanup() {
        AuthenticationService.cleanup()
    }
}
