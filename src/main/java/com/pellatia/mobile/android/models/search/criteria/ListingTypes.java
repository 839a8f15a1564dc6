/*
 * Listing kinds coded as powers of two from 1 to 16, with None as 0; Gson maps each constant to
 * its code as a string, so "8" deserializes to Room.
 */
package com.pellatia.mobile.android.models.search.criteria;

import com.google.gson.annotations.SerializedName;

public enum ListingTypes
{
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    Apartment(1),

    @SerializedName("2")
    House(2),

    @SerializedName("4")
    Condo(4),

    @SerializedName("8")
    Room(8),

    @SerializedName("16")
    TownHouse(16);

    private final Integer value;

    ListingTypes(final Integer value)
    {
        this.value = value;
    }

    public Integer getValue()
    {
        return value;
    }
}
