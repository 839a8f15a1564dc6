package com.pellatia.onlineleasing

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.tabs.TabLayout
import com.pellatia.AppFromStart
import com.pellatia.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.onlineleasing.myapplications.MyApplicationViewHolder
import com.pellatia.onlineleasing.myapplications.ViewApplicationAndReportActivity
import com.pellatia.onlineleasing.pages.PendingApplicationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** My applications, from the app's start: Saved tab › Applications, signed in with the OL scope, and a row's actions. */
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
    private fun applications(main: MainActivity, user: String = "dana.reyes", password: String = "Renter#2024"): RecyclerView {
        main.findViewById<View>(R.id.bottom_nav_saved).performClick()
        AppFromStart.idle(1_000)
        main.findViewById<TabLayout>(R.id.savedTabLayout).getTabAt(2)!!.select()
        AppFromStart.idle(1_000)
        main.findViewById<View>(R.id.applicationEmptySignIn).performClick()
        LeasingTestSupport.signInFrom(main, user, password)
        AppFromStart.idle(1_000)
        main.findViewById<View>(R.id.btnAuthenticate)?.takeIf { it.isShown }?.let {
            it.performClick()
            LeasingTestSupport.signInInBrowser(AppFromStart.settle(main, 5_000), user, password)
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
        return shown!!.also { layOut(it) }
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 4000)
    }

    /** The last row of the list with its applicants shown (its title tapped), and those applicants' rows. */
    private fun lastRowWithApplicants(list: RecyclerView): Pair<View, List<View>> {
        val row = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        val applicants = row.findViewById<RecyclerView>(R.id.rv_applicants_occupants)
        if (!applicants.isShown) row.findViewById<View>(R.id.title).performClick()
        layOut(list)
        AppFromStart.idle(200) // the rows' bindings run on the next frame
        layOut(list)
        return row to (0 until applicants.adapter!!.itemCount).map { applicants.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun shownActions(applicant: View) =
        listOf(R.id.tv_edit, R.id.tv_send_reminder, R.id.tv_applicant_remove).filter { applicant.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun startedApplicationIsListedAndContinued() {
        LeasingTestSupport.startedApplication("dana.reyes", "Renter#2024", "hkk5qpg")
        val main = AppFromStart.run() as MainActivity
        // the rows' dates come in the form the app parses: no parse error is printed while they show
        val printed = ByteArrayOutputStream()
        val stderr = System.err
        System.setErr(PrintStream(printed, true))
        val (row, applicants) = try {
            lastRowWithApplicants(applications(main))
        } finally {
            System.setErr(stderr)
        }
        assertFalse(printed.toString(), printed.toString().contains("ParseException"))
        val list = main.findViewById<RecyclerView>(R.id.rv_applications)
        assertTrue(LeasingTestSupport.texts(list).toString(), LeasingTestSupport.texts(list).any { it.contains("Timber Place") || it.contains("Quimby") })
        // the application's and the renter's own status
        assertTrue(LeasingTestSupport.texts(row).toString(), "Pending" in LeasingTestSupport.texts(row))
        assertEquals(listOf("Dana Reyes", "Incomplete"), LeasingTestSupport.texts(applicants.single()).filter { it.isNotEmpty() })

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

    /** Away from the app and back (its screen paused and resumed): an application started meanwhile is listed. */
    @Test
    fun applicationStartedMeanwhileIsListedAfterLeavingTheApp() {
        LeasingTestSupport.startedApplication("dana.reyes", "Renter#2024", "hkk5qpg")
        val main = AppFromStart.run() as MainActivity
        applications(main)
        LeasingTestSupport.startedApplication("dana.reyes", "Renter#2024", "5nn3t25")
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(main); callActivityOnStop(main); callActivityOnRestart(main); callActivityOnStart(main); callActivityOnResume(main)
        }
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onPostResume") // where the activity resumes its fragments
        assertTrue("new application not listed", LeasingTestSupport.waitUntil {
            val list = main.findViewById<RecyclerView>(R.id.rv_applications)
            layOut(list)
            LeasingTestSupport.texts(list).any { it.contains("Ocotillo") || it.contains("3589 Alder") }
        })
    }

    /**
     * A pending application's invited guarantor can be edited, reminded or removed; removed, it reads Canceled and offers
     * nothing; the application withdrawn from the row's menu reads Withdrawn and can no longer be continued.
     */
    @Test
    fun invitedApplicantIsRemovedAndTheApplicationWithdrawn() {
        LeasingTestSupport.startedApplication("dana.reyes", "Renter#2024", "hkk5qpg")
        LeasingTestSupport.invite("dana.reyes", "Renter#2024", "hkk5qpg", "Sam", "Ortiz", "sam.ortiz@example.com")
        val main = AppFromStart.run() as MainActivity
        val list = applications(main)
        val applicants = lastRowWithApplicants(list).second
        assertEquals(listOf("Sam Ortiz", "Invited", "Edit", "Send Reminder", "Remove"), LeasingTestSupport.texts(applicants[1]).filter { it.isNotEmpty() })
        assertEquals(listOf(R.id.tv_edit, R.id.tv_send_reminder, R.id.tv_applicant_remove), shownActions(applicants[1]))
        assertEquals(emptyList<Int>(), shownActions(applicants[0])) // the renter's own row

        applicants[1].findViewById<View>(R.id.tv_applicant_remove).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("applicant not removed", LeasingTestSupport.waitUntil {
            layOut(list)
            lastRowWithApplicants(list).second.let { it.size == 2 && "Canceled" in LeasingTestSupport.texts(it[1]) }
        })
        assertEquals(emptyList<Int>(), shownActions(lastRowWithApplicants(list).second[1]))

        val row = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        row.findViewById<View>(R.id.btn_cancel_application).performClick() // the row's menu: Withdraw
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_popup)
        layOut(menu)
        menu.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_item_title).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("not withdrawn", LeasingTestSupport.waitUntil {
            layOut(list)
            "Withdrawn" in LeasingTestSupport.texts(list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView)
        })
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.btn_continue_application).visibility)
    }

    /**
     * A pending application on a listing that takes no online applications now (omar.lind's, at Sage Residences):
     * Continue shows the unavailable-property dialog, which says so; Withdraw there withdraws the application.
     */
    @Test
    fun unavailablePropertyIsExplainedAndTheApplicationWithdrawn() {
        val main = AppFromStart.run() as MainActivity
        val list = applications(main, "omar.lind", "Lease!Me42")
        val row = { list.findViewHolderForAdapterPosition(0)!!.itemView }
        assertTrue(LeasingTestSupport.texts(row()).toString(), "313 Lovejoy St" in LeasingTestSupport.texts(row())) // Sage Residences
        row().findViewById<View>(R.id.btn_continue_application).performClick()
        AppFromStart.idle(500)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf(main.getString(R.string.ol_property_unavailable_title), main.getString(R.string.ol_property_unavailable_msg),
            main.getString(R.string.my_applications_dashboard_continue_application), main.getString(R.string.ol_withdraw_application)),
            LeasingTestSupport.texts(dialog))
        dialog.findViewById<View>(R.id.btnWithdrawApplication).performClick()
        assertTrue("not withdrawn", LeasingTestSupport.waitUntil {
            layOut(list)
            "Withdrawn" in LeasingTestSupport.texts(row())
        })
    }

    /**
     * A submitted application's row: "View Application" opens its page with the move-in day the renter chose; the
     * row's menu, "View Your Reports": the application is fetched and its page opens on the reports tab, with the credit
     * report; the eviction report is a tab away.
     */
    @Test
    fun applicationIsViewedWithItsReports() {
        val moveIn = LocalDate.now().plusDays(40)
        LeasingTestSupport.submittedApplication("dana.reyes", "Renter#2024", "hkk5qpg", moveIn)
        val main = AppFromStart.run() as MainActivity
        val list = applications(main)
        val row = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as MyApplicationViewHolder
        assertTrue("Submitted" in LeasingTestSupport.texts(row.itemView))
        row.itemView.findViewById<View>(R.id.btn_continue_application).performClick()
        val page = AppFromStart.launch(LeasingTestSupport.nextStart(main, "dana.reyes", "Renter#2024")!!)
        assertTrue(LeasingTestSupport.texts(page.window.decorView).toString(), LeasingTestSupport.waitUntil {
            layOut(page.window.decorView)
            moveIn.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) in LeasingTestSupport.texts(page.window.decorView)
        })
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
        // the reports tab is selected and shows the credit report; the Eviction tab shows that report
        assertTrue("no credit report: " + LeasingTestSupport.texts(view.window.decorView), LeasingTestSupport.waitUntil {
            layOut(view.window.decorView)
            view.getString(R.string.credit_report_applicant_info) in LeasingTestSupport.texts(view.window.decorView)
        })
        tab(view.window.decorView, "Eviction")!!.view.performClick()
        assertTrue("no eviction report", LeasingTestSupport.waitUntil {
            layOut(view.window.decorView)
            view.getString(R.string.eviction_records_title) in LeasingTestSupport.texts(view.window.decorView)
        })
    }

    /** The shown tab that reads [text], in any tab row under [root]. */
    private fun tab(root: View, text: String): TabLayout.Tab? = when {
        root is TabLayout && root.isShown -> (0 until root.tabCount).map { root.getTabAt(it)!! }.firstOrNull { it.text == text }
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { tab(root.getChildAt(it), text) }
        else -> null
    }
}
