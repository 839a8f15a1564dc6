package com.pellatia.feature.search

import com.pellatia.feature.search.SearchTestSupport.resultCount
import com.pellatia.feature.search.SearchTestSupport.searchPlace
import com.pellatia.mobile.android.shell.ShellTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** J16 from the start: a chosen place brings listings from the search endpoint, a filter sheet narrows them, the list shows them. */
@RunWith(RobolectricTestRunner::class)
class SearchHomeTest {

    @Before fun start() = SearchTestSupport.startServer()
    @After fun stop() = SearchTestSupport.stop()

    @Test
    fun placeThenBedsFilterThenList() {
        val screen = SearchTestSupport.openApp()
        screen.searchPlace("Port Alder", "Port Alder, OR")

        screen.click("Beds & Baths")
        screen.await("results of the place") { (resultCount() ?: 0) > 0 }
        val all = screen.resultCount()!!
        screen.click("4+")
        screen.await("fewer results") { resultCount()!! < all }
        screen.click(screen.texts().first { it.startsWith("View ") && it.endsWith(" Results") })

        screen.click("List")
        screen.await("list view") { texts().any { it.endsWith(" Results") && !it.startsWith("View") } }
        assertTrue(screen.texts().any { it.startsWith("$") })
    }

    /** J16: the move-in date sheet of the search home pages to the next month. */
    @Test
    fun moveInSheetNextMonth() {
        val screen = SearchTestSupport.openApp()
        val monthYear = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)
        screen.click("Move-In Date")
        screen.await("this month's calendar") { hasText(YearMonth.now().format(monthYear)) }
        screen.click("Next month")
        screen.await("next month's calendar") { hasText(YearMonth.now().plusMonths(1).format(monthYear)) }
    }

    /** J16/J17: a second place picked moves the map there, as the first one did. */
    @Test
    fun secondPlaceMovesTheMap() {
        val screen = SearchTestSupport.openApp()
        screen.searchPlace("Port Alder", "Port Alder, OR")
        screen.await("map on Port Alder") { cameraLatitude() in 45.5..45.6 }
        screen.searchPlace("Saguaro", "Saguaro Vista, AZ")
        screen.await("map on Saguaro Vista") { cameraLatitude() in 33.4..33.5 }
    }

    private fun ComposeTree.cameraLatitude(): Double {
        var latitude = 0.0
        ShellTestSupport.mapView(activity.window.decorView).getMapAsync { latitude = it.cameraPosition.target.latitude }
        settle(32)
        return latitude
    }
}
