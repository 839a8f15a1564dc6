/*
 * Holds one optional string as an immutable value that can be passed through an Android Parcel.
 * Equality, hashing and the text form all come from that single string, and new values are made
 * with copy or copy$default rather than by changing the field.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Answer implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    private final String any;

    public Answer(String any) {
        this.any = any;
    }

    /**
     * Bit 1 of mask drops the given string and stores null instead; with that bit clear the string
     * passes through unchanged, so Answer() with mask 1 holds null.
     */
    public Answer(String any, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : any);
    }

    public final String getAny() {
        return this.any;
    }

    public Answer() {
        this(null, 1, null);
    }

    /**
     * With bit 1 set the new copy keeps this answer's string; with it clear it takes the string
     * passed in, which may be null.
     */
    public static Answer copy$default(Answer answer, String any, int mask, Object marker) {
        if ((mask & 1) != 0) {
            any = answer.any;
        }
        return answer.copy(any);
    }

    public final Answer copy(String any) {
        return new Answer(any);
    }

    @Override
    public String toString() {
        return "Answer(any=" + this.any + ")";
    }

    @Override
    public int hashCode() {
        // A null string hashes to 0, which fits equals, since equals treats two null values as
        // equal.
        String value = this.any;
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof Answer) && Intrinsics.areEqual(this.any, ((Answer) other).any)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the same field as getAny.
     */
    public final String getAnyValue() {
        return this.any;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes exactly one string, which may be null; createFromParcel reads back exactly one
        // string, so the two must change together.
        parcel.writeString(this.any);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new Answer(in.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new Answer[size];
        }
    }
}
