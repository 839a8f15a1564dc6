package com.pellatia.mobile.android.feature.rentfit

import android.Manifest
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.rentfit.fragments.RentFitMasterFragment
import com.pellatia.mobile.android.feature.rentfit.fragments.TypeAheadFragment
import com.pellatia.mobile.android.shell.ShellTestSupport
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the app's start: the rental search tools' Rent Fit questionnaire; its answers become the main screen's search. */
@RunWith(RobolectricTestRunner::class)
class RentFitTest {

    @Before fun setUp() = AppFromStart.startServer()
    @After fun tearDown() = AppFromStart.stop()

    @Test
    fun answersBecomeTheSearch() {
        val main = AppFromStart.run() as MainActivity
        ShellTestSupport.openTypeAhead(main).requireView().findViewById<View>(R.id.search_tools_rent_fit).performClick()
        val rentFit = AppFromStart.launch(AppFromStart.settle(main)!!) as RentFitActivity

        // where: the type-ahead page's place
        val typeAhead = rentFit.supportFragmentManager.findFragmentByTag(TypeAheadFragment.TAG)!!.requireView()
        val search = typeAhead.findViewById<FloatingSearchView>(R.id.search)
        search.text = "Port Alder"
        ShellTestSupport.pickSuggestion(ShellTestSupport.findList(search), "Port Alder, OR")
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
        // each button's word is the subtitle its tap shows ("1+" reads "1+ Beds"); what each stores (the code stores the
        // first as no least number); 2+ last, the answer the search goes on with
        for ((word, minBeds) in listOf("1+" to 0, "3+" to 3, "4+" to 4, "2+" to 2)) {
            ShellTestSupport.tapShown(master, word)
            assertTrue(shown().toString(), shown().contains("$word Beds"))
            assertEquals(minBeds, rentFit.rentFitSearchCriteria!!.searchCriteria!!.minBeds)
        }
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

    @Test
    fun currentLocationSearchesOnceAllowed() {
        // A device with its location on, where the app is not allowed it yet.
        val main = AppFromStart.run(deviceAt = AppFromStart.PORT_ALDER) as MainActivity
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ShellTestSupport.openTypeAhead(main).requireView().findViewById<View>(R.id.search_tools_rent_fit).performClick()
        val rentFit = AppFromStart.launch(AppFromStart.settle(main)!!) as RentFitActivity
        val typeAhead = rentFit.supportFragmentManager.findFragmentByTag(TypeAheadFragment.TAG)!!.requireView()
        typeAhead.findViewById<View>(R.id.fsv_search_action_navigation).performClick()   // Current Location

        // The user allows it: the system grants it and answers the request the app made.
        val asked = shadowOf(rentFit).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        rentFit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertTrue(waitUntil { typeAhead.findViewById<TextView>(R.id.txt_no_matches_found).let { it.isShown && it.text.endsWith("Rentals Available") } })
        assertEquals("Current Location", typeAhead.findViewById<FloatingSearchView>(R.id.search).text.toString())
    }
}
