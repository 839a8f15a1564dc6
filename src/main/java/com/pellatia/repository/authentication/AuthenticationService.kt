/*
 * Single shared entry point for authentication: init fetches the PDS, OL and ECOM authenticated
 * RestService instances from Repository and builds the AuthenticationViewModel. It must run before
 * any other member, because every lateinit field throws until it is set. Login, sign-up, logout
 * and cleanup go to a service's authLogin and do nothing when that is null. Login-state queries go
 * to the view model.
 */
package com.pellatia.repository.authentication

import android.content.Context
import com.pellatia.repository.Repository
import com.pellatia.repository.network.RestService

object AuthenticationService {
    /**
     * On the JVM the getter is renamed to viewModelInstance so that it does not clash with the
     * explicit getViewModel function.
     */
    @JvmStatic
    @get:JvmName("viewModelInstance")
    lateinit var viewModel : AuthenticationViewModel

    /** The same view model as [viewModel], for callers that ask for it by its getter. */
    @JvmStatic
    fun getViewModel(): AuthenticationViewModel = viewModel
    lateinit var PDSAuthenticatedService: RestService
    lateinit var OLAuthenticatedService: RestService
    lateinit var EcomAuthenticatedService: RestService
    fun init(context: Context) {
        PDSAuthenticatedService = Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED)
        OLAuthenticatedService = Repository.getRestService(Repository.ServiceType.OL_AUTHENTICATED)
        EcomAuthenticatedService = Repository.getRestService(Repository.ServiceType.ECOM_AUTHENTICATED)
        viewModel = AuthenticationViewModel(context)
    }

    /**
     * Returns false when authLogin is null or when the call gives no result.
     */
    fun loadPDSAuth(jsonString: String): Boolean {
        return PDSAuthenticatedService.authLogin?.setAuthStateFromString(jsonString) ?: false
    }

    /**
     * Empty when there is no authLogin or no token string.
     */
    val pdsAuthState: String
        get() = PDSAuthenticatedService.authLogin?.authTokenString ?: ""

    fun loginOL(params: Map<String, String>?, callback: AuthLogin.AuthLoginCallback) {
        OLAuthenticatedService.authLogin?.login(params, callback)
    }

    fun isOlLoggedIn(): Boolean {
        return viewModel.isOlLoggedIn()
    }

    fun loginPDS(params: Map<String, String>?, callback: AuthLogin.AuthLoginCallback) {
        PDSAuthenticatedService.authLogin?.login(params, callback)
    }

    fun loginECOM(params: Map<String, String>?, callback: AuthLogin.AuthLoginCallback) {
        EcomAuthenticatedService.authLogin?.login(params, callback)
    }

    fun signUp(code: String?, callback: AuthLogin.AuthLoginCallback?) {
        PDSAuthenticatedService.authLogin?.signUp(code, callback)
    }

    /**
     * When not logged in, including when authLogin is null, success is reported at once and logout
     * is never called.
     */
    fun logoutPDS(callback: AuthLogin.AuthLoginCallback) {
        if(PDSAuthenticatedService.authLogin?.isLoggedIn() == true) {
            PDSAuthenticatedService.authLogin?.logout(callback)
        } else {
            callback.onSuccess()
        }
    }

    fun isLoggedIn(): Boolean {
        return viewModel.isLoggedIn()
    }

    fun isMFAVerified(): Boolean {
        return viewModel.isMFAVerified()
    }

    fun clearTokensAndResetFlags() {
        viewModel.clearTokensAndResetFlags()
    }

    /**
     * Only the PDS login is cleaned up.
     */
    fun cleanup() {
        PDSAuthenticatedService.authLogin?.cleanup()
    }
}
