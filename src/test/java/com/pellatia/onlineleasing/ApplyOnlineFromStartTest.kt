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
import com.pellatia.onlineleasing.pages.ApplicantsAndOccupantsFragment
import com.pellatia.onlineleasing.pages.YourDetailsFragment
import com.pellatia.onlineleasing.subpages.AAOMoveInFragment
import android.widget.Spinner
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

    /** The screen laid out at a phone's size (the pages read their sections' heights). */
    private fun FragmentActivity.layOut() = window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 8000)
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
        assertTrue("applicants page not shown", ol.shows(ApplicantsAndOccupantsFragment::class.java))

        // applicants and occupants: the renter's details come filled in; the move-in day (the picker's first free day) and the term
        ol.findViewById<View>(R.id.etPreferredDate).performClick()
        LeasingTestSupport.waitUntil { ol.supportFragmentManager.findFragmentByTag(AAOMoveInFragment.TAG_DATE_PICKER)?.view != null }
        ol.supportFragmentManager.findFragmentByTag(AAOMoveInFragment.TAG_DATE_PICKER)!!.requireView().findViewById<View>(R.id.mdtp_ok).performClick()
        ol.findViewById<Spinner>(R.id.spinnerMonths).setSelection(4) // 12 months
        ol.layOut()
        ol.findViewById<View>(R.id.btnNext).performClick()
        assertTrue("your details not shown: " + LeasingTestSupport.texts(ol.window.decorView), ol.shows(YourDetailsFragment::class.java))
        assertEquals(12, ApplicationService.application?.leaseDetails?.numberOfMonths)
    }
}
