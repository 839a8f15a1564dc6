/*
 * Checks the overlay delivery functions, which each take a parsed overlay response and a handler
 * and give the handler either a list of OverlayItem or an error. The tests cover the geoType given
 * to neighborhood and campus points, and the names, ids, icons and positions of place results.
 * They also check that a null response, for every responder, is reported as an error with status 0
 * rather than as an empty list.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.mobile.android.models.overlays.CampusOverlayResponse
import com.pellatia.mobile.android.models.overlays.GPlacesResponse
import com.pellatia.mobile.android.models.overlays.Geometry
import com.pellatia.mobile.android.models.overlays.Location
import com.pellatia.mobile.android.models.overlays.NeighborhoodOverlayResponse
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.repository.includes.IResponseHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Map overlays: the points each overlay's answer gives (their kind of area, place and position), and its failure.
 */
class OverlaysTest {

    /**
     * Both fields start null, so afterwards a non-null items shows handleResponse ran and a
     * non-null failed shows handleError ran.
     */
    private class Answer : IResponseHandler<List<OverlayItem>> {
        var items: List<OverlayItem>? = null
        var failed: Int? = null
        override fun handleResponse(response: List<OverlayItem>?) { items = response }
        override fun handleError(statusCode: Int, error: Exception) { failed = statusCode }
    }

    @Test
    fun neighborhoodPointsAreSubmarketsOrClustersAndCampusesAreColleges() {
        val answer = Answer()
        // The geoType follows each item's t and keeps the input order: t 1 gives 5 and t 2 gives
        // 21.
        deliverNeighborhoods(NeighborhoodOverlayResponse(listOf(OverlayItem(id = 1, t = 1), OverlayItem(id = 2, t = 2))), answer)
        // the geography types of the shape and search services: 5 a submarket, 21 a cluster
        assertEquals(listOf(5, 21), answer.items!!.map { it.geoType })

        val campuses = Answer()
        // The campus item sets no t, yet its geoType still comes out as 26.
        deliverCampuses(CampusOverlayResponse(listOf(OverlayItem(id = 7))), campuses)
        assertEquals(listOf(26), campuses.items!!.map { it.geoType })
    }

    @Test
    fun restaurantsArePinnedWhereThePlacesServiceSaysInOrder() {
        val places = GPlacesResponse(_results = listOf(
            OverlayItem(name = "Cafe Uno", geometry = Geometry(Location(lng = -122.68, lat = 45.52))),
            OverlayItem(name = "Bistro Dos", geometry = Geometry(Location(lng = -122.66, lat = 45.53))),
        ))
        val answer = Answer()
        deliverPlaces(places, answer)
        // The double-bang fails the test if the handler got null or was never called.
        val items = answer.items!!
        assertEquals(listOf("Cafe Uno", "Bistro Dos"), items.map { it.name })
        // Ids are the items' positions in the results, 0 then 1, and are not taken from the
        // response.
        assertEquals(listOf(0, 1), items.map { it.id })
        assertEquals(listOf(OverlayTypeIcon.Restaurants, OverlayTypeIcon.Restaurants), items.map { it.iconType })
        // the map reads a point as longitude, latitude
        assertEquals(listOf(-122.68, 45.52), items[0].l)
    }

    @Test
    fun noAnswerIsAFailureNotAnEmptyOverlay() {
        // The loop covers all four responders with the same null-response check, including
        // TransitStopsResponder, which delivers through run().
        for (deliver in listOf<(Answer) -> Unit>(
            { deliverNeighborhoods(null, it) }, { deliverCampuses(null, it) }, { deliverPlaces(null, it) },
            { TransitStopsResponder(null, it).run() },
        )) {
            // Each responder gets a fresh Answer, so one result cannot carry over into the next
            // check.
            val answer = Answer()
            deliver(answer)
            assertNull(answer.items)
            // A missing answer must reach handleError with status code 0, and items must stay
            // null.
            assertEquals(0, answer.failed)
        }
    }
}
