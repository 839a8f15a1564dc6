package com.pellatia.mobile.android.models.zz;

import unnamed.aky;

/**
 * Values skip 5 and 8, so they differ from ordinals: NoncashGift has ordinal 5 but value 6. Use
 * getValue.
 */
public enum ApartmentFeeType {
    @aky(a = "0")
    Unknown(0),

    @aky(a = "1")
    AmenityFee(1),

    @aky(a = "2")
    AdministrationFee(2),

    @aky(a = "3")
    ApplicationFee(3),

    @aky(a = "4")
    MoveInFee(4),

    @aky(a = "6")
    NoncashGift(6),

    @aky(a = "7" )
    Other(7),

    @aky(a = "9")
    SatelliteFee(9),

    @aky(a = "10")
    StorageFee(10);

    private final int value;

    public int getValue() {
        return value;
    }

    ApartmentFeeType(final int value) {
        this.value = value;
    }
}
