package com.pellatia.onlineleasing

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pellatia.AppFromStart
import com.pellatia.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.onlineleasing.pages.FirstTimeApplyFragment
import com.pellatia.onlineleasing.pages.StartNewApplicationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * J30, apply online, from the app's start: a result's listing page, its apply button, sign-up to apply (the browser
 * step, then again for the OL scope), the ready-to-apply page with the listing the application is for.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyOnlineFromStartTest {

    @Before
    fun setUp() {
        StubServer.start(StubServer.DEFAULT_PORT)
        LeasingTestSupport.post("control/reset", "{}")
        LeasingTestSupport.installBrowser()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        org.koin.core.context.stopKoin()
    }

    private fun FragmentActivity.shows(type: Class<out Fragment>) = LeasingTestSupport.waitUntil {
        supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null }
    }

    @Test
    fun renterAppliesFromTheListingPage() {
        val main = AppFromStart.run() as MainActivity
        val (ldp, item) = LeasingTestSupport.listingPage(main) { it.placard.isApplyNowEnabled }
        MainActivityViewModel.applyForListingRental(ldp, item.placard) // the listing page's apply button
        val ol = AppFromStart.launch(AppFromStart.settle(ldp)!!) as OnlineLeasingActivity
        assertTrue("sign-up page not shown", ol.shows(FirstTimeApplyFragment::class.java))

        ol.supportFragmentManager.fragments.first { it is FirstTimeApplyFragment }.requireView().findViewById<View>(R.id.btnSignUpToApply).performClick()
        LeasingTestSupport.signInFrom(ol, "dana.reyes", "Renter#2024")
        assertTrue("start page not shown", ol.shows(StartNewApplicationFragment::class.java))
        assertEquals(item.listingKey, ApplicationService.listingKey)
        assertTrue(LeasingTestSupport.texts(ol.window.decorView).contains(item.placard.propertyName))

        ol.findViewById<View>(R.id.btnStartNewApplication).performClick()
        assertTrue("applicants page not shown", ol.shows(com.pellatia.onlineleasing.pages.ApplicantsAndOccupantsFragment::class.java))
    }
}
