/*
 * Lists four amenity group kinds, each with an int value that matches both its declared position
 * and its serializer key.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SerializedKey;

public enum AmenityGroupType implements Parcelable {
    @SerializedKey(key="0")
    None(0),
    @SerializedKey(key="1")
    SpecialFeatures(1),
    @SerializedKey(key="2")
    CommunityFeatures(2),
    @SerializedKey(key="3")
    UnitAmenities(3);
    private final int value;

    public int getValue() {
        return value;
    }
    private AmenityGroupType(int value) {
        this.value = value;
    }

    /**
     * Reads the ordinal written by writeToParcel and indexes values(); for example 2 gives
     * CommunityFeatures, and a number outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public static final Creator<AmenityGroupType> CREATOR = new Creator<AmenityGroupType>() {
        @Override
        public AmenityGroupType createFromParcel(Parcel in) {
            return AmenityGroupType.values()[in.readInt()];
        }

        @Override
        public AmenityGroupType[] newArray(int size) {
            return new AmenityGroupType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal rather than value, so reordering the constants changes how existing
        // parcels decode.
        dest.writeInt(this.ordinal());
    }
}
