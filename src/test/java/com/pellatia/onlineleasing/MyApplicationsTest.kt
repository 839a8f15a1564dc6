package com.pellatia.onlineleasing

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.onlineleasing.myapplications.MyApplicationsDashboardFragment
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationData
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationResponse
import org.junit.After
import org.junit.Assert.assertEquals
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
 * J31, my applications: the dashboard the Saved tab's applications page hosts
 * (MyApplicationsDashboardFragment.newInstance(callback)), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyApplicationsTest {

    private var loaded = -1
    private var continued: String? = null

    private val callback = object : MyApplicationsDashboardFragment.Callback {
        override fun onApplicationsLoaded(numOfRecords: Int) { loaded = numOfRecords }
        override fun onApplyNowLinkClicked(url: String) {}
        override fun onContinueApplicationClicked(listingKey: String?, unitKey: String?, listingInfo: ListingInfo?) {
            continued = listingKey
        }
        override fun onMyApplicationsDashboardLoaded() {}
        override fun onViewListingClicked(listingKey: String?) {}
        override fun onViewYourReports(response: ViewApplicationResponse, application: ViewApplicationData, selectedTab: Int) {}
    }

    @Before
    fun setUp() {
        StubServer.start(StubServer.DEFAULT_PORT)
        LeasingTestSupport.post("control/reset", "{}")
        LeasingTestSupport.startApp(RuntimeEnvironment.getApplication())
        LeasingTestSupport.signIn("dana.reyes", "Renter#2024")
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun startedApplicationIsListedAndCanBeContinued() {
        LeasingTestSupport.startApplication("hkk5qpg")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.MainTheme)
        host.setup()
        val fragment = MyApplicationsDashboardFragment.newInstance(callback)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_applications)
        assertTrue("no application listed", LeasingTestSupport.waitUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        val shown = LeasingTestSupport.texts(list)
        assertTrue("row texts: $shown", shown.any { it.contains("Quimby") || it.contains("Timber Place") })

        // the row's continue button leads back into the apply flow for that listing
        val row = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        row.findViewById<View>(R.id.btn_continue_application).performClick()
        assertTrue(LeasingTestSupport.waitUntil { continued != null })
        assertEquals("hkk5qpg", continued)
    }
}
