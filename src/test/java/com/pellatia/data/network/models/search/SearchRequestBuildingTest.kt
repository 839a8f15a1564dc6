/*
 * Checks how toApiSearchCriteria turns a SearchCriteria into the request body. Each test builds
 * criteria, converts them, and reads the result at the top level and again under criteria. The
 * filter values must match at both levels.
 */
package com.pellatia.data.network.models.search

import com.pellatia.domain.models.search.Amenity
import com.pellatia.domain.models.search.OptionFlag
import com.pellatia.domain.models.search.Per
import com.pellatia.domain.models.search.Pet
import com.pellatia.domain.models.search.PropertyType
import com.pellatia.domain.models.search.SearchCriteria
import com.pellatia.domain.models.search.Spec
import com.pellatia.domain.models.search.Tool
import org.junit.Assert.assertEquals
import org.junit.Test

/** The search request built from the filter state: what each filter sends, at both levels of the body. */
class SearchRequestBuildingTest {

    @Test
    fun theDefaultSearchSendsLaterOptionFlagsAndItsCircle() {
        // The copy replaces the default option set with these two flags, so the expected 1 or 128
        // (129) has to come from these two flags alone.
        val api = SearchCriteria.defaultMapSearch()
            .copy(o = setOf(OptionFlag.INCLUDE_TIER2, OptionFlag.RENT_BY_ROOM), tool = Tool.RENT_SPECIAL)
            .toApiSearchCriteria()
        // A show-only choice made after the default search reaches the request.
        assertEquals(1 or 128, api.o)
        assertEquals(1 or 128, api.criteria!!.o)
        // The tool is checked only inside criteria.
        assertEquals(1, api.criteria!!.tool)
        assertEquals(700, api.rl)
        // Five miles around the default place, longitude first.
        assertEquals(listOf(SearchCriteria.DEFAULT_LONGITUDE, SearchCriteria.DEFAULT_LATITUDE), api.radius!!.c)
        // A delta of 0.0 means the radius has to be exactly 5.0.
        assertEquals(5.0, api.radius!!.r!!, 0.0)
    }

    @Test
    fun aChosenPlaceWithoutARadiusIsSearchedAroundItsCentreWithTier2() {
        // o = null still sends INCLUDE_TIER2's bit, so an empty choice does not go out as zero.
        val api = SearchCriteria(latitude = 45.5, longitude = -122.6, o = null).toApiSearchCriteria()
        // The chosen point is sent longitude first, as [-122.6, 45.5].
        assertEquals(listOf(-122.6, 45.5), api.criteria!!.radius!!.c)
        assertEquals(OptionFlag.INCLUDE_TIER2.bit, api.o)
    }

    @Test
    fun filterValuesGoOutUnderTheirWireNamesAndMasks() {
        val api = SearchCriteria(
            minBeds = 2, maxBeds = null, minBath = 1, minPrice = 900, maxPrice = 2500,
            amen = setOf(Amenity.POOL, Amenity.DOORMAN, Amenity.HARDWOOD_FLOORS),
            type = setOf(PropertyType.APARTMENT, PropertyType.CONDO),
            spec = setOf(Spec.STUDENT, Spec.SHORT_TERM), per = Per.ROOM, pet = Pet.DOG,
            availableOnMin = "2027-01-05",
        ).toApiSearchCriteria()
        // Order: min and max beds, bath, min and max rent, type, spec, pet. The null maxBeds stays
        // null. APARTMENT and CONDO give 1 or 4 = 5, STUDENT and SHORT_TERM give 4 or 16 = 20, and
        // DOG gives 1.
        val wanted = listOf(2, null, 1, 900, 2500, 1 or 4, 4 or 16, 1)
        assertEquals(wanted, api.run { listOf(minBed, maxBed, minBath, minRent, maxRent, type, spec, pet) })
        assertEquals(wanted, api.criteria!!.run { listOf(minBed, maxBed, minBath, minRent, maxRent, type, spec, pet) })
        // Amenities past bit 31 keep their bits and the sign.
        val amen = (1L shl 9) or (1L shl 31) or (1L shl 32)
        // Compared as a Long: 512 + 2^31 + 2^32. Packed into an Int, bit 31 would turn negative
        // and bit 32 would be lost.
        assertEquals(amen, api.amen)
        assertEquals(amen, api.criteria!!.amen)
        assertEquals(Per.ROOM.value, api.criteria!!.per)
        // The date string is passed through unchanged, not reformatted.
        assertEquals("2027-01-05", api.criteria!!.availableOnMin)
    }
}
