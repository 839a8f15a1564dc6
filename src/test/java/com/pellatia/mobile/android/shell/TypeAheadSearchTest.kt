package com.pellatia.mobile.android.shell

import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadRequest
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponse
import com.pellatia.mobile.android.models.typeahead.places.PlacesTypeAheadRequest
import com.pellatia.mobile.android.models.typeahead.places.PlacesTypeAheadResponse
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel
import com.pellatia.repository.includes.IResponseHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * J4 type-ahead, as the overlay and the commute screen ask for it: places and properties for typed text,
 * and places for a commute destination, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TypeAheadSearchTest {

    @Before
    fun setUp() {
        StubServer.start(StubServer.DEFAULT_PORT)
        ShellTestSupport.startApp(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun typedTextGivesPlacesWithTheirGeography() {
        var answer: MultiFamilyTypeAheadResponse? = null
        val request = MultiFamilyTypeAheadRequest()
        request.search = "Port Alder"
        request.setMaxItems(40)
        request.use = 1
        TypeAheadViewModel(RuntimeEnvironment.getApplication()).getSearchSuggestions(request,
            object : IResponseHandler<MultiFamilyTypeAheadResponse> {
                override fun handleResponse(response: MultiFamilyTypeAheadResponse?) { answer = response }
                override fun handleError(statusCode: Int, error: Exception) { throw AssertionError(error) }
            })
        assertTrue("no suggestions", ShellTestSupport.waitUntil { answer != null })
        val city = answer!!.items.first { it.description == "Port Alder, OR" }
        // a place carries what the search is built from: its geography and bounding box
        assertTrue(city.geographyID > 0)
        assertEquals(4, city.boundingBox.size)
        assertEquals(2, city.location.size)
    }

    @Test
    fun commuteDestinationGivesPlacesWithLocations() {
        var answer: PlacesTypeAheadResponse? = null
        val request = PlacesTypeAheadRequest()
        request.search = "Riverbend"
        request.maxItems = 40
        TypeAheadViewModel(RuntimeEnvironment.getApplication()).getSearchSuggestionsForPlaces(request,
            object : IResponseHandler<PlacesTypeAheadResponse> {
                override fun handleResponse(response: PlacesTypeAheadResponse?) { answer = response }
                override fun handleError(statusCode: Int, error: Exception) { throw AssertionError(error) }
            })
        assertTrue("no places", ShellTestSupport.waitUntil { answer != null })
        val place = answer!!.items.first { it.description.startsWith("Riverbend") }
        // CommuteFragment reads the origin as [longitude, latitude]
        assertEquals(2, place.location.size)
        assertTrue(place.location[0] < 0 && place.location[1] > 0)
    }
}
