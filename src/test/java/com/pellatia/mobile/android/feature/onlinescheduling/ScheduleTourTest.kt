/*
 * Walks the online tour scheduler end to end under Robolectric. Each test opens a listing page,
 * clicks Tour, then steps through tour type, day, time and contact details by tapping views inside
 * the scheduler fragment's view. The local tap helper waits until its view is shown before
 * clicking, so every step's view must appear before the next tap. The first test then reads back
 * the booking the test server kept through its control/kept endpoint.
 */
package com.pellatia.mobile.android.feature.onlinescheduling

import com.pellatia.AppFromStart
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingPageSupport
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.texts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Schedule a tour from the start: the listing page's Tour books an in-person tour on the first open day and time. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTourTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    @Test
    fun tourIsBooked() {
        val (ldp, item) = ListingPageSupport.open()
        ComposeTree(ldp).click("Tour")
        // The fragment is looked up again on every call, so this returns null until the fragment
        // is added and has created its view.
        val dialog = { ldp.supportFragmentManager.findFragmentByTag(OnlineSchedulingFragment::class.java.simpleName)?.view }
        // isShown is true only when the view and all its ancestors are visible; after a timed-out
        // wait the failure message names the numeric resource id.
        fun tap(id: Int) {
            assertTrue("$id not shown", LeasingTestSupport.waitUntil { dialog()?.findViewById<View>(id)?.isShown == true })
            dialog()!!.findViewById<View>(id).performClick()
        }
        // Unlike tap, this checks once without waiting and throws if the dialog view is not there
        // yet.
        fun shown(id: Int) = dialog()!!.findViewById<View>(id).isShown
        tap(R.id.btn_in_person_tour)
        // Checked right after picking in person, while still on the tour type page.
        assertFalse("a tour type the listing does not offer", shown(R.id.btn_personal_online_tour))
        // The order matters: Next leaves the tour type page, and only then does the first day
        // button show.
        listOf(R.id.btn_next, R.id.btn_scheduled_date1).forEach(::tap)
        // the day's times come under their question; the other times' list stays hidden until More times is tapped
        assertTrue(LeasingTestSupport.waitUntil { shown(R.id.btn_scheduled_time1) })
        assertEquals("What time works for you?", dialog()!!.findViewById<TextView>(R.id.tv_what_time_please).takeIf { it.isShown }?.text.toString())
        // Before More times is tapped, neither the slot spinner nor its select button is visible.
        assertFalse(shown(R.id.spinner_tour_time_slots) || shown(R.id.btn_select_time_slot))
        listOf(R.id.btn_scheduled_time1, R.id.btn_next).forEach(::tap)
        assertTrue(LeasingTestSupport.waitUntil { dialog()?.findViewById<View>(R.id.et_personal_info_email)?.isShown == true })
        // the message field waits for Add a message; the page scrolls down to its last field
        assertFalse(shown(R.id.et_personal_info_msg))
        assertTrue(ShellTestSupport.scrolledIntoWindow(dialog()!!.findViewById(R.id.et_personal_info_phone)))
        // Text is set directly, with no key events, so only what the form reads from the fields is
        // exercised.
        mapOf(R.id.et_personal_info_first_name to "Ann", R.id.et_personal_info_last_name to "Lee", R.id.et_personal_info_email to "ann.lee@example.com",
            R.id.et_personal_info_phone to "(503) 555-0142").forEach { (id, text) -> dialog()!!.findViewById<EditText>(id).setText(text) }
        tap(R.id.btn_next)
        assertTrue(LeasingTestSupport.waitUntil { dialog()?.findViewById<View>(R.id.tv_confirmation_number)?.isShown == true })
        // Only the first three texts of the container, in view order, are compared.
        assertEquals(listOf("Tour Scheduled!", "Your tour is confirmed. You'll receive a confirmation email with the details.", "Confirmation Number: #T1001"),
            LeasingTestSupport.texts(dialog()!!.findViewById(R.id.container)).take(3))
        // Index 0 is the first tour the server kept. Its minute of 540 is 9 × 60, the 9:00 AM
        // slot, and its id matches the confirmation number shown.
        val tour = JSONObject(LeasingTestSupport.post("control/kept", "{}")).getJSONArray("tours").getJSONObject(0)
        assertEquals(listOf(item.placard.listingKey, "T1001", 540, 10), listOf(tour.get("listingKey"), tour.get("id"), tour.get("minute"), tour.get("tourType")))
    }

    @Test
    fun aTimeFromMoreTimesCompletesTheTimeStep() {
        val (ldp, _) = ListingPageSupport.open()
        ComposeTree(ldp).click("Tour")
        val dialog = { ldp.supportFragmentManager.findFragmentByTag(OnlineSchedulingFragment::class.java.simpleName)?.view }
        fun tap(id: Int) {
            assertTrue("$id not shown", LeasingTestSupport.waitUntil { dialog()?.findViewById<View>(id)?.isShown == true })
            dialog()!!.findViewById<View>(id).performClick()
        }
        fun shown(id: Int) = dialog()!!.findViewById<View>(id).isShown
        // Same path as the first test, up to the time step.
        listOf(R.id.btn_in_person_tour, R.id.btn_next, R.id.btn_scheduled_date1).forEach(::tap)
        assertTrue(LeasingTestSupport.waitUntil { shown(R.id.btn_scheduled_time1) })
        // More times, then Cancel: no time is chosen yet, so there is no Next
        listOf(R.id.tv_show_more_times, R.id.btn_cancel_more_times).forEach(::tap)
        // Cancel closes the list without choosing a time, so Next stays hidden.
        assertFalse("Next with no time chosen", shown(R.id.btn_next))
        // More times, 10:30 AM picked from the list: it is the chosen time, the progress is at the time step, Next goes on
        tap(R.id.tv_show_more_times)
        // The index is zero-based, so this picks the list's fourth slot, which the check below
        // expects to read 10:30 AM.
        dialog()!!.findViewById<Spinner>(R.id.spinner_tour_time_slots).setSelection(3)
        tap(R.id.btn_select_time_slot)
        assertEquals("10:30 AM", dialog()!!.findViewById<Button>(R.id.btn_scheduled_time1).text.toString())
        assertEquals(60, dialog()!!.findViewById<ProgressBar>(R.id.progress_bar).progress)
        tap(R.id.btn_next)
        assertTrue(LeasingTestSupport.waitUntil { dialog()?.findViewById<View>(R.id.et_personal_info_email)?.isShown == true })
    }
}
