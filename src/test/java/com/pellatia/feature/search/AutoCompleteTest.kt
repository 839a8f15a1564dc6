package com.pellatia.feature.search

import com.pellatia.feature.search.SearchTestSupport.searchPlace
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.repository.authentication.AuthenticationViewModel
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import net.openid.appauth.AuthState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** J17 from the start, signed in: suggestions, the pick kept as a recent search, a saved search shown and removed. */
@RunWith(RobolectricTestRunner::class)
class AutoCompleteTest {

    @Before fun start() = SearchTestSupport.startServer()
    @After fun stop() = SearchTestSupport.stop()

    private fun savedSearches(method: String = "GET", body: String? = null): String {
        val token = AuthState.jsonDeserialize(SharedPreferencesCache.read(AuthenticationViewModel.PDS_TOKEN_KEY)!!).accessToken
        val c = URL(LeasingTestSupport.BASE + "pds/aptsnet/mobile/user/savedSearches").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        if (body != null) c.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    @Test
    fun suggestionsRecentsAndSavedSearches() {
        // Signed in on an earlier run (saved tokens, as the app restores them), with one saved search.
        LeasingTestSupport.signIn("dana.reyes", "Renter#2024")
        savedSearches("POST", """{"name":"Quiet two beds","criteria":{"minBed":2}}""")
        val screen = SearchTestSupport.openApp()

        screen.searchPlace("Port Alder", "Port Alder, OR")
        screen.click("Enter a location, school or property")
        screen.await("recent and saved searches") { hasText("Port Alder, OR") && hasText("Quiet two beds") }

        screen.clickInRow("Quiet two beds")
        screen.await("saved search removed") { !hasText("Quiet two beds") }
        assertEquals(true, savedSearches().replace(" ", "").contains("\"tc\":0,"))
    }
}
