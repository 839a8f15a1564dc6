/*
 * Enumerates three levels, each carrying an int value, converts an int back to a level, and makes
 * a level parcelable by its ordinal position.
 */
package com.pellatia.mobile.android.models.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.aky;

public enum ProsumerLevel implements Parcelable {

    @aky(a = "0")
    None(0),

    @aky(a = "1")
    Unverified(1),

    @aky(a = "2")
    Verified(2);

    private final int value;

    public int getValue() {
        return value;
    }

    ProsumerLevel(final int value) {
        this.value = value;
    }

    /**
     * Scans every constant for a matching value; any value with no match, such as 5, falls back to
     * None rather than failing.
     */
    public static ProsumerLevel fromInteger(Integer value) {
        for (ProsumerLevel level: ProsumerLevel.values()) {
            if (level.getValue() == value) {
                return level;
            }
        }
        return None;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the ordinal, not the value; createFromParcel indexes values() with it, so both
        // sides depend on the same constant order.
        parcel.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProsumerLevel> CREATOR = new Creator<ProsumerLevel>() {
        public ProsumerLevel createFromParcel(Parcel in) {
            return ProsumerLevel.values()[in.readInt()];
        }

        public ProsumerLevel[] newArray(int size) {
            return new ProsumerLevel[size];
        }
    };
}
