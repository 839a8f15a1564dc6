/*
 * Maps integer geography-type codes to named enum entries that can be put into Android Parcels and
 * handled by kotlinx serialization. Codes 19 and 31 through 40 have no entry.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class GeogType(
    val value: Int
) : Parcelable {
    UNKNOWN(0),
    PROPERTY(1),
    POSTAL_CODE(2),
    CITY(3),
    BUILDING_NAME(4),
    SUB_MARKET(5),
    STREET(6),
    RESEARCH_MARKET(7),
    CONTACT(8),
    COMPANY(9),
    COUNTY(10),
    SUBDIVISION(11),
    GEOCODE_RESULT(12),
    BUILDING_PARK(13),
    SHOPPING_CENTER(14),
    COUNTRY(15),
    POSTAL_CODE_GROUP(16),
    REGION(17),
    STORE_TYPE(18),
    PROPERTY_RESIDENTIAL(20),
    CLUSTER(21),
    AIRPORT(22),
    HOTEL_NAME(23),
    TRANSIT_STATION(24),
    MILITARY(25),
    UNIVERSITY(26),
    STORE_BRAND(27),
    GOOGLE_RESULTS(28),
    PROPERTY_MANAGERS(29),
    SEARCH_ENGINE_OPTIMIZATION(30),
    MULTIFAMILY_PROPERTY(41);
    companion object {
        /**
         * Scans the entries for an exact code match, so null or any code without an entry, such as
         * 19, falls back to UNKNOWN.
         */
        fun from(value: Int?) = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
