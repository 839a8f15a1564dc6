package com.pellatia.feature.search

import com.pellatia.feature.search.SearchTestSupport.resultCount
import com.pellatia.feature.search.SearchTestSupport.searchPlace
import android.graphics.PointF
import com.google.android.gms.maps.GoogleMap
import androidx.test.platform.app.InstrumentationRegistry
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.shell.ShellTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The search home from the start: a chosen place brings listings from the search endpoint, a filter sheet narrows them, the list shows them and a row opens its listing's page. */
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
        // the first row's Call opens that listing's page (a row shows its price, then its name)
        val name = screen.texts().let { it[it.indexOfFirst { t -> t.startsWith("$") } + 1] }
        screen.click("Call")
        listingPageShows(screen, name)
    }

    /** A pin's placard on the map, its View detail: that listing's page. */
    @Test
    fun pinPlacardViewDetail() {
        val screen = SearchTestSupport.openApp()
        screen.searchPlace("Port Alder", "Port Alder, OR")
        val mapView = ShellTestSupport.mapView(screen.activity.window.decorView)
        var map: GoogleMap? = null
        mapView.getMapAsync { map = it }
        screen.await("pins") { map?.markers.orEmpty().isNotEmpty() }
        val at = map!!.projection.toScreenLocation(map!!.markers.first().position)
        ShellTestSupport.touch(mapView, listOf(PointF(at.x.toFloat(), at.y - 5f))) // just above the point the pin stands on
        screen.await("placard") { hasText("View detail") }
        val name = screen.texts().let { it[it.indexOf("\uD83C\uDFE2") + 1] }
        screen.click("View detail")
        listingPageShows(screen, name)
    }

    private fun listingPageShows(screen: ComposeTree, name: String) {
        val page = AppFromStart.settle(screen.activity, 5_000) ?: throw AssertionError("no listing page opened")
        // the page's endless loading animation: its frames come as the clock moves (as in LeasingTestSupport.listingPage)
        ShadowChoreographer.setPaused(true)
        val ldp = AppFromStart.launch(page)
        ComposeTree(ldp).await("the listing page of $name") { hasText(name) }
        // the user leaves it: its animation ends with it, and frames come at once again for the next test's screens
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(ldp); callActivityOnStop(ldp); callActivityOnDestroy(ldp) }
        ShadowChoreographer.setPaused(false)
    }

    /** The move-in date sheet of the search home pages to the next month. */
    @Test
    fun moveInSheetNextMonth() {
        val screen = SearchTestSupport.openApp()
        val monthYear = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)
        screen.click("Move-In Date")
        screen.await("this month's calendar") { hasText(YearMonth.now().format(monthYear)) }
        screen.click("Next month")
        screen.await("next month's calendar") { hasText(YearMonth.now().plusMonths(1).format(monthYear)) }
    }

    /** The price slider's low end dragged twice sets the minimum rent each time, the second as the first. */
    @Test
    fun priceSliderTakesEachDrag() {
        val screen = SearchTestSupport.openApp()
        screen.click("Price")
        screen.await("price sheet") { texts().any { it.startsWith("View ") && it.endsWith(" Results") } }
        screen.slide(1000f)
        screen.await("minimum rent 1000") { hasText("${'$'}1k+") }
        screen.slide(2000f)
        screen.await("minimum rent 2000") { hasText("${'$'}2k+") }
    }

    /** A second place picked moves the map there, as the first one did. */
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
