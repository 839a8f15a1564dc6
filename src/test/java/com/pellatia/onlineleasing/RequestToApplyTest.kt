package com.pellatia.onlineleasing

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import com.pellatia.AppFromStart
import com.pellatia.R
import com.pellatia.mobile.android.activities.MainActivity
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.requesttoapply.RequestToApplyActivity
import com.pellatia.requesttoapply.fragments.RequestFragment
import com.pellatia.requesttoapply.fragments.RequestToApplyThankYou
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Request to apply, from the app's start: a result's listing page (the older one), its availability row's Request
 * to Apply, sign-in, the request (sent empty, it asks for an income range; the credit range is optional), which the
 * property keeps.
 */
@RunWith(RobolectricTestRunner::class)
class RequestToApplyTest {

    @Before
    fun setUp() {
        // The server starts first because the reset and the browser step both need it; the reset
        // clears the kept requests so each test counts from zero.
        AppFromStart.startServer()
        LeasingTestSupport.post("control/reset", "{}")
        LeasingTestSupport.installBrowser()
        // With the new page off, the tap opens ListingProfileActivity, which the tests cast the
        // listing page to.
        UserSession.overrideFlag(FeatureFlag.NEW_LDP_ENABLED, "false")
    }

    @After
    fun tearDown() {
        // Overrides are cleared before the app stops so the next test starts from the flag's own
        // value.
        UserSession.clearOverrides()
        AppFromStart.stop()
    }

    @Test
    fun renterPicksAnIncomeRangeAndSendsTheRequest() {
        val main = AppFromStart.run() as MainActivity
        val (ldp, item) = LeasingTestSupport.listingPage(main) { it.listingKey == LISTING }
        // a unit's availability row (its plan's own row comes first): its Request to Apply, as the page shows it
        val list = (ldp as ListingProfileActivity).fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Only laid-out rows count (shown and wider than zero), so recycled or off-screen rows are
        // skipped.
        val requests = { all(list).filterIsInstance<TextView>().filter { it.id == R.id.item_availability_row_view9 && it.isShown && it.width > 0 } }
        // Up to 40 tries: each either finds more than one button (the plan's row comes first, so a
        // second one is a unit's) or scrolls 400 px and runs the looper 300 ms, because the
        // condition is always false; at most 16,000 px in about 12 s.
        assertTrue("no request to apply: " + LeasingTestSupport.texts(list), (0 until 40).any {
            requests().size > 1 || run { list.scrollBy(0, 400); LeasingTestSupport.waitUntil(300) { false } }
        })
        assertEquals("Request to Apply", requests().last().text.toString())
        requests().last().performClick()
        // settle returns the intent the tap started, and launch opens the request screen from it.
        val activity = AppFromStart.launch(AppFromStart.settle(ldp)!!) as RequestToApplyActivity
        LeasingTestSupport.signInFrom(activity, "omar.lind", "Lease!Me42")

        // The form may sit inside a host fragment, so fragments are searched one child level deep.
        val form = { activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.firstOrNull { it is RequestFragment }?.view }
        // Both spinners must have more than one entry before the form is used.
        assertTrue("ranges not loaded", LeasingTestSupport.waitUntil {
            (form()?.findViewById<Spinner>(R.id.spinner_income_range)?.adapter?.count ?: 0) > 1 &&
                (form()?.findViewById<Spinner>(R.id.spinner_credit_range)?.adapter?.count ?: 0) > 1
        })
        val error = form()!!.findViewById<TextView>(R.id.txt_error)
        assertFalse(error.isShown)
        form()!!.findViewById<TextView>(R.id.btn_send_request).performClick()
        // Checked right after the tap with no wait, so the error must show without a server round
        // trip.
        assertTrue("no error without an income range", error.isShown && error.text.isNotBlank())

        // Picks the third income entry; the credit range stays unset, which the request allows.
        form()!!.findViewById<Spinner>(R.id.spinner_income_range).setSelection(2)
        form()!!.findViewById<TextView>(R.id.btn_send_request).performClick()
        assertTrue("no thank-you page", LeasingTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.any { it is RequestToApplyThankYou }
        })
        val kept = JSONObject(LeasingTestSupport.post("control/kept", "{}")).getJSONArray("requestsToApply")
        // Since setUp reset the server, one kept request means only this send reached it.
        assertEquals(1, kept.length())
        assertEquals(item.listingKey, kept.getJSONObject(0).getString("listingKey"))
    }

    @Test
    fun thankYouPageStaysWhenTheDeviceTurns() {
        val main = AppFromStart.run() as MainActivity
        val (ldp, _) = LeasingTestSupport.listingPage(main) { it.listingKey == LISTING }
        val list = (ldp as ListingProfileActivity).fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
        val requests = { all(list).filterIsInstance<TextView>().filter { it.id == R.id.item_availability_row_view9 && it.isShown && it.width > 0 } }
        assertTrue((0 until 40).any { requests().size > 1 || run { list.scrollBy(0, 400); LeasingTestSupport.waitUntil(300) { false } } })
        requests().last().performClick()
        // A controller, not launch, so the test can later save, stop and destroy this instance
        // itself.
        val controller = Robolectric.buildActivity(RequestToApplyActivity::class.java, AppFromStart.settle(ldp)!!).setup()
        LeasingTestSupport.signInFrom(controller.get(), "omar.lind", "Lease!Me42")
        val form = { controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.firstOrNull { it is RequestFragment }?.view }
        assertTrue("ranges not loaded", LeasingTestSupport.waitUntil { (form()?.findViewById<Spinner>(R.id.spinner_income_range)?.adapter?.count ?: 0) > 1 })
        form()!!.findViewById<Spinner>(R.id.spinner_income_range).setSelection(2)
        form()!!.findViewById<TextView>(R.id.btn_send_request).performClick()
        // The fragment must be visible, not only attached.
        val thanked = { a: RequestToApplyActivity -> a.supportFragmentManager.fragments.any { it is RequestToApplyThankYou && it.isVisible } }
        assertTrue("no thank-you page", LeasingTestSupport.waitUntil { thanked(controller.get()) })

        val state = Bundle()
        // State is saved before pause, stop and destroy, as when the device turns.
        controller.saveInstanceState(state).pause().stop().destroy()
        // the device turns: the screen is rebuilt from its saved state (the request form is gone by now)
        val turned = Robolectric.buildActivity(RequestToApplyActivity::class.java, controller.get().intent).setup(state).get()
        assertTrue("thank-you page gone after turning", LeasingTestSupport.waitUntil { thanked(turned) })
    }

    /**
     * Depth first, the view itself before its children.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private companion object {
        /** Tamarack House: a house whose units are not yet available (no Apply Now), so its rows offer request to apply. */
        const val LISTING = "q2d3yyb"
    }
}
