/*
 * Lists the pet kinds a pet policy can name, each with a numeric code that Gson maps from its
 * string form. Parcels carry only the ordinal, which here equals each code, and CREATOR indexes
 * values() with it, so declaration order matters; displayOrder gives a separate rank for sorting
 * pets on screen.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public enum PetType implements Parcelable {
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    Bird(1),

    @SerializedName("2")
    Cat(2),

    @SerializedName("3")
    Dog(3),

    @SerializedName("4")
    Fish(4),

    @SerializedName("5")
    Reptile(5),

    @SerializedName("6")
    Other(6);

    private final int value;

    PetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<PetType> CREATOR = new Parcelable.Creator<PetType>() {
        @Override
        public PetType createFromParcel(Parcel source) {
            // An integer outside 0..6 throws ArrayIndexOutOfBoundsException; no Unknown fallback
            // applies here.
            return PetType.values()[source.readInt()];
        }

        @Override
        public PetType[] newArray(int size) {
            return new PetType[size];
        }
    };

    public int displayOrder() {
        int displayOrder;

        // Ranks differ from the codes: Dog sorts first with 1 though its code is 3, and Unknown
        // lands last at 7 through default.
        switch (this) {
            case Dog:
                displayOrder = 1;
                break;
            case Cat:
                displayOrder = 2;
                break;
            case Bird:
                displayOrder = 3;
                break;
            case Fish:
                displayOrder = 4;
                break;
            case Reptile:
                displayOrder = 5;
                break;
            case Other:
                displayOrder = 6;
                break;
            default:
                displayOrder = 7;
                break;
        }

        return displayOrder;
    }
}
