/*
 * Wraps a single integer that Gson reads from the JSON key "Value" and that travels as a
 * Parcelable holding only that int.
 */
package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class EligibleZipCodeResponse implements Parcelable {
    /**
     * Android looks up this public static field by name when unparceling; it holds an instance of
     * the nested class also named CREATOR, whose private constructor means only this class can
     * create one.
     */
    public static final CREATOR CREATOR = new CREATOR();
    @SerializedName("Value")
    private int value;

    public EligibleZipCodeResponse() {
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    /**
     * this() runs the no-arg constructor first; the method then reads the single int that
     * writeToParcel wrote.
     */
    public EligibleZipCodeResponse(Parcel parcel) {
        this();
        value = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class CREATOR implements Parcelable.Creator<EligibleZipCodeResponse> {
        @Override
        public EligibleZipCodeResponse createFromParcel(Parcel parcel) {
            return new EligibleZipCodeResponse(parcel);
        }
        @Override
        public EligibleZipCodeResponse[] newArray(int size) {
            return new EligibleZipCodeResponse[size];
        }

        private CREATOR() {
        }

    }
}
