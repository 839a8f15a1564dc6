/*
 * Pairs numeric lookup match ids with category strings. Several ids share one string, many have an
 * empty one, and entries are not in id order.
 */
package com.pellatia.shared

enum class GeoType(private val geoId: Int, private val geoType: String) {
    kGeoLookupMatchTypeUnknown(0, ""),
    kGeoLookupMatchTypeProperty(1, "address"),
    kGeoLookupMatchTypePostalCode(2, "address"),
    kGeoLookupMatchTypeStreet(6, "address"),
    kGeoLookupMatchTypeCity(3, "city,state"),
    kGeoLookupMatchTypeBuildingName(4, "property_name"),
    kGeoLookupMatchTypeSubMarket(5, "neighborhood"),
    kGeoLookupMatchTypeSubdivision(11, "neighborhood"),
    kGeoLookupMatchTypeResearchMarket(7, ""),
    kGeoLookupMatchTypeContact(8, ""),
    kGeoLookupMatchTypeCompany(9, ""),
    kGeoLookupMatchTypeCounty(10, "county"),
    kGeoLookupMatchTypeGeocodeResult(12, ""),
    kGeoLookupMatchTypeBuildingPark(13, ""),
    kGeoLookupMatchTypeShoppingCenter(14, "malls"),
    kGeoLookupMatchTypeCountry(15, ""),
    kGeoLookupMatchTypePostalCodeGroup(16, ""),
    kGeoLookupMatchTypeRegion(17, ""),
    kGeoLookupMatchTypeStoreType(18, ""),
    kGeoLookupMatchTypeTransitStop(19, "transit"),
    kGeoLookupMatchTypeRailStation(24, "transit"),
    kGeographyFilterTypeLookUp(20, ""),
    kGeoLookupMatchTypeAirport(22, "airport"),
    kGeoLookupMatchTypeHotel(23, "hotel"),
    kGeoLookupMatchTypeMilitary(25, "military"),
    kGeoLookupMatchTypeUniversity(26, "university"),
    kGeoLookupMatchTypePark(33, "parks"),
    kGeoLookupMatchTypeSchool(37, "school"),
    kGeoLookupMatchTypeSchoolDistrict(39, "school_district");

    /**
     * Ignores the receiver and scans every entry for the given id, returning its string or an
     * empty one when none matches: getType(24) gives transit.
     */
    fun getType(geoId: Int): String {
        val type = values().firstOrNull() { it.geoId == geoId}
        return  type?.geoType?:""
    }
}
