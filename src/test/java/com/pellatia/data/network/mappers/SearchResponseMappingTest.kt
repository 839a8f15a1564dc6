package com.pellatia.data.network.mappers

import com.google.gson.Gson
import com.pellatia.data.network.models.search.ApiSearchResponse
import com.pellatia.domain.models.search.SearchMapPin
import com.pellatia.feature.search.ui.home.toMapPins
import org.junit.Assert.assertEquals
import org.junit.Test

/** The listing search answer as the map shows it: pins placed at [lng, lat], dressed from their placard. */
class SearchResponseMappingTest {

    private fun pins(json: String): List<SearchMapPin> =
        ApiExecuteSearchResponseMapper().mapToDomain(Gson().fromJson(json, ApiSearchResponse::class.java)).toMapPins()

    @Test
    fun pinsTakeTheirPlacardByKeyAndDropMissingPlaces() {
        val shown = pins("""{"uct":3,
            "pins":[{"k":"b","c":[-122.7,45.6]},{"k":"a","c":[-122.6,45.5]},{"k":"z","c":[0.0,0.0]},{"k":"y","c":[45.5,-122.6]}],
            "placards":[{"k":"a","name":"Alder Court","priceRange":"${'$'}1,200 - ${'$'}1,500","hasAvailabilities":false,"location":[-122.6,45.5]},
                        {"k":"b","name":"Birch Flats","oneLineAddress":"2 Birch St","location":[-122.7,45.6]}]}""")
        // The pin at 0,0 and the one given latitude first (out of range) are not placed.
        assertEquals(listOf("b", "a"), shown.map { it.id })
        val a = shown[1]
        assertEquals(listOf(45.5, -122.6), listOf(a.latitude, a.longitude))
        assertEquals(listOf("Alder Court", "$1,200 - $1,500", "false"), listOf(a.name, a.priceDisplay, "${a.isAvailable}"))
        assertEquals("2 Birch St", shown[0].address)
    }

    @Test
    fun aPinWithoutKeyTakesThePlacardAtItsOwnIndex() {
        // The first placard has no place; Birch Flats still stands on the second pin, not on the first.
        val shown = pins("""{"pins":[{"c":[-122.7,45.6]},{"c":[-122.6,45.5]}],
            "placards":[{"k":"a","name":"Alder Court"},{"k":"b","name":"Birch Flats","location":[-122.6,45.5]}]}""")
        assertEquals(listOf("b" to (45.5 to -122.6)), shown.filter { it.name == "Birch Flats" }.map { it.id to (it.latitude to it.longitude) })
    }

    @Test
    fun withoutPinsThePlacardsArePlaced() {
        val shown = pins("""{"placards":[{"k":"c","name":"Cedar","rentRange":"${'$'}900","location":[-122.5,45.4]}]}""")
        assertEquals(listOf(SearchMapPin("c", "Cedar", "", "$900", 0, 0, 0, 45.4, -122.5, true)), shown)
    }
}
