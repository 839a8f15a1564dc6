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
    private var viewed: Pair<ViewApplicationResponse, ViewApplicationData>? = null

    private val callback = object : MyApplicationsDashboardFragment.Callback {
        override fun onApplicationsLoaded(numOfRecords: Int) { loaded = numOfRecords }
        override fun onApplyNowLinkClicked(url: String) {}
        override fun onContinueApplicationClicked(listingKey: String?, unitKey: String?, listingInfo: ListingInfo?) {
            continued = listingKey
        }
        override fun onMyApplicationsDashboardLoaded() {}
        override fun onViewListingClicked(listingKey: String?) {}
        override fun onViewYourReports(response: ViewApplicationResponse, application: ViewApplicationData, selectedTab: Int) {
            viewed = response to application
        }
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

    /**
     * J32, view an application: the row's "view application" fetches it and the host opens
     * ViewApplicationAndReportActivity with it (NavigationUtility.gotoViewApplicationAndReports's extras).
     */
    @Test
    fun applicationIsViewedWithItsDetails() {
        val applicationKey = LeasingTestSupport.startApplication("hkk5qpg")
        val applicantKey = ApplicationService.olService.serviceModel.renterApplication.value!!.application.primaryApplicant.applicantKey

        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.MainTheme)
        host.setup()
        val fragment = MyApplicationsDashboardFragment.newInstance(callback)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(LeasingTestSupport.waitUntil { loaded > 0 || (fragment.view?.findViewById<RecyclerView>(R.id.rv_applications)?.adapter?.itemCount ?: 0) > 0 })

        fragment.onViewAppClick(ViewApplicationData(applicationKey, applicantKey, "MF", "Timber Place", "3887 Quimby Ln", null, "Portland", "OR", "97205", 1))
        assertTrue("application not fetched: " + ApplicationService.olService.serviceModel.responseError.value?.errorMessage, LeasingTestSupport.waitUntil { viewed != null })

        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), com.pellatia.onlineleasing.myapplications.ViewApplicationAndReportActivity::class.java)
            .putExtra("ViewApplicationResponse", viewed!!.first)
            .putExtra("ViewApplicationData", viewed!!.second)
            .putExtra("SelectedTab", 0)
        val activity = Robolectric.buildActivity(com.pellatia.onlineleasing.myapplications.ViewApplicationAndReportActivity::class.java, intent).setup().get()
        assertTrue("application details not shown", LeasingTestSupport.waitUntil {
            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, 6000)
            LeasingTestSupport.texts(root).any { it.contains("Dana") }
        })
    }
}
