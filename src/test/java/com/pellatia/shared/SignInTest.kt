package com.pellatia.shared

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthActivity
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.auth.SignUpFragment
import com.google.android.material.textfield.TextInputLayout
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
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Sign in and sign up from the app's start: the Account tab's Sign in (and Sign up) button opens its dialog, which starts AppAuth;
 * the test plays the browser against the stand-in identity server and delivers the redirect; the Account tab then
 * shows the signed-in user and the account's links, until Sign out. Signed out, it offers help and the feedback survey.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppFromStart.startServer()
        AppFromStart.installBrowser()
    }

    @After
    fun tearDown() {
        UserSession.clearOverrides()
        AppFromStart.stop()
    }

    private fun accountTab(): FragmentActivity {
        val main = AppFromStart.run() as FragmentActivity
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.bottom_nav_account
        AppFromStart.idle(500)
        return main
    }

    private fun shownEmail(main: Activity): String {
        val email = main.findViewById<TextView>(R.id.tvUserEmail)
        val deadline = System.currentTimeMillis() + 20_000
        while (email.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) AppFromStart.idle(200)
        return email.text.toString()
    }

    @Test
    fun signInFromTheAccountTabShowsTheUser() {
        val main = accountTab()
        ShellTestSupport.tapShown(main.window.decorView, "Sign in")
        AppFromStart.idle(500) // the Account tab's sign-in goes to the browser at once, its dialog's buttons hidden

        browserStep(main, "&username=dana.reyes&password=" + URLEncoder.encode("Renter#2024", "UTF-8"))

        assertEquals("dana.reyes@example.com", shownEmail(main))
        assertTrue(Repository.isLoggedIn())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clSignedIn).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.clNotSignedIn).visibility)

        // An account link opens the site's page in the browser; Favorite Properties opens the Saved tab
        ShellTestSupport.tapShown(main.window.decorView, "My residences")
        val page = AppFromStart.settle(main, 2_000)!!.data.toString()
        assertEquals("http://localhost:8089/site/account/residences", page)
        assertEquals(200, (URL(page).openConnection() as HttpURLConnection).responseCode)
        ShellTestSupport.tapShown(main.window.decorView, "Favorite Properties")
        assertTrue(main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).menu.findItem(R.id.bottom_nav_saved).isChecked)
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.bottom_nav_account
        AppFromStart.idle(500)

        ShellTestSupport.tapShown(main.window.decorView, "Sign out")
        browserStep(main, "")
        AppFromStart.idle(1_000)
        assertFalse(Repository.isLoggedIn())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clNotSignedIn).visibility)
    }

    /**
     * Sign up with name and e-mail; an e-mail that already has an account gets the app's message; with a new one the
     * identity server registers the renter and signs them in with a one-time code.
     */
    @Test
    fun signUpFromTheAccountTabSignsTheNewRenterIn() {
        val main = accountTab()
        ShellTestSupport.tapShown(main.window.decorView, "Create account")
        AppFromStart.idle(500)
        val form = (main.supportFragmentManager.findFragmentByTag(SignUpFragment.TAG) as SignUpFragment).requireView()
        form.findViewById<TextInputLayout>(com.pellatia.shared.R.id.txtInputFirstName).editText!!.setText("Lee")
        form.findViewById<TextInputLayout>(com.pellatia.shared.R.id.txtInputLastName).editText!!.setText("Park")
        form.findViewById<TextInputLayout>(com.pellatia.shared.R.id.txtInputEmail).editText!!.setText("dana.reyes@example.com")
        form.findViewById<View>(com.pellatia.shared.R.id.btnSignUp).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) AppFromStart.idle(100)
        assertEquals("User already exists", ShadowToast.getTextOfLatestToast())

        form.findViewById<TextInputLayout>(com.pellatia.shared.R.id.txtInputEmail).editText!!.setText("lee.park@example.com")
        form.findViewById<View>(com.pellatia.shared.R.id.btnSignUp).performClick()

        browserStep(main, "") // the one-time code signs the new renter in
        browserStep(main, "") // the app signs in once more; the browser is still signed in
        assertEquals("lee.park@example.com", shownEmail(main))
        assertTrue(Repository.isLoggedIn())

        main.findViewById<View>(R.id.btnAccountSignOut).performClick()
        browserStep(main, "")
    }

    /** Sign-up closed with its back arrow leaves nothing of it listening for a later sign-in. */
    @Test
    fun signUpClosedWithItsBackArrowStopsListening() {
        val main = accountTab()
        val listening = AuthenticationService.getViewModel().observeUserContext().observers.size
        ShellTestSupport.tapShown(main.window.decorView, "Create account")
        AppFromStart.idle(500)
        val form = (main.supportFragmentManager.findFragmentByTag(SignUpFragment.TAG) as SignUpFragment).requireView()
        form.findViewById<View>(com.pellatia.shared.R.id.ivSignUpBack).performClick()
        AppFromStart.idle(500)
        assertEquals(null, main.supportFragmentManager.findFragmentByTag(SignUpFragment.TAG))
        assertEquals(listening, AuthenticationService.getViewModel().observeUserContext().observers.size)
    }

    /** Signed out: the help center and, with the survey switched on in the remote settings, the feedback survey. */
    @Test
    fun helpAndFeedbackOpenInTheBrowser() {
        val survey = "http://localhost:8089/site/survey"
        // what the remote config would deliver when the survey runs
        UserSession.overrideFlags(mapOf(FeatureFlag.SURVEY_ENABLED to "true", FeatureFlag.SURVEY_URL to survey))
        val main = accountTab()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.groupFeedback).visibility)
        ShellTestSupport.tapShown(main.window.decorView, "Leave feedback")
        assertEquals(survey, AppFromStart.settle(main, 2_000)!!.data.toString())
        ShellTestSupport.tapShown(main.window.decorView, "Help center")
        assertEquals("help-center.example", AppFromStart.settle(main, 2_000)!!.data!!.host)
    }

    /** The browser's cookie for the identity server (its sign-in session). */
    private var browserCookie: String? = null

    /** AppAuth opens the browser on the identity server's page; the user goes through it and is redirected to the app. */
    private fun browserStep(main: Activity, form: String) {
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java,
            nextStarted(main, AuthorizationManagementActivity::class.java.name)).setup()
        val page = shadowOf(management.get()).nextStartedActivity.data.toString()
        management.pause().stop()
        val conn = (URL(page + form).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        browserCookie?.let { conn.setRequestProperty("Cookie", it) }
        assertEquals(302, conn.responseCode)
        conn.getHeaderField("Set-Cookie")?.let { browserCookie = it.substringBefore(';') }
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
