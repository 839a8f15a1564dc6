/*
 * Lists utility kinds numbered 0 to 8 with no gaps, each Gson name matching its int value. A JSON
 * value outside that range, such as "9", becomes null under Gson, not None.
 */
package com.pellatia.mobile.android.models.zz;

import com.google.gson.annotations.SerializedName;

public enum ApartmentUtilityType {
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    Gas(1),

    @SerializedName("2")
    Water(2),

    @SerializedName("3")
    Electricity(3),

    @SerializedName("4")
    Heat(4),

    @SerializedName("5")
    TrashRemoval(5),

    @SerializedName("6")
    Sewer(6),

    @SerializedName("7")
    Cable(7),

    @SerializedName("8")
    AirConditioning(8);

    private final int value;

    public int getValue() {
        return value;
    }

    ApartmentUtilityType(final int value) {
        this.value = value;
    }
}
