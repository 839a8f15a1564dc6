package com.pellatia.mobile.android.models.search.save;

import com.google.gson.annotations.SerializedName;

/**
 * Enum representing the travel mode for commute search.  (Unknown=0, Car=1, PublicTransit=2, Bike=3, Walk=4)
 */
public enum CommuteTravelMode
{
    /**
     * Gson writes these as the strings "0" to "4"; getValue gives the same number as an int.
     */
    @SerializedName("0") Unknown(0),
    @SerializedName("1") Car(1),
    @SerializedName("2") PublicTransit(2),
    @SerializedName("3") Bike(3),
    @SerializedName("4") Walk(4);

    private final int value;

    CommuteTravelMode(int value) {
        this.value = value;
    }

    @SuppressWarnings("unused")
    public int getValue() {
        return value;
    }
}
