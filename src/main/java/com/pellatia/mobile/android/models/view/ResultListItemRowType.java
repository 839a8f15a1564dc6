/*
 * Row types for result placards, each bound to an int code. Every constant's Gson serialized name
 * matches its code, except PlacardLimit, which has no serialized name. fromInt maps a code back to
 * its constant, and fromAdType sends a ListingAdLevel through the same lookup by its int value.
 */
package com.pellatia.mobile.android.models.view;

import com.pellatia.shared.ListingAdLevel;
import com.google.gson.annotations.SerializedName;

/**
 * Enumeration of the different incoming placard rowType types
 */
public enum ResultListItemRowType
{
    @SerializedName("0")
    Basic(0),

    @SerializedName("1")
    Premium(1),

    @SerializedName("2")
    Elite(2),

    @SerializedName("3")
    Platinum(3),

    @SerializedName("4")
    Diamond(4),

    @SerializedName("5")
    Prosumer(5),

    @SerializedName("6")
    PremiumEcom(6),

    @SerializedName("7")
    PremiumPlus(7),

    @SerializedName("8")
    PremiumMax(8),

    @SerializedName("100")
    Advertisement(100),

    /**
     * Has no SerializedName, so Gson uses the constant's name for it; fromInt reaches it by code
     * 123.
     */
    PlacardLimit(123);


    private final int value;

    private ResultListItemRowType(int v) { value = v; }


    public int getValue() { return value; }



    /**
     * Derive the placard row type from a client {@link ListingAdLevel}
     *
     * @param adLevel the ad level
     * @return resulting {@link ResultListItemRowType}
     */
    public static ResultListItemRowType fromAdType(ListingAdLevel adLevel)
    {
        // The ad level's int value is used directly as a row code: a value with no match falls
        // back to Basic, and a null adLevel throws when getValue is called on it.
        return fromInt(adLevel.getValue());
    }


    public static ResultListItemRowType fromInt(int value)
    {
        switch (value)
        {
            case 0:
                return Basic;
            case 1:
                return Premium;
            case 2:
                return Elite;
            case 3:
                return Platinum;
            case 4:
                return Diamond;
            case 5:
                return Prosumer;
            case 6:
                return PremiumEcom;
            case 7:
                return PremiumPlus;
            case 8:
                return PremiumMax;
            case 100:
                return Advertisement;
            case 123:
                return PlacardLimit;
            // Unknown codes, such as 9 or a negative number, become Basic instead of failing, so
            // callers cannot tell an unknown code from 0.
            default:
                return Basic;
        }
    }

}
