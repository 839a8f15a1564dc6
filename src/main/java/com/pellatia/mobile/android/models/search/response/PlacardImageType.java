/*
 * Names the four placard image kinds, each tied to the integer code Gson reads through its
 * SerializedName string, and maps a raw code back to a constant.
 */
package com.pellatia.mobile.android.models.search.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public enum PlacardImageType
{
    @SerializedName("0") None(0),
    @SerializedName("1") PrimaryPhoto(1),
    @SerializedName("2") ReinforcementImage(2),
    @SerializedName("3") PropertyManagerLogo(3);

    private final Integer value;

    PlacardImageType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Scans the constants for a matching value and falls back to None when nothing matches; for
     * example, fromInteger(7) and fromInteger(null) both return None.
     */
    public static PlacardImageType fromInteger(Integer placardType)
    {
        PlacardImageType returnValue = PlacardImageType.None;

        for (PlacardImageType type : PlacardImageType.values())
        {
            if (type.getValue().equals(placardType))
            {
                returnValue = type;
                break;
            }
        }

        return returnValue;
    }
}
