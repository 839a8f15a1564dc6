/*
 * Maps each placard listing type to an integer code, with distinct powers of two after None.
 */
package com.pellatia.mobile.android.models.listing

enum class PlacardListingType(val value: Int) {
    /**
     * None is zero, so it shares no bit with any other code.
     */
    None(0),
    Apartment(1),
    House(2),
    Condo(4),
    Room(8),
    Townhouse(16),
    Hospitality(32)
}
