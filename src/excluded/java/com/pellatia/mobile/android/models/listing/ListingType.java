/*
 * Enumerates listing kinds, each carrying an int code equal to its position, with fromInt mapping
 * codes back to constants.
 */
package com.pellatia.mobile.android.models.listing;

import unnamed.aky;

public enum ListingType {
    @aky(a = "0")
    None(0),
    @aky(a = "1")
    ApartmentCommunity(1),
    @aky(a = "2")
    ApartmentUnitForRent(2),
    @aky(a = "3")
    SingleFamilyHome(3),
    @aky(a = "4")
    RoomForRent(4),
    @aky(a = "5")
    Townhome(5),
    @aky(a = "6")
    CondoUnitForRent(6),
    @aky(a = "7")
    ResidentialCondoUnitForRent(7),
    @aky(a = "8")
    ExtendedStay(8);

    /**
     * Code returned by getValue; for every constant it matches ordinal().
     */
    private final int value;

    public int getValue() {
        return value;
    }
    ListingType(int value) {
        this.value = value;
    }

    /**
     * Maps a numeric code to its constant through explicit cases. Code 0 and any code outside 1 to
     * 8 fall to None, so fromInt(9) and fromInt(-1) both return None instead of throwing.
     */
    public static ListingType fromInt(int value) {
        switch (value) {
            case 1:
                return ListingType.ApartmentCommunity;
            case 2:
                return ListingType.ApartmentUnitForRent;
            case 3:
                return ListingType.SingleFamilyHome;
            case 4:
                return ListingType.RoomForRent;
            case 5:
                return ListingType.Townhome;
            case 6:
                return ListingType.CondoUnitForRent;
            case 7:
                return ListingType.ResidentialCondoUnitForRent;
            case 8:
                return ListingType.ExtendedStay;
            default:
                return ListingType.None;
        }
    }
}
