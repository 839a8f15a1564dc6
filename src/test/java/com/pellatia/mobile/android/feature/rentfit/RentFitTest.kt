package com.pellatia.mobile.android.feature.rentfit

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.rentfit.fragments.RentFitMasterFragment
import com.pellatia.mobile.android.feature.rentfit.fragments.TypeAheadFragment
import com.pellatia.mobile.android.fragments.home.MainActivityToolbarFragment
import com.pellatia.mobile.android.fragments.home.TypeAheadOverlayFragment
import com.pellatia.mobile.android.shell.ShellTestSupport.waitUntil
import com.pellatia.mobile.android.ui.searchview.FloatingSearchView
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J27 from the app's start: the rental search tools' Rent Fit questionnaire; its answers become the main screen's search. */
@RunWith(RobolectricTestRunner::class)
class RentFitTest {

    @Before fun setUp() = AppFromStart.startServer()
    @After fun tearDown() = AppFromStart.stop()

    @Test
    fun answersBecomeTheSearch() {
        val main = AppFromStart.run() as MainActivity
        main.findViewById<View>(R.id.tv_home_type_ahead).performClick()
        AppFromStart.idle(500)
        val toolbar = main.supportFragmentManager.fragments.first { it is MainActivityToolbarFragment }
        val overlay = toolbar.childFragmentManager.findFragmentByTag(TypeAheadOverlayFragment.TAG)!!
        overlay.requireView().findViewById<View>(R.id.search_tools_rent_fit).performClick()
        val rentFit = AppFromStart.launch(AppFromStart.settle(main)!!) as RentFitActivity

        // where: the type-ahead page's place
        val typeAhead = rentFit.supportFragmentManager.findFragmentByTag(TypeAheadFragment.TAG)!!.requireView()
        val search = typeAhead.findViewById<FloatingSearchView>(R.id.search)
        search.text = "Port Alder"
        val list = findList(search)
        assertTrue("no suggestion", waitUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        var clickable = find(list, "Port Alder, OR")!!
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        assertTrue(waitUntil { typeAhead.findViewById<TextView>(R.id.txt_no_matches_found).let { it.isShown && it.text.endsWith("Rentals Available") } })
        typeAhead.findViewById<View>(R.id.btn_start).performClick()

        // the pages: budget, beds, type of place, then the result page
        AppFromStart.idle(500)
        val master = rentFit.supportFragmentManager.findFragmentByTag(RentFitMasterFragment.TAG)!!.requireView()
        val shown = { LeasingTestSupport.texts(master) }
        val next = { master.findViewById<View>(R.id.btn_next).performClick(); AppFromStart.idle(500) }
        assertTrue(shown().toString(), shown().contains("What's your max monthly budget?"))
        val budget = master.findViewById<EditText>(R.id.edt_rent_budget)
        budget.setText("2500")
        budget.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        AppFromStart.idle(1_000)
        next()
        assertTrue(shown().toString(), shown().contains("How many bedrooms do you need?"))
        master.findViewById<View>(R.id.two_plus_btn).performClick()
        AppFromStart.idle(1_000)
        next()
        assertTrue(shown().toString(), shown().contains("What type of place are you interested in?"))
        master.findViewById<View>(R.id.cl_first).performClick()
        AppFromStart.idle(1_000)
        assertTrue(shown().toString(), shown().contains("3 Rentals Available")) // the stand-in's 2+ bed apartments up to $2,500
        next()
        assertTrue(shown().toString(), shown().contains("Nice work! We found rentals that fit you."))
        master.findViewById<View>(R.id.btn_next).performClick()

        // the main screen with the rent-fit search
        val start = AppFromStart.settle(rentFit)!!
        assertTrue(start.getBooleanExtra(RentFitActivity.EXTRA_FROM_RENT_FIT, false))
        val results = AppFromStart.launch(start) as MainActivity
        // the search name, the answers as filter pills, the count and the results of the rent-fit criteria
        val screen = { LeasingTestSupport.texts(results.window.decorView) }
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Port Alder, OR", "$2500", "2 Beds", "3 Rentals Available")) })
        assertEquals(listOf("Compass Court", "Bluff Station"), results.listFragment!!.items.mapNotNull { it.placard?.propertyName })
    }

    private fun findList(view: View): RecyclerView =
        (view as? RecyclerView) ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { i ->
            view.getChildAt(i).let { if (it is ViewGroup) runCatching { findList(it) }.getOrNull() else null }
        }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
