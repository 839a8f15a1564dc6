/*
 * Enumerates pet kinds with an int code for each, a separate display rank, and a Parcel form that
 * stores the ordinal.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.aky;

public enum PetType implements Parcelable {
    @aky(a = "0")
    Unknown(0),
    @aky(a = "1")
    Bird(1),
    @aky(a = "2")
    Cat(2),
    @aky(a = "3")
    Dog(3),
    @aky(a = "4")
    Fish(4),
    @aky(a = "5")
    Reptile(5),
    @aky(a = "6")
    Other(6);

    /**
     * Code set by the constructor; for every constant it equals ordinal().
     */
    private final int value;

    public int getValue() {
        return value;
    }

    /**
     * Ranks kinds for display independently of their codes. Dog, whose code is 3, ranks 1, while
     * Unknown and any unlisted constant rank 7, last.
     */
    public int displayOrder() {
        switch (this) {
            case Dog:
                return 1;
            case Cat:
                return 2;
            case Bird:
                return 3;
            case Fish:
                return 4;
            case Reptile:
                return 5;
            case Other:
                return 6;
            case Unknown:
            default:
                return 7;
        }
    }

    PetType(int value) {
        this.value = value;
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
            // Indexes values() with the ordinal written by writeToParcel. Reordering the constants
            // therefore changes what an ordinal already written decodes to.
            return PetType.values()[source.readInt()];
        }

        @Override
        public PetType[] newArray(int size) {
            return new PetType[size];
        }
    };
}
