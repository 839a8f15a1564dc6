package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Search criteria domain model
 * This represents the business/domain representation of search parameters
 */
@Parcelize
data class SearchCriteria(
    val rl: Int? = null,
    val pn: Int? = null,
    val ps: Int? = null,
    val criteria: Criteria? = null,
    val availableOnMin: String? = null,
    val availableOnMax: String? = null,
    val cb: Long? = null,
    val map: MapBoxPoly? = null,
    val geog: Geog? = null,
    val radius: Radius? = null,
    val listings: List<String>? = null,
    val excludeListings: Boolean? = null,
    // Advanced filter fields
    val minBed: Int? = null,
    val maxBed: Int? = null,
    val minBath: Int? = null,
    val maxBath: Int? = null,
    val minRent: Int? = null,
    val maxRent: Int? = null,
    val minSF: Int? = null,
    val maxSF: Int? = null,
    val amen: Set<Amenity>? = null,
    val rating: Rating? = null,
    val pet: Pet? = null,
    val type: Set<PropertyType>? = null,
    val style: Set<HomeStyle>? = null,
    val spec: Set<Spec>? = null,
    val per: Per? = null,
    val tool: Tool? = null,
    val keywords: String? = null,
    val minAd: Int? = null,
    val maxAd: Int? = null,
    // Option flags, e.g. OptionFlag.INCLUDE_TIER2
    val o: Set<OptionFlag>? = null,
    val sort: Sort? = null,
    val keywordTerms: String? = null,
    val seed: Int? = null,
    val locationName: String? = DEFAULT_LOCATION_NAME,
    val latitude: Double? = DEFAULT_LATITUDE,
    val longitude: Double? = DEFAULT_LONGITUDE,
    val minPrice: Int? = null,
    val maxPrice: Int? = null,
    val minBeds: Int? = null,
    val maxBeds: Int? = null,
    // Short-term stay range in months (specialty housing)
    val minMonths: Int? = null,
    val maxMonths: Int? = null
) : Parcelable {
    companion object {
        /**
         * These also serve as constructor defaults, so a SearchCriteria built without location
         * arguments carries this location rather than null.
         */
        const val DEFAULT_LOCATION_NAME = "New York, NY"
        const val DEFAULT_LATITUDE = 40.758
        const val DEFAULT_LONGITUDE = -73.9855
        const val DEFAULT_RADIUS_MILES = 5.0
        const val DEFAULT_RESULT_LIMIT = 700

        /**
         * Builds a 5-mile circle around the default location, with INCLUDE_TIER2 set.
         */
        fun defaultMapSearch(): SearchCriteria {
            // The center list takes longitude first, then latitude. Swapping the constants would
            // make -73.9855 read as a latitude and move the circle.
            val defaultRadius = Radius(
                c = listOf(DEFAULT_LONGITUDE, DEFAULT_LATITUDE),
                r = DEFAULT_RADIUS_MILES
            )
            val defaultOptionFlags = setOf(OptionFlag.INCLUDE_TIER2)

            // Radius and flags go into the top-level fields only: the nested Criteria wins when
            // resolved, so filling it here would hide every later change to the top-level fields.
            return SearchCriteria(
                rl = DEFAULT_RESULT_LIMIT,
                radius = defaultRadius,
                o = defaultOptionFlags,
                locationName = DEFAULT_LOCATION_NAME,
                latitude = DEFAULT_LATITUDE,
                longitude = DEFAULT_LONGITUDE
            )
        }
    }
}
