/*
 * Three tests of school data. The first runs the full app, picks a school in the type-ahead,
 * checks its pin's position, taps the pin and reads the card's fields, then picks the district and
 * waits for two more school pins. The second calls the schools view model directly for one school
 * id and checks the fields of the response its callback receives. The third checks the boundaries
 * between rating bands. Before each test the server is started and startApp sets up Firebase, the
 * preferences cache and the repository; after each test the server is stopped.
 */
package com.pellatia.mobile.android.shell

import android.graphics.PointF
import android.view.View
import android.widget.TextView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.models.school.SchoolSearchResponse
import com.pellatia.mobile.android.ui.SchoolRating
import com.pellatia.mobile.android.viewmodels.school.SchoolsViewModel
import com.pellatia.repository.includes.IResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * School pins from the app's start: a school picked in the type-ahead shows its pin, its district the pins of the
 * district's schools; a school pin tapped shows the school's card (rating, name, level and grades, phone); one school's
 * card data from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SchoolPinsTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
        // This runs for every test, including the two that run under a plain Application, where no
        // app start sets these up; startApp leaves Firebase alone when an app already exists.
        ShellTestSupport.startApp(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        AppFromStart.stop()
    }

    @Test
    @Config(application = ApartmentsApp::class)
    fun schoolAndItsDistrictFromTheTypeAheadShowSchoolPins() {
        val main = AppFromStart.run() as MainActivity
        val map = ShellTestSupport.map(main)
        // Keyed by title: when two pins share a title, the later pin's position is kept.
        val pins = { map.markers.associate { it.title to it.position } }
        ShellTestSupport.searchPlace(main, "Alder Creek Elem", "Alder Creek Elementary School, Port Alder, OR")
        assertTrue("no school pin: ${pins()}", ShellTestSupport.waitUntil { "Alder Creek Elementary School" in pins() })
        assertEquals(45.50622, pins()["Alder Creek Elementary School"]!!.latitude, 1e-6)

        // the user taps the school's pin (just above the point it stands on): the map shows its card
        ShellTestSupport.shown(main, R.id.tv_go_to_map_view).performClick()
        val pin = map.markers.first { it.title == "Alder Creek Elementary School" }
        val at = map.projection.toScreenLocation(pin.position)
        // Touches 5 pixels above the pin's projected point; a pin projected to (300, 800) is
        // touched at (300, 795).
        ShellTestSupport.touch(main.mapFragment.requireView(), listOf(PointF(at.x.toFloat(), at.y - 5f)))
        AppFromStart.idle(500)
        assertTrue("no card", pin.isInfoWindowShown)
        val card = map.shownInfoWindow!!
        // Yields null for a hidden or unmeasured field, so a field the user cannot see fails the
        // assertions below as null.
        val read = { id: Int -> card.findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE && it.measuredWidth > 0 }?.text?.toString() }
        assertEquals("Alder Creek Elementary School", read(R.id.school_name))
        assertEquals("3", read(R.id.rating))
        assertEquals("out of 10", read(R.id.out_of_text))
        assertEquals("Elementary | K-5", read(R.id.school_type_grade))
        assertEquals("(503) 555-9189", read(R.id.school_phone_num))

        ShellTestSupport.searchPlace(main, "Port Alder Unified", "Port Alder Unified School District, Port Alder, OR")
        assertTrue("no district pins: ${pins()}", ShellTestSupport.waitUntil { pins().keys.containsAll(listOf("Sunrise Middle School", "Riverside High School")) })
    }

    @Test
    fun schoolCardShowsNameStreetAndPhone() {
        var school: SchoolSearchResponse? = null
        // The callback stores the response on success; an error becomes an AssertionError thrown
        // from inside the callback.
        SchoolsViewModel(RuntimeEnvironment.getApplication()).getSchoolInfo(7001, object : IResponse {
            override fun onSuccess(response: Any) { school = response as SchoolSearchResponse }
            override fun onError(exception: Exception) = throw AssertionError(exception)
        })
        // waitUntil runs the main looper until the callback has stored a school, for up to 20
        // seconds.
        assertTrue("no school", ShellTestSupport.waitUntil { school != null })
        assertEquals("Alder Creek Elementary School", school!!.name)
        assertEquals("543 Salmon St", school!!.street)
        assertEquals("(503) 555-9189", school!!.phone)
        assertEquals(3, school!!.rating)
    }

    @Test
    fun ratingBands() {
        // The bands cross over between 3 and 4 and between 7 and 8, and 0 is outside all of them.
        assertEquals(SchoolRating.NOT_RATED, SchoolRating.getRating(0))
        assertEquals(SchoolRating.LOW, SchoolRating.getRating(3))
        assertEquals(SchoolRating.AVERAGE, SchoolRating.getRating(4))
        assertEquals(SchoolRating.AVERAGE, SchoolRating.getRating(7))
        assertEquals(SchoolRating.HIGH, SchoolRating.getRating(8))
    }
}
