/*
 * Tests the scheduler's view model directly, with no screens. It checks how minute offsets are
 * formatted as clock times, and which date, minute and tour type reach the server when the device
 * zone is far ahead of UTC.
 */
package com.pellatia.mobile.android.feature.onlinescheduling

import com.pellatia.AppFromStart
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel.EventType
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourType
import com.pellatia.onlineleasing.LeasingTestSupport
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Schedule a tour: the start times shown for the server's minute offsets, and the booking sent
 * for the picked day and time.
 */
@RunWith(RobolectricTestRunner::class)
class TourRulesTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    @Test
    fun startTimesAreMinutesAfterMidnightShownOnA12HourClock() {
        // 540 = 9 × 60 gives 9:00 AM. 750 = 12 × 60 + 30 gives 12:30 PM, with the noon hour shown
        // as 12. 990 = 16 × 60 + 30 gives 4:30 PM.
        assertEquals("9:00 AM", OnlineSchedulingViewModel.getFormattedTime(540))
        assertEquals("9:05 AM", OnlineSchedulingViewModel.getFormattedTime(545))
        assertEquals("12:30 PM", OnlineSchedulingViewModel.getFormattedTime(750))
        assertEquals("4:30 PM", OnlineSchedulingViewModel.getFormattedTime(990))
    }

    @Test
    fun thePickedDayIsSentAsThatDayWhateverTheDeviceZone() {
        // The day is three days ahead, or four if that falls on a Sunday.
        val day = LocalDate.now().plusDays(3).let { if (it.dayOfWeek == DayOfWeek.SUNDAY) it.plusDays(1) else it }
        // The JVM-wide default zone is saved so the finally block can restore it; otherwise later
        // tests in the process would run in the changed zone.
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))   // UTC+14: local midnight is the day before in UTC
            // the scheduler as its pages leave it: listing, tour type, the day and the start time picked
            val events = mutableListOf<EventType>()
            // The order matters: the observer is attached first so no event is missed, and the
            // tour details must have loaded before the type, day, time and contact details are
            // set.
            val scheduler = OnlineSchedulingViewModel().apply {
                eventTypeLiveData.observeForever { events += it }
                getScheduleTourDetails("hkk5qpg")
                assertTrue(LeasingTestSupport.waitUntil { scheduleTourLiveData.value == true })
                setTourType(ScheduleTourType.InPerson, EventType.MoveForward)
                // The date is written as the full month name, a two-digit day and the year, in US
                // English.
                appointmentDate = day.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US))
                // 600 = 10 × 60, which is 10:00 AM.
                appointmentTimeOffset = 600
                submitTourDetails("Ann", "Lee", "ann.lee@example.com", "(503) 555-0142", "Side gate, please")
            }
            // Submission counts as finished once the last event seen is the progress being hidden.
            assertTrue(LeasingTestSupport.waitUntil { events.lastOrNull() == EventType.HideDataRequestProgress })
            assertEquals("T1001", scheduler.appointmentConfirmationNumber)
            val tour = JSONObject(LeasingTestSupport.post("control/kept", "{}")).getJSONArray("tours").getJSONObject(0)
            // LocalDate.toString gives yyyy-MM-dd, so this passes only if the same calendar day
            // arrives despite the UTC+14 zone.
            assertEquals(listOf(day.toString(), 600, 10), listOf(tour.getString("date"), tour.getInt("minute"), tour.getInt("tourType")))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
