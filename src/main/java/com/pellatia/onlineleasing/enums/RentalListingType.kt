/*
 * Maps each rental listing category to a numeric code held as a String, running from 0 to 8.
 */
package com.pellatia.onlineleasing.enums

enum class RentalListingType(val rentalListingType: String){
    NONE("0"),
    APARTMENT_COMMUNITY("1"),
    APARTMENT_UNIT_FOR_RENT("2"),
    SINGLE_FAMILY_HOME("3"),
    ROOM_FOR_RENT("4"),
    TOWN_HOME("5"),
    CONDO_UNIT_FOR_RENT("6"),
    RESIDENTIAL_UNIT_FOR_RENT("7"),
    HOSPITALITY("8")
}
