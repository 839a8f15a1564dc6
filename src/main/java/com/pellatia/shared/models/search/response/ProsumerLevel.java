/*
 * Maps the JSON strings "0" to "2" onto three levels through Gson, and converts between levels and
 * their integer values; parcelling carries the ordinal, not the value.
 */
package com.pellatia.shared.models.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public enum ProsumerLevel implements Parcelable {
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    Unverified(1),

    @SerializedName("2")
    Verified(2);

    private final int value;

    ProsumerLevel(int value) {
        this.value = value;
    }

    /**
     * Returns the level whose value equals the argument, or None when none matches, so 5 gives
     * None; a null argument throws when it is unboxed for the comparison.
     */
    public static ProsumerLevel fromInteger(Integer value) {
        ProsumerLevel ret = None;

        for (ProsumerLevel level : ProsumerLevel.values()) {
            if (level.getValue() == value) {
                ret = level;
                break;
            }
        }

        return ret;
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
        // Writes the ordinal, which createFromParcel uses as an index into values(), so both sides
        // need the same constant order.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<ProsumerLevel> CREATOR = new Parcelable.Creator<ProsumerLevel>() {
        public ProsumerLevel createFromParcel(Parcel in) {
            return ProsumerLevel.values()[in.readInt()];
        }

        public ProsumerLevel[] newArray(int size) {
            return new ProsumerLevel[size];
        }
    };
}
