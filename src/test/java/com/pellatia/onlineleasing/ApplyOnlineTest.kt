package com.pellatia.onlineleasing

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import org.robolectric.RuntimeEnvironment
import com.pellatia.R
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.pages.ApplicantsAndOccupantsFragment
import com.pellatia.onlineleasing.pages.PendingApplicationFragment
import com.pellatia.onlineleasing.pages.StartNewApplicationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * J30, apply online, the steps after the ready-to-apply page (ApplyOnlineFromStartTest reaches it from the start):
 * the leasing activity as a listing's apply button opens it (NavigationUtility.gotoOnlineLeasingActivity's intent:
 * listing_key, unit_key, listing_info), for a renter signed in with the OL scope, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApplyOnlineTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start(StubServer.DEFAULT_PORT)
        LeasingTestSupport.post("control/reset", "{}")
        LeasingFlowSupport.startApp(context)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    private fun applyIntent() = Intent(context, OnlineLeasingActivity::class.java)
        .putExtra(OnlineLeasingActivity.OL_LISTING_KEY, "hkk5qpg")
        .putExtra(OnlineLeasingActivity.OL_UNIT_KEY, "")
        .putExtra(
            OnlineLeasingActivity.OL_LISTING_INFO,
            ListingInfo("Timber Place", "3887 Quimby Ln", "Portland, OR 97205", null, listingKey = "hkk5qpg")
        )

    @Test
    fun signedInRenterStartsAnApplicationAndReachesApplicants() {
        LeasingFlowSupport.signIn("dana.reyes", "Renter#2024")
        val activity = Robolectric.buildActivity(OnlineLeasingActivity::class.java, applyIntent()).setup().get()

        // listing, application and eligibility come back: a new application starts on the ready-to-apply page
        assertTrue("start page not shown", LeasingTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.any { it is StartNewApplicationFragment && it.view != null }
        })
        assertEquals(OnlineLeasingSteps.START_NEW_APPLICATION.stepIndex, ApplicationService.pageIndex)
        assertEquals("Timber Place", ApplicationService.listing?.buildingName)

        // Start: the terms are accepted, the server makes the application, the flow moves to applicants and occupants
        activity.findViewById<AppCompatButton>(R.id.btnStartNewApplication).performClick()
        assertTrue("applicants page not shown", LeasingTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.any { it is ApplicantsAndOccupantsFragment && it.view != null }
        })
        assertEquals(OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepIndex, ApplicationService.pageIndex)
        assertTrue(ApplicationService.application?.applicationKey.orEmpty().isNotEmpty())
        assertEquals("Dana", ApplicationService.getPrimaryApplicantDetails()?.firstName)
    }

    @Test
    fun openApplicationIsOfferedToContinueOrCancelAndStartAnew() {
        LeasingFlowSupport.signIn("dana.reyes", "Renter#2024")
        LeasingFlowSupport.startApplication("hkk5qpg")
        val activity = Robolectric.buildActivity(OnlineLeasingActivity::class.java, applyIntent()).setup().get()

        // the renter has an open application for this listing: continue it or cancel it and start anew
        assertTrue("pending page not shown", LeasingTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.any { it is PendingApplicationFragment && it.view != null }
        })
        assertEquals(OnlineLeasingSteps.PENDING_APPLICATION.stepIndex, ApplicationService.pageIndex)

        activity.findViewById<View>(R.id.btnPendingAppCancelAndStartNew).performClick()
        assertTrue("not back at the start page", LeasingTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.any { it is StartNewApplicationFragment && it.view != null }
        })
        assertEquals(OnlineLeasingSteps.START_NEW_APPLICATION.stepIndex, ApplicationService.pageIndex)
    }

    @Test
    fun applicantsPageLeadsToYourDetails() {
        LeasingFlowSupport.signIn("dana.reyes", "Renter#2024")
        LeasingFlowSupport.startApplication("hkk5qpg")
        // the move-in the renter gave before saving and leaving
        val saved = ApplicationService.olService.serviceModel.renterApplication.value!!
        saved.application.leaseDetails.moveInDate = "2027-02-01T00:00:00"
        saved.application.leaseDetails.numberOfMonths = 12
        ApplicationService.olService.updateApplication(saved, false, com.pellatia.onlineleasing.ecom.models.UpdateConsentSignRequest("hkk5qpg"))
        assertTrue(LeasingTestSupport.waitUntil { ApplicationService.olService.serviceModel.updatedApplicationResponse().value != null })

        val activity = Robolectric.buildActivity(OnlineLeasingActivity::class.java, applyIntent()).setup().get()
        assertTrue(LeasingTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.any { it is PendingApplicationFragment && it.view != null }
        })
        activity.findViewById<View>(R.id.btnPendingAppContinue).performClick()
        assertTrue(LeasingTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.any { it is ApplicantsAndOccupantsFragment && it.view != null }
        })
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, 8000)
        activity.findViewById<View>(R.id.btnNext).performClick()
        assertTrue("your details not shown", LeasingTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.any { it is com.pellatia.onlineleasing.pages.YourDetailsFragment && it.view != null }
        })
        assertEquals(OnlineLeasingSteps.YOUR_DETAILS.stepIndex, ApplicationService.pageIndex)
    }
}
