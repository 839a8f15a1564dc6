package com.pellatia.onlineleasing

import android.widget.Spinner
import android.widget.TextView
import com.pellatia.AppFromStart
import com.pellatia.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.requesttoapply.RequestToApplyActivity
import com.pellatia.requesttoapply.fragments.RequestFragment
import com.pellatia.requesttoapply.fragments.RequestToApplyThankYou
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J33, request to apply, from the app's start: a result's listing page, a unit's request-to-apply, sign-in, the request
 * with an income range (the credit range is optional), which the property keeps.
 */
@RunWith(RobolectricTestRunner::class)
class RequestToApplyTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
        LeasingTestSupport.post("control/reset", "{}")
        LeasingTestSupport.installBrowser()
    }

    @After
    fun tearDown() {
        AppFromStart.stop()
    }

    @Test
    fun renterPicksAnIncomeRangeAndSendsTheRequest() {
        val main = AppFromStart.run() as MainActivity
        val (ldp, item) = LeasingTestSupport.listingPage(main) { true }
        val p = item.placard
        // the unit sheet's request-to-apply button (UnitDetailsFragment.onListingRentalRequestToApply)
        NavigationUtility.goToRequestToApply(ldp, ListingInfo(p.propertyName, p.listingAddress.addressLineOne, p.listingAddress.addressLineTwo, null, listingKey = p.listingKey))
        val activity = AppFromStart.launch(AppFromStart.settle(ldp)!!) as RequestToApplyActivity
        LeasingTestSupport.signInFrom(activity, "omar.lind", "Lease!Me42")

        val form = { activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.firstOrNull { it is RequestFragment }?.view }
        assertTrue("ranges not loaded", LeasingTestSupport.waitUntil {
            (form()?.findViewById<Spinner>(R.id.spinner_income_range)?.adapter?.count ?: 0) > 1 &&
                (form()?.findViewById<Spinner>(R.id.spinner_credit_range)?.adapter?.count ?: 0) > 1
        })
        form()!!.findViewById<TextView>(R.id.btn_send_request).performClick()
        assertTrue("no error without an income range", form()!!.findViewById<TextView>(R.id.txt_error).isShown)

        form()!!.findViewById<Spinner>(R.id.spinner_income_range).setSelection(2)
        form()!!.findViewById<TextView>(R.id.btn_send_request).performClick()
        assertTrue("no thank-you page", LeasingTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.any { it is RequestToApplyThankYou }
        })
        val kept = JSONObject(LeasingTestSupport.post("control/kept", "{}")).getJSONArray("requestsToApply")
        assertEquals(1, kept.length())
        assertEquals(p.listingKey, kept.getJSONObject(0).getString("listingKey"))
    }
}
