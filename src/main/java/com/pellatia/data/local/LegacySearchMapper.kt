/*
 * Converts a JSON array of legacy saved searches into cached autocomplete suggestions, swapping
 * each stored point from longitude-first to latitude-first order. mapLegacySearches decodes with a
 * lenient Json, drops entries it cannot use, and builds centers and boxes through the two private
 * helpers. Any decoding error yields an empty list rather than a partial one.
 */
package com.pellatia.data.local

import com.pellatia.domain.models.search.AutoCompleteSuggestion
import com.pellatia.domain.models.search.CachedAutoCompleteSuggestion
import com.pellatia.domain.models.search.Coordinate
import com.pellatia.domain.models.search.GeogType
import kotlinx.serialization.json.Json

internal object LegacySearchMapper {
    /**
     * ignoreUnknownKeys lets stored items carry extra fields, and coerceInputValues replaces nulls
     * or unknown enum values for non-nullable properties that have defaults with those defaults
     * instead of failing.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    fun mapLegacySearches(jsonString: String?): List<CachedAutoCompleteSuggestion> {
        // Null, empty or whitespace-only input returns an empty list without parsing.
        if (jsonString.isNullOrBlank()) return emptyList()

        return try {
            val items = json.decodeFromString<List<LegacySearchItem>>(jsonString)
            items.mapNotNull { item ->
                val description = item.description ?: return@mapNotNull null
                // An item missing either description or geographyId is dropped on its own, and the
                // other items still map.
                val geographyId = item.geographyId ?: return@mapNotNull null

                val suggestion = AutoCompleteSuggestion(
                    description = description,
                    geographyType = item.geographyType?.let { GeogType.from(it) },
                    geographyID = geographyId,
                    center = item.center?.let { toCoordinate(it) },
                    boundingBox = item.box?.let { toBoundingBox(it) },
                    isHospitality = item.isHospitality
                )

                // A missing timeCached falls back to the current time, so such entries look
                // freshly cached.
                CachedAutoCompleteSuggestion(
                    suggestion = suggestion,
                    timestamp = item.timeCached ?: System.currentTimeMillis()
                )
            }
        } catch (e: Exception) {
            // Any exception, such as malformed JSON, discards the whole list, not just the bad
            // item.
            emptyList()
        }
    }

    // Legacy points are stored as [longitude, latitude]
    private fun toCoordinate(list: List<Double>): Coordinate? {
        // Fewer than two values give no center, and values past the second are ignored; e.g.
        // [-80.1, 25.7] becomes latitude 25.7, longitude -80.1.
        if (list.size < 2) return null
        return Coordinate(latitude = list[1], longitude = list[0])
    }

    private fun toBoundingBox(list: List<Double>): List<Coordinate>? {
        // The flat list holds two corners, each longitude then latitude; e.g. [-80.3, 25.6, -80.1,
        // 25.9] gives (lat 25.6, lon -80.3) and (lat 25.9, lon -80.1).
        if (list.size < 4) return null
        return listOf(
            Coordinate(latitude = list[1], longitude = list[0]),
            Coordinate(latitude = list[3], longitude = list[2])
        )
    }
}
