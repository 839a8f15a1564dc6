package com.pellatia.onlineleasing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pellatia.AppFromStart
import com.pellatia.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.onlineleasing.myapplications.MyApplicationViewHolder
import com.pellatia.onlineleasing.myapplications.ViewApplicationAndReportActivity
import com.pellatia.onlineleasing.pages.PendingApplicationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J31 my applications, from the app's start: Saved tab › Applications, signed in with the OL scope, and a row's actions. */
@RunWith(RobolectricTestRunner::class)
class MyApplicationsTest {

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

    /** The start, Saved tab › Applications, sign-in there; returns the dashboard's list once it shows a row. */
    private fun applications(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.bottom_nav_saved).performClick()
        AppFromStart.idle(1_000)
        main.findViewById<TabLayout>(R.id.savedTabLayout).getTabAt(2)!!.select()
        AppFromStart.idle(1_000)
        main.findViewById<View>(R.id.applicationEmptySignIn).performClick()
        LeasingTestSupport.signInFrom(main, "dana.reyes", "Renter#2024")
        AppFromStart.idle(1_000)
        main.findViewById<View>(R.id.btnAuthenticate)?.takeIf { it.isShown }?.let {
            it.performClick()
            LeasingTestSupport.signInInBrowser(AppFromStart.settle(main, 5_000), "dana.reyes", "Renter#2024")
        }
        // Each sign-in event (login, OL login, the Saved tab) reloads the dashboard shown, a late one after its list
        // shows: the list is taken once it has shown rows for 2 s.
        var shown: RecyclerView? = null
        var since = 0L
        assertTrue("no application listed", LeasingTestSupport.waitUntil(30_000) {
            val now = main.findViewById<RecyclerView>(R.id.rv_applications)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 && it.isShown }
            if (now !== shown) { shown = now; since = System.currentTimeMillis() }
            shown != null && System.currentTimeMillis() - since > 2_000
        })
        val list = shown!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun startedApplicationIsListedAndContinued() {
        LeasingTestSupport.startedApplication("dana.reyes", "Renter#2024", "hkk5qpg")
        val main = AppFromStart.run() as MainActivity
        val list = applications(main)
        assertTrue(LeasingTestSupport.texts(list).toString(), LeasingTestSupport.texts(list).any { it.contains("Timber Place") || it.contains("Quimby") })

        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.btn_continue_application).performClick()
        val intent = LeasingTestSupport.nextStart(main, "dana.reyes", "Renter#2024")!!
        assertEquals("hkk5qpg", intent.getStringExtra(OnlineLeasingActivity.OL_LISTING_KEY))
        val ol = AppFromStart.launch(intent) as OnlineLeasingActivity
        assertTrue("pending page not shown", LeasingTestSupport.waitUntil {
            ol.supportFragmentManager.fragments.any { it is PendingApplicationFragment && it.view != null }
        })
    }

    /** Back on Saved › Applications (the refresh the app sends then), an application started meanwhile is listed. */
    @Test
    fun applicationStartedMeanwhileIsListedOnReturn() {
        LeasingTestSupport.startedApplication("dana.reyes", "Renter#2024", "hkk5qpg")
        val main = AppFromStart.run() as MainActivity
        applications(main)
        LeasingTestSupport.startedApplication("dana.reyes", "Renter#2024", "5nn3t25")
        main.findViewById<View>(R.id.bottom_nav_search).performClick()
        AppFromStart.idle(1_000)
        main.findViewById<View>(R.id.bottom_nav_saved).performClick()
        assertTrue("new application not listed", LeasingTestSupport.waitUntil {
            val list = main.findViewById<RecyclerView>(R.id.rv_applications)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
            LeasingTestSupport.texts(list).any { it.contains("Ocotillo") || it.contains("3589 Alder") }
        })
    }

    /** J32: a row's menu, "View Your Reports": the application is fetched and its page opens on the reports tab. */
    @Test
    fun applicationIsViewedWithItsReports() {
        LeasingTestSupport.submittedApplication("dana.reyes", "Renter#2024", "hkk5qpg")
        val main = AppFromStart.run() as MainActivity
        val list = applications(main)
        val row = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as MyApplicationViewHolder
        row.itemView.findViewById<View>(R.id.btn_cancel_application).performClick() // the row's menu
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_popup)
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, 1080, 4000)
        menu.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_item_title).performClick() // its first item, the reports
        val view = AppFromStart.launch(LeasingTestSupport.nextStart(main, "dana.reyes", "Renter#2024") ?: error("no application page; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())) as ViewApplicationAndReportActivity
        assertTrue("application page empty", LeasingTestSupport.waitUntil {
            val root = view.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, 6000)
            LeasingTestSupport.texts(root).any { it.contains("Quimby") }
        })
    }
}
