/*
 * Checks how SearchRequestHelper rewrites ListingSearchCriteria for each way a search starts: a
 * type-ahead place, the visible map box, a college from the student filters, and a neighborhood
 * placard. Most tests seed criteria that already hold an area, a drawn shape, pinned listings and
 * rent and bed filters. Each then runs one build method and checks that exactly one form of area
 * remains while the user's filters pass through. The student test reads the criteria object it
 * passed in rather than a return value, so that method changes its input in place.
 */
package com.pellatia.mobile.android.helpers

import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.map.CSLatLngBounds
import com.pellatia.mobile.android.models.overlays.BoundingBox
import com.pellatia.mobile.android.models.overlays.LowerRight
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.POIDetail
import com.pellatia.mobile.android.models.overlays.UpperLeft
import com.pellatia.mobile.android.models.search.studenthousing.CollegesItem
import com.pellatia.mobile.android.models.search.studenthousing.LifeStyleType
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.shared.models.search.save.criteria.GeographyFilter
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.models.search.save.criteria.MapFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * How a search's criteria are built from what the user did ("search this area", a place picked in the type-ahead,
 * a college in the student filters, a neighborhood's placard): which area the request names, and which of the
 * user's filters go with it.
 */
class SearchRequestHelperTest {

    /**
     * The order is west, south, east, north: longitude -122.8 to -122.5, latitude 45.4 to 45.6.
     */
    private val box = listOf(-122.8, 45.4, -122.5, 45.6)

    /** A search with a place, a map box with a drawn shape, listings, and a studio-only filter at most $1,500. */
    private fun busyCriteria() = ListingSearchCriteria().apply {
        geography = GeographyFilter().apply { geographyId = 97201; geographyType = 2 }
        // A drawn shape sits beside the box, so the tests can check whether it is dropped.
        map = MapFilter().apply { boundingBox = box; encodedMultiPolygon = listOf(listOf("_p~iF~ps|U_ulLnnqC")) }
        listings = listOf("k1", "k2")
        // minBeds and maxBeds both 0 mean studios only, and the later checks on maxBeds 0 show
        // that a zero bound is kept rather than treated as unset.
        minBeds = 0
        maxBeds = 0
        maxRent = 1500
    }

    private fun place(hotel: Boolean = false) = MultiFamilyTypeAheadResponseItem().apply {
        geographyID = 3001
        // The test expects this match type to reach the criteria as geographyType 3.
        geographyTypeID = MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeCity
        boundingBox = listOf(-122.7, 45.505, -122.64, 45.555)
        location = arrayListOf(-122.6765, 45.5231)
        // This flag alone decides the short-term specialty checked at the end of the type-ahead
        // test.
        isHospitality = hotel
    }

    @Test
    fun placePickedInTypeAheadIsTheOnlyAreaAndTheFiltersStay() {
        val criteria = SearchRequestHelper(busyCriteria()).buildWithTypeAhead(place())
        // The place's 3001 and 3 replace the seeded 97201 and 2.
        assertEquals(3001 to 3, criteria.geography.geographyId to criteria.geography.geographyType)
        assertEquals(listOf(-122.7, 45.505, -122.64, 45.555), criteria.geography.boundingBox)
        assertEquals(listOf(-122.6765, 45.5231), criteria.geography.centroid)
        // The map box, the shape and the pinned listings are all cleared, so the place is the only
        // area.
        assertNull(criteria.map)
        assertNull(criteria.listings)
        assertEquals(0, criteria.maxBeds)
        assertEquals(1500, criteria.maxRent)
        // A place that is not a hotel leaves specialties null.
        assertNull(criteria.specialties)
        // a hotel's place searches short-term rentals
        val hotel = SearchRequestHelper(ListingSearchCriteria()).buildWithTypeAhead(place(hotel = true))
        assertEquals(LifeStyleType.SHORT_TERM.idType, hotel.specialties)
    }

    @Test
    fun searchThisAreaNamesOnlyTheMapBox() {
        val bounds = CSLatLngBounds(CSLatLng(45.4, -122.8), CSLatLng(45.6, -122.5))
        val criteria = SearchRequestHelper(busyCriteria()).buildWithBoundingBox(bounds, true, false)
        assertNull(criteria.geography)
        assertNull(criteria.listings)
        // The box equals the seeded one, so bounds with southwest (45.4, -122.8) and northeast
        // (45.6, -122.5) become [-122.8, 45.4, -122.5, 45.6].
        assertEquals(box, criteria.map.boundingBox)
        assertNull("an old shape left in the map search", criteria.map.encodedMultiPolygon)
        assertEquals(0, criteria.maxBeds)
        assertEquals(1500, criteria.maxRent)
    }

    @Test
    fun collegeOfTheStudentFiltersBecomesTheAreaOverTheShownMap() {
        // Only a map box is seeded, and it becomes the college's geography box.
        val criteria = ListingSearchCriteria().apply { map = MapFilter().apply { boundingBox = box } }
        val college = CollegesItem(campus = "Main", name = "Alder State University", id = 501, c = arrayListOf(-122.68, 45.51))
        // the pricing and amenity choices of the student filters go with the request as they are
        SearchRequestHelper(criteria).buildWithStudentCriteria(college, 2, 12)
        assertEquals(501 to MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeUniversity, criteria.geography.geographyId to criteria.geography.geographyType)
        assertEquals(box, criteria.geography.boundingBox)
        assertEquals(listOf(-122.68, 45.51), criteria.geography.centroid)
        assertNull(criteria.map)
        // The 2 and 12 come back unchanged as per and amen.
        assertEquals(2 to 12, criteria.studentCriteria.per to criteria.studentCriteria.amen)
    }

    @Test
    fun neighborhoodPlacardSearchesThatNeighborhood() {
        val detail = POIDetail(name = "Riverbend", id = 30011, boundingBox = BoundingBox(UpperLeft(45.53, -122.7), LowerRight(45.505, -122.67)))
        // The item's l list supplies the centroid, and its geoType supplies geographyType 5.
        detail.item = OverlayItem(id = 30011, l = arrayListOf(-122.685, 45.5175)).also { it.geoType = 5 }
        // Geography is removed first, so the asserted area can only come from the placard.
        val criteria = SearchRequestHelper(busyCriteria().apply { geography = null }).buildWithNeighborhoodDetail(detail)
        assertEquals(30011 to 5, criteria.geography.geographyId to criteria.geography.geographyType)
        // The corners are upper-left (north 45.53, west -122.7) and lower-right (south 45.505,
        // east -122.67), reordered here into a single list.
        assertEquals(listOf(-122.7, 45.505, -122.67, 45.53), criteria.geography.boundingBox) // west, south, east, north
        assertEquals(listOf(-122.685, 45.5175), criteria.geography.centroid)
        assertNull(criteria.map)
    }
}
