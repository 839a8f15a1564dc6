package com.pellatia.mobile.android.feature.filters

import android.view.View
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6 from the app's start: the filters screen's one-bedroom choice is searched by the stand-in server, and its pill shows it. */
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
        main.findViewById<View>(R.id.filter_button).performClick()
        AppFromStart.idle(1_000)
        val filters = main.supportFragmentManager.findFragmentByTag(FilterDialogFragment.TAG) as FilterDialogFragment
        filters.requireView().findViewById<View>(R.id.btn_one_bed).performClick()
        filters.requireView().findViewById<View>(R.id.btn_done).performClick()
        assertTrue("results: " + placards().map { it.bedRange },
            LeasingTestSupport.waitUntil { placards().isNotEmpty() && placards().all { offersOneBed(it.bedRange) } })
        val pills = LeasingTestSupport.texts(main.filterPillsFragment!!.requireView())
        assertTrue(pills.toString(), pills.any { it.startsWith("1 Bed") })
    }
}
