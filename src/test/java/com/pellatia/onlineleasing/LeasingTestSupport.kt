package com.pellatia.onlineleasing

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.shared.auth.SignInFragment
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.pellatia.AppFromStart
import com.pellatia.R
import com.pellatia.repository.authentication.AuthActivity
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * What the leasing tests share: a browser on the device and the user's part of the browser step of sign-in
 * (AppAuth opens the identity server's page, the user signs in, the redirect comes back), an application the
 * renter started earlier (through the stand-in server's API), and waiting while network answers arrive.
 */
object LeasingTestSupport {
    const val BASE = "http://localhost:${StubServer.DEFAULT_PORT}/"
    private const val CLIENT = "YOUR_CLIENT_ID"
    private const val REDIRECT = "com.pellatia.mobile.android:/oidc/complete-signin"

    private const val JSON = "application/json"
    private const val FORM = "application/x-www-form-urlencoded"

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /** A browser on the device (AppFromStart's), with no started activity kept back from an earlier test. */
    fun installBrowser() {
        pending.clear()
        AppFromStart.installBrowser()
    }

    /** The app started sign-in ([start]: AppAuth's activity): the user signs in on the page in the browser; the redirect returns to the app. */
    fun signInInBrowser(start: Intent?, user: String, password: String) {
        check(start?.component?.className == AuthorizationManagementActivity::class.java.name) { "no sign-in started: $start" }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
        val page = take(management.get()) { it.data?.scheme == "http" }!!.data.toString()
        management.pause().stop()
        val c = URL(page + "&username=" + enc(user) + "&password=" + enc(password)).openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(c.getHeaderField("Location")))
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, redirect).create().get()
        management.newIntent(take(receiver) { it.component?.className == AuthorizationManagementActivity::class.java.name }!!).start().resume()
        AppFromStart.launch(take(management.get()) { it.component?.className == AuthActivity::class.java.name } ?: error("sign-in not completed"))
    }

    /** Sign-in from a screen's sign-in button: the sign-in dialog, its button, the browser step; again while the app asks (OL scope). */
    fun signInFrom(activity: FragmentActivity, user: String, password: String) {
        val dialog = { activity.supportFragmentManager.findFragmentByTag(SignInFragment.TAG)?.view }
        check(waitUntil { dialog() != null }) { "no sign-in dialog" }
        dialog()!!.findViewById<View>(R.id.btnSignIn).performClick()
        val next = nextStart(activity, user, password, 5_000)
        check(next == null) { "unexpected start $next" }
    }

    /** The next activity [activity] starts, once the user has signed in each time the app asks (it may ask again later for the OL scope). */
    fun nextStart(activity: Activity, user: String, password: String, millis: Long = 20_000): Intent? {
        while (true) {
            val next = take(activity, millis) { true } ?: return null
            when (next.component?.className) {
                AuthorizationManagementActivity::class.java.name -> signInInBrowser(next, user, password)
                AuthActivity::class.java.name -> AppFromStart.launch(next)
                else -> return next
            }
        }
    }

    /** Started activities queue for the whole app, and two sign-ins may overlap: the first [wanted] one; the others wait their turn. */
    private val pending = ArrayDeque<Intent>()

    private fun take(activity: Activity, millis: Long = 20_000, wanted: (Intent) -> Boolean): Intent? {
        pending.firstOrNull(wanted)?.let { pending.remove(it); return it }
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            val next = AppFromStart.settle(activity, deadline - System.currentTimeMillis()) ?: return null
            if (wanted(next)) return next
            pending.add(next)
        }
        return null
    }

    /** The user's access token from the identity server (the site's sign-in). */
    private fun accessToken(user: String, password: String): String {
        val verifier = "leasing-test-verifier-0123456789abcdefghijklmnopqrstuvwxyz"
        val query = mapOf(
            "client_id" to CLIENT, "redirect_uri" to REDIRECT, "response_type" to "code", "scope" to "openid apts_user apts_leasing apts_ecom",
            "state" to "s1", "code_challenge" to verifier, "code_challenge_method" to "plain", "username" to user, "password" to password
        ).entries.joinToString("&") { "${it.key}=${enc(it.value)}" }
        val authorize = URL(BASE + "auth/connect/authorize?" + query).openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val code = Uri.parse(authorize.getHeaderField("Location")).getQueryParameter("code")!!
        val form = mapOf("grant_type" to "authorization_code", "code" to code, "redirect_uri" to REDIRECT, "code_verifier" to verifier,
            "client_id" to CLIENT, "client_secret" to CLIENT).entries.joinToString("&") { "${it.key}=${enc(it.value)}" }
        return JSONObject(post("auth/connect/token", form, FORM)).getString("access_token")
    }

    /** An application the renter started earlier for the listing (on the site, through the stand-in server's API). */
    fun startedApplication(user: String, password: String, listingKey: String): String {
        val app = post("ol/renter/accept-terms", "{\"termsAccepted\":true,\"listingKey\":\"$listingKey\"}", JSON, accessToken(user, password))
        return JSONObject(app).getJSONObject("application").getString("applicationKey")
    }

    /** A guarantor the renter invited to the application started for the listing (as My applications' invite adds one). */
    fun invite(user: String, password: String, listingKey: String, firstName: String, lastName: String, email: String) {
        val token = accessToken(user, password)
        val app = JSONObject(post("ol/renter/applications/get", "{\"listingKey\":\"$listingKey\"}", JSON, token)).getJSONObject("application")
        post("ol/renter/applicant/add", JSONObject().put("applicationKey", app.getString("applicationKey")).put("firstName", firstName)
            .put("lastName", lastName).put("email", email).put("applicantType", 30)
            .put("guarantorForKey", app.getJSONObject("applicant").getString("applicantKey")).toString(), JSON, token)
    }

    /**
     * An application the renter signed and paid for earlier on the site (the test sets the payment stand-in to pay), with
     * the move-in day as the applicants page sends it ("March 05, 2026").
     */
    fun submittedApplication(user: String, password: String, listingKey: String, moveIn: LocalDate? = null) {
        startedApplication(user, password, listingKey)
        val token = accessToken(user, password)
        moveIn?.let {
            val day = it.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US))
            post("ol/renter/applications/update", "{\"application\":{\"listingKey\":\"$listingKey\",\"leaseDetails\":{\"moveInDate\":\"$day\",\"numberOfMonths\":12}}}", JSON, token)
        }
        post("ol/renter/applicant/consentsign", "{\"listingKey\":\"$listingKey\",\"consentSign\":{\"isScreeningAgreementAccepted\":true," +
            "\"isAccuracyStatementAccepted\":true,\"isPermissionGranted\":true,\"signatureImage\":\"data:image/png;base64,AA==\"}}", JSON, token)
        post("control/payments", "{\"mode\":\"pay\"}")
        val card = JSONObject(post("stripe/v1/tokens", "card[number]=4242424242424242", FORM)).getString("id")
        val order = JSONObject(post("ecom/renter/payment/createOrder", "{\"paymentMethodId\":\"$card\",\"listingKey\":\"$listingKey\"}", JSON, token))
        post("ecom/renter/payment/charge", "{\"orderKey\":\"${order.getString("orderKey")}\",\"chargeId\":\"${order.getString("chargeId")}\"}", JSON, token)
    }

    /** From the main screen: the results (the search the map runs when it settles), a result's row, its listing page. */
    fun listingPage(main: MainActivity, pick: (ResultListItem) -> Boolean): Pair<Activity, ResultListItem> {
        val results = { MainActivityViewModel.resultListItems.orEmpty().filter { it.placard != null && pick(it) } }
        if (!waitUntil(10_000) { results().isNotEmpty() }) main.executeSearch()
        check(waitUntil { results().isNotEmpty() }) { "no results; screen: " + texts(main.window.decorView) }
        val item = results().first()
        main.resultItemSelectedWithID(com.pellatia.mobile.android.models.al.ClickThroughPageType.ResultListPlacard, item, 0)
        // The page's frames come as the clock moves (waitUntil, idle(ms)), not at once on each request: its endless
        // loading animation would otherwise keep the looper from ever being idle.
        ShadowChoreographer.setPaused(true)
        val ldp = AppFromStart.launch(AppFromStart.settle(main) ?: error("no listing page"))
        AppFromStart.idle(2_000)
        return ldp to item
    }

    /** Lets the main looper run while the answers of the stand-in server come in, until the condition holds. */
    fun waitUntil(timeoutMs: Long = 20000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
            if (condition()) return true
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
        return condition()
    }

    fun post(path: String, body: String, type: String = "application/json", bearer: String? = null): String {
        val c = URL(BASE + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", type)
        bearer?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        check(c.responseCode in 200..299) { "POST $path answered ${c.responseCode}" }
        return c.inputStream.bufferedReader().readText()
    }
}

/** All texts shown under a view, for checks on what a screen displays. */
fun LeasingTestSupport.texts(view: android.view.View): List<String> = when (view) {
    is android.widget.TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
