package com.pellatia.mobile.android.shell

import com.pellatia.AppFromStart
import com.pellatia.mobile.android.models.school.SchoolDistrictResponse
import com.pellatia.mobile.android.models.school.SchoolSearchResponse
import com.pellatia.mobile.android.ui.SchoolRating
import com.pellatia.mobile.android.viewmodels.school.SchoolsViewModel
import com.pellatia.repository.includes.IErrorHandler
import com.pellatia.repository.includes.IResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J8 school pins: a school district's schools (pins with their rating band) and one school's card, as the
 * map asks for them when a school or a district is searched, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SchoolPinsTest {

    private val failOnError = object : IErrorHandler {
        override fun onError(error: Exception) = throw AssertionError(error)
    }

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
    fun districtGivesSchoolPinsWithLocationAndRating() {
        val viewModel = SchoolsViewModel(RuntimeEnvironment.getApplication())
        var district: SchoolDistrictResponse? = null
        viewModel.schoolDistricts.observeForever { district = it }
        viewModel.getSchoolsForDistrict(3101, failOnError)
        assertTrue("no district", ShellTestSupport.waitUntil { district != null })
        val schools = district!!.publicSchools!!
        assertFalse(schools.isEmpty())
        for (school in schools) {
            // MapFragment2 places the pin at location[1], location[0] (latitude, longitude)
            assertEquals(2, school.location.size)
            assertTrue(school.location[1] in 45.0..46.0)
            assertTrue(school.name!!.isNotEmpty())
        }
        val alderCreek = schools.first { it.id == 7001 }
        assertEquals(SchoolRating.LOW, SchoolRating.getRating(alderCreek))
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
        assertEquals("5035559189", school!!.phone)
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
