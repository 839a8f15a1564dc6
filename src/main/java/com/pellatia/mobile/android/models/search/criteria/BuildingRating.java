/*
 * Star ratings coded as powers of two, with None as 0; Gson reads and writes each constant as its
 * code in string form, so "4" maps to ThreeStar.
 */
package com.pellatia.mobile.android.models.search.criteria;

import com.google.gson.annotations.SerializedName;

public enum BuildingRating
{
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    OneStar(1),

    @SerializedName("2")
    TwoStar(2),

    @SerializedName("4")
    ThreeStar(4),

    @SerializedName("8")
    FourStar(8),

    @SerializedName("16")
    FiveStar(16);

    private final Integer value;

    BuildingRating(final Integer value)
    {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose value matches, or None
     * when none does, so 3 yields None.
     */
    public static BuildingRating fromInteger(final Integer value)
    {
        BuildingRating result = None;

        for (final BuildingRating rating : values())
        {
            if (rating.getValue() == value)
            {
                result = rating;
                break;
            }
        }

        return result;
    }

    public Integer getValue()
    {
        return this.value;
    }
}
