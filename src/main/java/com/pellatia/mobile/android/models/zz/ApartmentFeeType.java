/*
 * Lists apartment fee kinds, each with a Gson name equal to its int value. Values 5 and 8 have no
 * constant, so Gson maps JSON "5" or "8" to null rather than to Unknown.
 */
package com.pellatia.mobile.android.models.zz;

import com.google.gson.annotations.SerializedName;

public enum ApartmentFeeType {
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    AmenityFee(1),

    @SerializedName("2")
    AdministrationFee(2),

    @SerializedName("3")
    ApplicationFee(3),

    @SerializedName("4")
    MoveInFee(4),

    @SerializedName("6")
    NoncashGift(6),

    @SerializedName("7")
    Other(7),

    @SerializedName("9")
    SatelliteFee(9),

    @SerializedName("10")
    StorageFee(10);

    private final int value;

    public int getValue() {
        return value;
    }

    ApartmentFeeType(final int value) {
        this.value = value;
    }
}
