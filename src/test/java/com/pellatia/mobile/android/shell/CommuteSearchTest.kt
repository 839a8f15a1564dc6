/*
 * Drives the whole app under Robolectric through the commute dialog. It opens the dialog from the
 * type-ahead, checks its layout, types a destination and runs the search. It then reopens the
 * dialog to change the travel mode, and finally clears it. Each step waits with AppFromStart.idle
 * or ShellTestSupport.waitUntil before it reads MainActivityViewModel.commuteCriteria or the map's
 * polygons. The steps depend on their order: the second and third openings rely on the search the
 * first one made.
 */
package com.pellatia.mobile.android.shell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Commute search from the app's start: the type-ahead's travel-time search; the chosen destination and time become the search, Clear drops it. */
@RunWith(RobolectricTestRunner::class)
class CommuteSearchTest {

    /**
     * Starts the server before each test and stops it after, so the launch in the test has a
     * server to reach.
     */
    @Before fun setUp() = AppFromStart.startServer()
    @After fun tearDown() = AppFromStart.stop()

    @Test
    fun commuteDestinationBecomesTheSearch() {
        val main = AppFromStart.run() as MainActivity
        ShellTestSupport.openTypeAhead(main).requireView().findViewById<View>(R.id.search_tools_commute).performClick()
        AppFromStart.idle(500)
        // The dialog is found by tag after the click and a half-second idle, so it must be showing
        // by then.
        val commute = main.supportFragmentManager.findFragmentByTag("CommuteFragment") as CommuteFragment
        val window = commute.dialog!!.window!!.decorView
        val search = commute.requireView().findViewById<SearchView>(R.id.search)
        // the destination field is shown with its hint and, like the minutes slider, spans the dialog's width
        val field = search.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        assertTrue("no destination field", field.isShown && !field.hint.isNullOrEmpty())
        // The width checks use three quarters of the dialog window: on a 400 px window, the field
        // must be wider than 300 px.
        assertTrue(search.width > window.width * 3 / 4)
        assertTrue(commute.requireView().findViewById<View>(R.id.seekBar).width > window.width * 3 / 4)
        assertTrue("modes not in a row", ShellTestSupport.onLineOf(window.findViewById(R.id.btn_bike), window.findViewById(R.id.btn_car)))
        // The first setQuery does not submit and only brings suggestions. The submitting call
        // comes after the suggestions arrive.
        search.setQuery("Riverbend", false)
        assertTrue("no places", ShellTestSupport.waitUntil { (search.suggestionsAdapter?.count ?: 0) > 0 })
        search.setQuery("Riverbend", true)
        // The button is found by the text it shows, not by an ID.
        ShellTestSupport.tapShown(window, "View results")
        assertTrue("no commute search", ShellTestSupport.waitUntil { MainActivityViewModel.commuteCriteria != null })
        AppFromStart.idle(2_000)
        val destination = MainActivityViewModel.commuteCriteria!![0].destination
        // The stored destination only has to start with the typed text, and the message shows the
        // full value if it does not.
        assertTrue(destination, destination.startsWith("Riverbend"))
        assertEquals(destination, main.findViewById<TextView>(R.id.tv_home_type_ahead).text.toString())
        val map = ShellTestSupport.map(main)
        // The commute search draws its area on the map as polygons.
        assertTrue(map.polygons.isNotEmpty())

        // reopened, it keeps its 45 minutes: a change searches with them
        ShellTestSupport.openTypeAhead(main).requireView().findViewById<View>(R.id.search_tools_commute).performClick()
        AppFromStart.idle(500)
        val reopened = (main.supportFragmentManager.findFragmentByTag("CommuteFragment") as CommuteFragment).dialog!!.window!!.decorView
        // The 45 minutes from the first search are still shown when the dialog reopens.
        assertEquals("45", reopened.findViewById<TextView>(R.id.txtTime).text.toString())
        ShellTestSupport.tapShown(reopened, "Bus")
        ShellTestSupport.tapShown(reopened, "View results")
        // Tapping Bus stores travelMode 2, and the travel time stays at 45.
        assertTrue(ShellTestSupport.waitUntil { MainActivityViewModel.commuteCriteria?.get(0)?.travelMode == 2 })
        assertEquals(45, MainActivityViewModel.commuteCriteria!![0].travelTime)
        AppFromStart.idle(2_000)

        // the dialog's Clear drops the commute and its shape
        ShellTestSupport.openTypeAhead(main).requireView().findViewById<View>(R.id.search_tools_commute).performClick()
        AppFromStart.idle(500)
        ShellTestSupport.tapShown((main.supportFragmentManager.findFragmentByTag("CommuteFragment") as CommuteFragment).dialog!!.window!!.decorView, "Clear")
        AppFromStart.idle(1_000)
        // Clearing nulls the commute criteria, and the polygons disappear from the same map object
        // read earlier.
        assertNull(MainActivityViewModel.commuteCriteria)
        assertTrue(map.polygons.isEmpty())
    }
}
