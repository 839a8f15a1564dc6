package com.pellatia.shared

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthActivity
import com.pellatia.shared.auth.SignInFragment
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * J13/J14 from the app's start: the Account tab's Sign in button opens the sign-in dialog, which starts AppAuth; the
 * test plays the browser against the stand-in identity server and delivers the redirect; the Account tab then shows
 * the signed-in user, until Sign out.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FromStartSupport.startServer()
        FromStartSupport.installBrowser()
    }

    @After
    fun tearDown() {
        FromStartSupport.stop()
    }

    @Test
    fun signInFromTheAccountTabShowsTheUser() {
        val main = AppFromStart.run() as FragmentActivity
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.bottom_nav_account
        AppFromStart.idle(500)
        main.findViewById<View>(R.id.btnAccountSignIn).performClick()
        AppFromStart.idle(500)
        val dialog = main.supportFragmentManager.findFragmentByTag(SignInFragment.TAG) as SignInFragment
        dialog.requireView().findViewById<Button>(com.pellatia.shared.R.id.btnSignIn).performClick()

        browserStep(main, "&username=dana.reyes&password=" + URLEncoder.encode("Renter#2024", "UTF-8"))

        val email = main.findViewById<TextView>(R.id.tvUserEmail)
        val deadline = System.currentTimeMillis() + 20_000
        while (email.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) AppFromStart.idle(200)
        assertTrue(Repository.isLoggedIn())
        assertEquals("dana.reyes@example.com", email.text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clSignedIn).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.clNotSignedIn).visibility)

        main.findViewById<View>(R.id.btnAccountSignOut).performClick()
        browserStep(main, "")
        AppFromStart.idle(1_000)
        assertFalse(Repository.isLoggedIn())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clNotSignedIn).visibility)
    }

    /** AppAuth opens the browser on the identity server's page; the user goes through it and is redirected to the app. */
    private fun browserStep(main: Activity, form: String) {
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java,
            nextStarted(main, AuthorizationManagementActivity::class.java.name)).setup()
        val page = shadowOf(management.get()).nextStartedActivity.data.toString()
        management.pause().stop()
        val conn = (URL(page + form).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        assertEquals(302, conn.responseCode)
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(conn.getHeaderField("Location")))).create().get()
        management.newIntent(shadowOf(receiver).nextStartedActivity).start().resume()
        Robolectric.buildActivity(AuthActivity::class.java, nextStarted(main, AuthActivity::class.java.name)).setup()
    }

    private fun nextStarted(from: Activity, name: String): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            AppFromStart.idle(100)
            val started = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (started?.component?.className == name) return started
        }
        throw AssertionError("$name not started")
    }

}
