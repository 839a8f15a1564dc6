/*
 * Runs one path through the app on Robolectric's main looper: before each test SearchTestSupport
 * starts the app's server with the NEW_SRP flag set, and LeasingTestSupport prepares the sign-in
 * browser step. After each test the app is torn down. Each step clicks through ComposeTree, then
 * waits in await, which polls for up to 15 seconds until its check passes.
 */
package com.pellatia.feature.search

import com.pellatia.feature.search.SearchTestSupport.resultCount
import com.pellatia.feature.search.SearchTestSupport.searchPlace
import androidx.fragment.app.FragmentActivity
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.repository.Repository
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Filter and sort from the start: the filter and sort screen, its save-search sign-in (the browser step), then a university picked in student housing. */
@RunWith(RobolectricTestRunner::class)
class FilterAndSortTest {

    @Before fun start() {
        SearchTestSupport.startServer()
        LeasingTestSupport.installBrowser()
    }
    @After fun stop() = SearchTestSupport.stop()

    @Test
    fun filterScreenSaveSignInAndUniversity() {
        val screen = SearchTestSupport.openApp()
        screen.searchPlace("Port Alder", "Port Alder, OR")

        screen.click("Filter & Sort")
        // resultCount gives null while no "View N Results" button shows, and null counts as 0, so
        // this waits for the screen and for a nonzero count.
        screen.await("filter screen") { hasText("Clear All Filters") && (resultCount() ?: 0) > 0 }
        screen.click("Save Search")
        // One second of looper time lets the sign-in screen finish opening before the negative
        // check below, which would pass too early otherwise.
        screen.settle(1000)
        // The sign-in screen opened and stays (it is not popped by the filter screen).
        assertFalse(screen.hasText("Clear All Filters"))
        screen.click("Sign In / Sign Up")
        LeasingTestSupport.signInFrom(screen.activity as FragmentActivity, "dana.reyes", "Renter#2024")
        screen.await("signed in, back on the filter screen") { hasText("Clear All Filters") }
        // Checks the app's session as well as the screen, since the filter screen would show again
        // even after a cancelled sign-in.
        assertTrue(Repository.isLoggedIn())
        screen.back()
        screen.await("search home") { hasText("Specialty Housing") }

        screen.click("Specialty Housing")
        // The "Student" text itself is not clickable, so clickInRow taps the clickable inside its
        // row.
        screen.clickInRow("Student")
        screen.click("Select One")
        screen.await("universities") { hasText("Port Alder University Main Campus") }
        screen.click("Port Alder University Main Campus")
        // The "Select One" prompt going away is how the chosen university shows.
        screen.await("university chosen") { !hasText("Select One") && (resultCount() ?: 0) > 0 }
    }
}
