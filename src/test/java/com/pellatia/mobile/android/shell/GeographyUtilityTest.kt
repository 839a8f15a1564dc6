package com.pellatia.mobile.android.shell

import com.pellatia.mobile.android.helpers.map.GeographyUtility
import com.pellatia.mobile.android.models.map.BoundingBox
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.map.CSLatLngBounds
import com.pellatia.mobile.android.models.map.CSPolygon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules the map search rests on: a drawn polygon is sent encoded and comes back the same, a box is
 * west, south, east, north, and "search this area" is skipped only for the box already searched.
 */
class GeographyUtilityTest {

    @Test
    fun drawnPolygonWithHoleSurvivesEncoding() {
        val polygon = CSPolygon()
        polygon.points.addAll(listOf(CSLatLng(38.5, -120.2), CSLatLng(40.7, -120.95), CSLatLng(43.252, -126.453)))
        polygon.holes.add(listOf(CSLatLng(39.0, -121.0), CSLatLng(39.5, -121.5), CSLatLng(39.2, -121.9)))

        val encoded = GeographyUtility.toEncodedPolygons(listOf(polygon))
        // the encoded polyline form the search service reads
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", encoded[0][0])

        val back = GeographyUtility.fromEncodedPolygons(encoded)
        assertEquals(1, back.size)
        assertEquals(polygon.points, back[0].points)
        assertEquals(polygon.holes, back[0].holes)
    }

    @Test
    fun boxOrderAndBoundsAgree() {
        val bounds = CSLatLngBounds(CSLatLng(45.4, -122.8), CSLatLng(45.6, -122.5))
        val box = GeographyUtility.toDoubleList(bounds)
        assertEquals(listOf(-122.8, 45.4, -122.5, 45.6), box)
        val again = GeographyUtility.boundsFromBoundingBox(BoundingBox.fromDoubles(box))
        assertEquals(bounds.southwest, again.southwest)
        assertEquals(bounds.northeast, again.northeast)
    }

    @Test
    fun sameBoxIsNotSearchedAgain() {
        val box = listOf(-122.8, 45.4, -122.5, 45.6)
        assertTrue(GeographyUtility.compare(box, listOf(-122.8, 45.4, -122.5, 45.6000001)))
        assertFalse(GeographyUtility.compare(box, listOf(-122.8, 45.4, -122.5, 45.61)))
        assertFalse(GeographyUtility.compare(box, listOf(-122.8, 45.4, -122.5)))
    }

    @Test
    fun currentLocationBoxIsAroundThePoint() {
        val center = CSLatLng(45.5, -122.6)
        val bounds = GeographyUtility.convertToCSLngBounds(center)
        assertTrue(bounds.southwest.latitude < 45.5 && bounds.northeast.latitude > 45.5)
        assertTrue(bounds.southwest.longitude < -122.6 && bounds.northeast.longitude > -122.6)
        // one kilometre from the centre to each side
        val side = GeographyUtility.distanceInMetersBetween(GeographyUtility.convert(center),
            GeographyUtility.convert(CSLatLng(bounds.northeast.latitude, -122.6)))
        assertEquals(1000.0, side, 1.0)
    }
}
