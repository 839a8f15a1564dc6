package com.pellatia.mobile.android.feature.filters

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J6 from the app's start: on the filters screen the user taps the one-bedroom button, sees every amenity box on the line
 * of its word (View All shows the rest), scrolls down to square feet, and taps View Results; the stand-in server
 * searches the choice, and its pill shows it.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersFromStartTest {

    @Before fun setUp() = AppFromStart.startServer()
    @After fun tearDown() {
        MainActivityViewModel.clearSearchCriteria() // the search state is the process's: the next test starts unfiltered
        AppFromStart.stop()
    }

    private fun placards() = MainActivityViewModel.resultListItems.orEmpty().mapNotNull { it.placard }

    /** Whether a placard's bed range ("Studio - 2 Beds", "3 Beds") offers one bedroom. */
    private fun offersOneBed(range: String): Boolean {
        val n = Regex("\\d+").findAll(range).map { it.value.toInt() }.toList()
        return (if (range.startsWith("Studio")) 0 else n.first()) <= 1 && n.lastOrNull() ?: 0 >= 1
    }

    @Test
    fun oneBedroomFilterNarrowsTheSearchAndShowsInItsPill() {
        val main = AppFromStart.run() as MainActivity
        if (!LeasingTestSupport.waitUntil(10_000) { placards().isNotEmpty() }) main.executeSearch()
        assertTrue(LeasingTestSupport.waitUntil { placards().any { !offersOneBed(it.bedRange) } })
        ShellTestSupport.shown(main, R.id.filter_button).performClick()
        AppFromStart.idle(1_000)
        val filters = main.supportFragmentManager.findFragmentByTag(FilterDialogFragment.TAG) as FilterDialogFragment
        val screen = filters.dialog!!.window!!.decorView
        ShellTestSupport.tapShown(screen, main.getString(R.string.filter_beds_and_bath_1))
        val amenities = filters.childFragmentManager.fragments.first { it is FilterAmenitiesFragment }.requireView()
        fun boxes(v: View = amenities): List<View> =
            if (v is CheckBox) listOf(v).filter { it.isShown } else (v as? ViewGroup)?.children.orEmpty().flatMap { boxes(it) }.toList()
        val before = boxes().size
        ShellTestSupport.tapShown(screen, main.getString(R.string.filter_btn_view_all))
        assertTrue("View All shows more amenities", before in 1 until boxes().size)
        for (box in boxes()) { // cb_pool's word is tv_pool, cb_washer_dryer's tv_in_unit_washer_dryer
            val word = main.resources.getResourceEntryName(box.id).replace("cb_", "tv_").replace(Regex("_washer_dryer$"), "_in_unit_washer_dryer")
            val tv = amenities.findViewById<TextView>(main.resources.getIdentifier(word, "id", main.packageName))
            assertTrue("${tv.text} beside its box", ShellTestSupport.scrolledIntoWindow(box) && ShellTestSupport.onLineOf(box, tv))
        }
        assertTrue("square feet scrolled to", ShellTestSupport.scrolledIntoWindow(filters.requireView().findViewById(R.id.range_slider_for_sqr_footage)))
        ShellTestSupport.tapShown(screen, filters.requireView().findViewById<TextView>(R.id.btn_done).text.toString())
        assertTrue("results: " + placards().map { it.bedRange },
            LeasingTestSupport.waitUntil { placards().isNotEmpty() && placards().all { offersOneBed(it.bedRange) } })
        val pills = LeasingTestSupport.texts(main.filterPillsFragment!!.requireView())
        assertTrue(pills.toString(), pills.any { it.startsWith("1 Bed") })
    }
}
