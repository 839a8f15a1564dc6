package com.pellatia.feature.search

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pellatia.feature.search.SearchTestSupport.searchPlace
import com.pellatia.mobile.android.R
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.repository.authentication.AuthenticationViewModel
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import net.openid.appauth.AuthState
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** The autocomplete from the start, signed in on the Account tab: suggestions, the pick kept as a recent search, a saved search shown and removed. */
@RunWith(RobolectricTestRunner::class)
class AutoCompleteTest {

    @Before fun start() {
        SearchTestSupport.startServer()
        LeasingTestSupport.installBrowser()
    }
    @After fun stop() = SearchTestSupport.stop()

    /** The user's saved searches on the site (the stand-in server's API, with the app's token). */
    private fun savedSearches(body: String? = null): String {
        // Reads the token the app stored at sign-in, so this only works after signInFrom; the !!
        // fails the test if nothing is stored.
        val token = AuthState.jsonDeserialize(SharedPreferencesCache.read(AuthenticationViewModel.PDS_TOKEN_KEY)!!).accessToken
        // With a body the request is a POST; without one, the code below sends a GET with the same
        // bearer token.
        if (body != null) return LeasingTestSupport.post("pds/aptsnet/mobile/user/savedSearches", body, bearer = token)
        val c = URL(LeasingTestSupport.BASE + "pds/aptsnet/mobile/user/savedSearches").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        // HttpURLConnection throws here on an error status, so a rejected token fails the test
        // instead of returning text.
        return c.inputStream.bufferedReader().readText()
    }

    @Test
    fun suggestionsRecentsAndSavedSearches() {
        val screen = SearchTestSupport.openApp()
        val activity = screen.activity as FragmentActivity
        screen.click(activity.getString(R.string.bottom_nav_account))
        // A lambda, so the view is looked up again on each check, because the account screen may
        // not exist yet when the tab is first clicked.
        val signIn = { activity.findViewById<View>(com.pellatia.feature.account.R.id.btnAccountSignIn) }
        screen.await("account home") { signIn()?.isShown == true }
        signIn().performClick()
        // The sign-in has to finish before the next line, which needs the stored token.
        LeasingTestSupport.signInFrom(activity, "dana.reyes", "Renter#2024")
        // A search the user saved earlier on the site.
        savedSearches("""{"name":"Quiet two beds","criteria":{"minBed":2}}""")

        screen.click(activity.getString(R.string.bottom_nav_search))
        // This pick is what should come back as the recent entry "Port Alder, OR".
        screen.searchPlace("Port Alder", "Port Alder, OR")
        screen.click("Enter a location, school or property")
        // Both entries have to show together: the recent pick from the search above and the saved
        // search posted after sign-in.
        screen.await("recent and saved searches") { hasText("Port Alder, OR") && hasText("Quiet two beds") }

        screen.clickInRow("Quiet two beds")
        screen.await("saved search removed") { !hasText("Quiet two beds") }
        // Checks the server, not the screen. Spaces are removed first so the match does not depend
        // on how the JSON is spaced.
        assertTrue(savedSearches().replace(" ", "").contains("\"tc\":0"))
    }
}
