/*
 * Associates each listing category with a numeric code that is kept as a String.
 */
package com.pellatia.onlineleasing.enums

enum class OLListingType(val listingType : String){
    UNKNOWN("0"),
    INDEPENDENT_OWNER("10"),
    MULTIFAMILY("20")
}
