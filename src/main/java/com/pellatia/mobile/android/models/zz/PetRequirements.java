package com.pellatia.mobile.android.models.zz;

import com.google.gson.annotations.SerializedName;

/**
 * Bit flags of a pet policy's requirements mask; a policy may carry several at once.
 */
public enum PetRequirements {
    @SerializedName("1")
    SpayedNeutered(1),

    @SerializedName("2")
    Declawed(2),

    @SerializedName("4")
    Interview(4);

    private final int value;

    public int getValue() {
        return value;
    }

    PetRequirements(final int value) {
        this.value = value;
    }
}
