/*
 * Lists flag values that combine in a bit mask, with None as 0, and Gson maps each constant
 * through its numeric string name. fromInteger finds the single constant with an exact value.
 * toString(int) turns a combined mask into a comma-separated list of names. Parcels carry the
 * ordinal, not the flag value.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public enum Specialties implements Parcelable {

    @SerializedName("32")
    IncomeRestricted(32),
    @SerializedName("2")
    Military(2),
    @SerializedName("1")
    Senior(1),
    @SerializedName("16")
    ShortTerm(16),
    @SerializedName("4")
    Student(4),
    @SerializedName("0")
    None(0);

    private final int value;

    Specialties(int value) {
        this.value = value;
    }

    /**
     * Matches only an exact value, so a combined mask such as 3 falls through to None; a null
     * argument throws NullPointerException when it is unboxed for the comparison.
     */
    public static Specialties fromInteger(Integer value) {
        Specialties specialty = None;
        for (Specialties spec : Specialties.values()) {
            if (spec.getValue() == value) {
                return spec;
            }
        }
        return specialty;
    }

    /**
     * True when every bit of the query is present in value; for None the query is 0 and this is
     * always true, which is why toString skips None.
     */
    private static boolean isSet(int value, Specialties query) {
        return (value & query.value) == query.value;
    }

    /**
     * For 5 (4|1), the loop goes through the values in declaration order and collects Senior, then
     * Student, giving "Senior, Student"; a mask with no known bits, such as 8, returns null.
     */
    public static String toString(int value) {
        if (value == None.value) {
            return null;
        }

        List<Specialties> results = new ArrayList<>();
        for (Specialties specialty : Specialties.values()) {
            if (!specialty.equals(None) && isSet(value, specialty)) {
                results.add(specialty);
            }
        }

        if (results.isEmpty()) {
            return null;
        }

        // strip the surrounding brackets of the list representation
        String str = results.toString();
        // List.toString gives "[Senior, Student]"; cutting the first and last characters leaves
        // "Senior, Student".
        return str.substring(1, str.length() - 1);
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
        // Writes the ordinal, so reordering the constants changes what an existing parcel decodes
        // to.
        dest.writeInt(this.ordinal());
    }

    public static final Creator<Specialties> CREATOR = new Creator<Specialties>() {
        @Override
        public Specialties createFromParcel(Parcel source) {
            // Indexes values() by the stored ordinal; an int outside that range throws
            // ArrayIndexOutOfBoundsException.
            return Specialties.values()[source.readInt()];
        }

        @Override
        public Specialties[] newArray(int size) {
            return new Specialties[size];
        }
    };
}
