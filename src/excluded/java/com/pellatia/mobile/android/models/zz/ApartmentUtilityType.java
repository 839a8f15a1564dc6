package com.pellatia.mobile.android.models.zz;

import unnamed.aky;

/**
 * Values run 0 to 8 without gaps, matching ordinals and annotation strings.
 */
public enum ApartmentUtilityType {
    @aky(a = "0")
    None(0),

    @aky(a = "1")
    Gas(1),

    @aky(a = "2")
    Water(2),

    @aky(a = "3")
    Electricity(3),

    @aky(a = "4")
    Heat(4),

    @aky(a = "5")
    TrashRemoval(5),

    @aky(a = "6")
    Sewer(6),

    @aky(a = "7")
    Cable(7),

    @aky(a = "8")
    AirConditioning(8);

    private final int value;

    public int getValue() {
        return value;
    }

    ApartmentUtilityType(final int value) {
        this.value = value;
    }
}
