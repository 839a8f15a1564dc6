/*
 * Pet policies coded 0, 1 and 2; Gson maps each constant to that code as a string, and getValue
 * returns it as an int.
 */
package com.pellatia.mobile.android.models.search.criteria;

import com.google.gson.annotations.SerializedName;

public enum  PetFriendlyPolicies
{
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    Dog(1),

    @SerializedName("2")
    Cat(2);

    private final int value;

    PetFriendlyPolicies(final int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
