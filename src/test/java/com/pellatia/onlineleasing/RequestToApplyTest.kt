package com.pellatia.onlineleasing

import android.content.Intent
import android.widget.Spinner
import android.widget.TextView
import com.pellatia.R
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.requesttoapply.RequestToApplyActivity
import com.pellatia.requesttoapply.fragments.RequestFragment
import com.pellatia.requesttoapply.fragments.RequestToApplyThankYou
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * J33, request to apply: the activity NavigationUtility.goToRequestToApply opens (extra ol_listing_info)
 * for a signed-in renter, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestToApplyTest {

    @Before
    fun setUp() {
        StubServer.start(StubServer.DEFAULT_PORT)
        LeasingTestSupport.post("control/reset", "{}")
        LeasingTestSupport.startApp(RuntimeEnvironment.getApplication())
        LeasingTestSupport.signIn("omar.lind", "Lease!Me42")
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun renterPicksIncomeAndCreditRangesAndSendsTheRequest() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RequestToApplyActivity::class.java)
            .putExtra(RequestToApplyActivity.PARAM_LISTING_INFO,
                ListingInfo("Timber Place", "3887 Quimby Ln", "Portland, OR 97205", null, listingKey = "hkk5qpg"))
        val activity = Robolectric.buildActivity(RequestToApplyActivity::class.java, intent).setup().get()

        // listing, credit ranges and income ranges load into the form's spinners
        assertTrue("ranges not loaded", LeasingTestSupport.waitUntil {
            val form = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .firstOrNull { it is RequestFragment }?.view
            (form?.findViewById<Spinner>(R.id.spinner_income_range)?.adapter?.count ?: 0) > 1 &&
                (form?.findViewById<Spinner>(R.id.spinner_credit_range)?.adapter?.count ?: 0) > 1
        })
        val form = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .first { it is RequestFragment }.requireView()

        // without an income range the request is not sent and the error shows
        form.findViewById<TextView>(R.id.btn_send_request).performClick()
        assertTrue(form.findViewById<TextView>(R.id.txt_error).visibility == android.view.View.VISIBLE)

        form.findViewById<Spinner>(R.id.spinner_income_range).setSelection(2)
        form.findViewById<Spinner>(R.id.spinner_credit_range).setSelection(1)
        form.findViewById<TextView>(R.id.btn_send_request).performClick()
        assertTrue("no thank-you page", LeasingTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .any { it is RequestToApplyThankYou }
        })
    }
}
