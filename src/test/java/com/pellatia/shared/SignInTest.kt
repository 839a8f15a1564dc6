package com.pellatia.shared

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.Signature
import android.net.Uri
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthActivity
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.shared.auth.SignInFragment
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * J14 sign-in through the app's own code: the sign-in dialog starts AppAuth, the test plays the browser against the
 * stand-in identity server (it follows the authorize URL with the user's credentials and delivers the redirect to
 * the app), then the app exchanges the code, loads the user context and reports the user signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start(StubServer.DEFAULT_PORT)
        FirebaseApp.initializeApp(app)
        installBrowser()
        SharedPreferencesCache.init(app)
        Repository.init(app)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun signInWithTheIdentityServerLoadsTheUserContext() {
        val result = mutableListOf<Boolean>()
        val host = signInDialog(result)

        val browserPage = startBrowserStep()
        val redirect = playBrowser(browserPage, "dana.reyes", "Renter#2024")
        assertTrue(redirect, redirect.startsWith("com.pellatia.mobile.android:/oidc/complete-signin?code="))
        deliverRedirect(redirect)

        waitFor { result.isNotEmpty() }
        assertEquals(listOf(true), result)
        assertTrue(Repository.isLoggedIn())
        assertTrue(AuthenticationService.getViewModel().saveAuthTokens())
        host.pause().stop().destroy()
    }

    @Test
    fun wrongPasswordKeepsTheBrowserOnTheSignInPage() {
        signInDialog(mutableListOf())
        val page = startBrowserStep()
        val conn = open(page + "&username=dana.reyes&password=" + URLEncoder.encode("wrong", "UTF-8"))
        assertEquals(401, conn.responseCode)
        assertTrue(conn.errorStream.bufferedReader().readText().contains("Unknown user name or wrong password."))
        assertTrue(!Repository.isLoggedIn())
    }

    // -- the app's side -----------------------------------------------------------------------------------

    private lateinit var management: ActivityController<AuthorizationManagementActivity>

    private fun signInDialog(result: MutableList<Boolean>): ActivityController<AppCompatActivity> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(com.pellatia.shared.R.style.MainTheme)
        host.setup()
        SignInFragment.openSignIn(host.get(), host.get().supportFragmentManager, object : SignInFragment.SignInCallBack {
            override fun onSignIn(success: Boolean) {
                result.add(success)
            }
        })
        ShadowLooper.idleMainLooper()
        val dialog = host.get().supportFragmentManager.findFragmentByTag(SignInFragment.TAG) as SignInFragment
        dialog.requireView().findViewById<Button>(com.pellatia.shared.R.id.btnSignIn).performClick()
        ShadowLooper.idleMainLooper()
        return host
    }

    /** AppAuth's management activity opens the browser on the authorize URL; returns that URL. */
    private fun startBrowserStep(): String {
        val start = nextStarted { it.component?.className == AuthorizationManagementActivity::class.java.name }
        management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
        val browserIntent = shadowOf(management.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browserIntent.action)
        management.pause().stop()
        return browserIntent.data.toString()
    }

    /** The browser: the user signs in on the identity server's page, which redirects to the app's scheme. */
    private fun playBrowser(authorizeUrl: String, user: String, password: String): String {
        val conn = open(authorizeUrl + "&username=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
        assertEquals(302, conn.responseCode)
        return conn.getHeaderField("Location")
    }

    /** Android hands the redirect to AppAuth's receiver, which returns it to the management activity. */
    private fun deliverRedirect(redirect: String) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(redirect))
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, view).create().get()
        val response = shadowOf(receiver).nextStartedActivity
        management.newIntent(response).start().resume()
        val complete = nextStarted { it.component?.className == AuthActivity::class.java.name }
        Robolectric.buildActivity(AuthActivity::class.java, complete).setup()
    }

    // -- helpers ------------------------------------------------------------------------------------------

    private fun nextStarted(match: (Intent) -> Boolean): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val started = shadowOf(app).nextStartedActivity
            if (started != null && match(started)) return started
            if (started == null) Thread.sleep(20)
        }
        throw AssertionError("no matching activity started")
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun open(url: String) = (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }

    /** A browser on the device, as AppAuth and BrowserUtils look for one (handles http and https views). */
    private fun installBrowser() {
        val pkg = "com.example.browser"
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main"))
        @Suppress("DEPRECATION")
        pm.getInternalMutablePackageInfo(pkg).signatures = arrayOf(Signature("0123456789abcdef"))
        pm.addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"), IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}
