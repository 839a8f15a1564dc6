/*
 * Lists listing categories, each tied to a fixed integer code. Gson maps the JSON strings "0" to
 * "10" onto constants through the annotations, fromInt maps a plain int, and getValue returns the
 * code.
 */
package com.pellatia.shared.models.listing;

import com.google.gson.annotations.SerializedName;

public enum ListingType {

    @SerializedName("0")
    None(0),
    @SerializedName("1")
    ApartmentCommunity(1),
    @SerializedName("2")
    ApartmentUnitForRent(2),
    @SerializedName("3")
    SingleFamilyHome(3),
    @SerializedName("4")
    ResidentialCommunity(4),
    @SerializedName("5")
    Townhome(5),
    @SerializedName("6")
    CondoUnitForRent(6),
    @SerializedName("7")
    ResidentialCondoUnitForRent(7),
    @SerializedName("8")
    Hospitality(8),
    @SerializedName("9")
    DuplexTriplexQuadpex(9),
    @SerializedName("10")
    MobileHome(10);

    private final int value;

    ListingType(int value) {
        this.value = value;
    }

    /**
     * Unknown codes fall back to None instead of failing, so fromInt(42) and fromInt(-1) both
     * return None. A new constant needs a case here as well as an annotation.
     */
    public static ListingType fromInt(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return ApartmentCommunity;
            case 2:
                return ApartmentUnitForRent;
            case 3:
                return SingleFamilyHome;
            case 4:
                return ResidentialCommunity;
            case 5:
                return Townhome;
            case 6:
                return CondoUnitForRent;
            case 7:
                return ResidentialCondoUnitForRent;
            case 8:
                return Hospitality;
            case 9:
                return DuplexTriplexQuadpex;
            case 10:
                return MobileHome;
            default:
                return None;
        }
    }

    public int getValue() {
        return value;
    }
}
