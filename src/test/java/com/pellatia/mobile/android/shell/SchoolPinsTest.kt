package com.pellatia.mobile.android.shell

import com.pellatia.AppFromStart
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
 * J8 school pins from the app's start: a school picked in the type-ahead shows its pin, its district the pins of the
 * district's schools; one school's card, as the map asks for it, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SchoolPinsTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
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
        val pins = { map.markers.associate { it.title to it.position } }
        ShellTestSupport.searchPlace(main, "Alder Creek Elem", "Alder Creek Elementary School, Port Alder, OR")
        assertTrue("no school pin: ${pins()}", ShellTestSupport.waitUntil { "Alder Creek Elementary School" in pins() })
        assertEquals(45.50622, pins()["Alder Creek Elementary School"]!!.latitude, 1e-6)

        ShellTestSupport.searchPlace(main, "Port Alder Unified", "Port Alder Unified School District, Port Alder, OR")
        assertTrue("no district pins: ${pins()}", ShellTestSupport.waitUntil { pins().keys.containsAll(listOf("Sunrise Middle School", "Riverside High School")) })
    }

    @Test
    fun schoolCardShowsNameStreetAndPhone() {
        var school: SchoolSearchResponse? = null
        SchoolsViewModel(RuntimeEnvironment.getApplication()).getSchoolInfo(7001, object : IResponse {
            override fun onSuccess(response: Any) { school = response as SchoolSearchResponse }
            override fun onError(exception: Exception) = throw AssertionError(exception)
        })
        assertTrue("no school", ShellTestSupport.waitUntil { school != null })
        assertEquals("Alder Creek Elementary School", school!!.name)
        assertEquals("543 Salmon St", school!!.street)
        assertEquals("(503) 555-9189", school!!.phone)
        assertEquals(3, school!!.rating)
    }

    @Test
    fun ratingBands() {
        assertEquals(SchoolRating.NOT_RATED, SchoolRating.getRating(0))
        assertEquals(SchoolRating.LOW, SchoolRating.getRating(3))
        assertEquals(SchoolRating.AVERAGE, SchoolRating.getRating(4))
        assertEquals(SchoolRating.AVERAGE, SchoolRating.getRating(7))
        assertEquals(SchoolRating.HIGH, SchoolRating.getRating(8))
    }
}
