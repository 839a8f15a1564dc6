package com.pellatia.repository.authentication

import android.app.Application
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The token rules every signed-in call rests on (sign-up and the jobs behind sign-in): a live access token goes out
 * as "Bearer …"; one that expires within the ten-second margin must be refreshed first, and when that is not
 * possible no token goes out; a signed-out session hands out none. An error answer of the identity server
 * ends the sign-in as failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthLoginTest {

    private val app = RuntimeEnvironment.getApplication().also { FirebaseApp.initializeApp(it) }
    private val authUrl = "http://localhost:9/"

    private val login = AuthLogin(app, OIDClientMetaData("client", "secret", emptyList(), emptyList(), authUrl,
        "app://oidc/complete-signin", "app://oidc/complete-signout", mutableSetOf("openid"), Intent(), Intent()))

    private fun signIn(expiresInMillis: Long) {
        val config = AuthorizationServiceConfiguration(Uri.parse(authUrl + "connect/authorize"), Uri.parse(authUrl + "connect/token"))
        val request = TokenRequest.Builder(config, "client")
            .setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
            .setAuthorizationCode("code")
            .setRedirectUri(Uri.parse("app://oidc/complete-signin"))
            .build()
        val response = TokenResponse.Builder(request)
            .setTokenType("Bearer")
            .setAccessToken("access-1")
            .setAccessTokenExpirationTime(System.currentTimeMillis() + expiresInMillis)
            .build()
        assertTrue(login.setAuthStateFromString(AuthState().apply { update(response, null) }.jsonSerializeString()))
    }

    @Test
    fun liveAccessTokenGoesOutAsBearer() {
        signIn(expiresInMillis = 3_600_000)
        val token = runBlocking { login.getToken("http://localhost:9/pds/") }!!
        assertFalse(token.error)
        assertEquals("Bearer access-1", token.response)
    }

    @Test
    fun tokenExpiringWithinTheMarginIsNotHandedOut() {
        // Five seconds left, no refresh token to renew it with.
        signIn(expiresInMillis = 5_000)
        val token = runBlocking { login.getToken("http://localhost:9/pds/") }!!
        assertTrue(token.error)
        assertEquals(9001, token.errorCode)
        assertNull(token.response)
    }

    @Test
    fun signedOutSessionHandsOutNoToken() {
        assertNull(runBlocking { login.getToken("http://localhost:9/pds/") }!!.response)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun errorAnswerOfTheIdentityServerEndsSignInAsFailed() {
        val denied = AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.toIntent()
        val result = CoroutineScope(Dispatchers.Unconfined).async { login.setToken(denied) }
        assertTrue("sign-in must finish, not wait forever", result.isCompleted)
        assertFalse(result.getCompleted())
    }
}
