package com.pellatia.onlineleasing

import android.content.Context
import android.net.Uri
import android.os.Looper
import com.pellatia.repository.Repository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.AuthenticationViewModel
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * What the leasing tests share: the app's start-up steps for the leasing part (ApartmentsApp does the
 * same), a signed-in user whose tokens come from the stand-in identity server and are restored the way
 * the app restores saved tokens, and waiting for the main looper while network answers arrive.
 */
/** The apply-online flow driven through its own activity (the from-start path stops before the start page yet). */
object LeasingFlowSupport {
    const val BASE = "http://localhost:${StubServer.DEFAULT_PORT}/"
    private const val CLIENT = "YOUR_CLIENT_ID"
    private const val REDIRECT = "com.pellatia.mobile.android:/oidc/complete-signin"

    @Volatile var workerFailure: Throwable? = null

    fun startApp(context: Context) {
        // the app's logging goes to Crashlytics: Firebase with local options, as in the app
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("local").setApiKey("local").build()
            )
        }
        // a failure on a worker thread is reported to the test instead of ending the test process
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> workerFailure = e; System.err.println("uncaught in ${thread.name}: $e"); e.printStackTrace() }
        SharedPreferencesCache.init(context)
        Repository.init(context)
        ApplicationService.init(context)
    }

    /** Signs the user in with the OL and ECOM scopes (as the leasing flow asks for them) and loads the tokens like a restart does. */
    fun signIn(user: String, password: String) {
        val verifier = "leasing-test-verifier-0123456789abcdefghijklmnopqrstuvwxyz"
        val scope = "openid offline_access profile email apts_user apts_leasing apts_ecom"
        val query = mapOf(
            "client_id" to CLIENT, "redirect_uri" to REDIRECT, "response_type" to "code", "scope" to scope,
            "state" to "s1", "nonce" to "n1", "code_challenge" to verifier, "code_challenge_method" to "plain",
            "username" to user, "password" to password
        ).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val authorize = URL(BASE + "auth/connect/authorize?" + query).openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val location = authorize.getHeaderField("Location") ?: error("no redirect from authorize (${authorize.responseCode})")
        val code = Uri.parse(location).getQueryParameter("code") ?: error("no code in $location")

        val form = mapOf(
            "grant_type" to "authorization_code", "code" to code, "redirect_uri" to REDIRECT,
            "code_verifier" to verifier, "client_id" to CLIENT, "client_secret" to CLIENT
        ).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val token = URL(BASE + "auth/connect/token").openConnection() as HttpURLConnection
        token.requestMethod = "POST"
        token.doOutput = true
        token.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token.outputStream.use { it.write(form.toByteArray()) }
        val json = token.inputStream.bufferedReader().readText()

        val config = AuthorizationServiceConfiguration(
            Uri.parse(BASE + "auth/connect/authorize"), Uri.parse(BASE + "auth/connect/token")
        )
        val request = TokenRequest.Builder(config, CLIENT)
            .setGrantType("authorization_code").setAuthorizationCode(code)
            .setRedirectUri(Uri.parse(REDIRECT)).setCodeVerifier(verifier).build()
        val state = AuthState(config)
        state.update(TokenResponse.Builder(request).fromResponseJson(JSONObject(json)).build(), null)

        SharedPreferencesCache.write(AuthenticationViewModel.PDS_TOKEN_KEY, state.jsonSerializeString())
        val viewModel = AuthenticationService.getViewModel()
        check(viewModel.loadSavedAuthTokens()) { "saved tokens not accepted" }
        viewModel.setLoggedInState()
    }
}

/** Starts an application for the listing through the app's own service (what "Start" on the ready-to-apply page sends). */
fun LeasingFlowSupport.startApplication(listingKey: String): String {
    ApplicationService.olService.acceptTerms(
        com.pellatia.onlineleasing.ecom.models.CreateApplicationRequest(termsAccepted = true, listingKey = listingKey)
    )
    check(LeasingTestSupport.waitUntil { ApplicationService.olService.serviceModel.renterApplication.value != null }) { "no application made" }
    return ApplicationService.olService.serviceModel.renterApplication.value!!.application.applicationKey
}
