/*
 * Pairs a household size with the maximum income allowed for it, read from the short JSON keys
 * "pc" and "i", and parcels the pair. The income stays a string exactly as received, so no number
 * parsing happens here.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ListingIncomeRestriction implements Parcelable {

    public static final Parcelable.Creator<ListingIncomeRestriction> CREATOR =
            new Parcelable.Creator<ListingIncomeRestriction>() {
                @Override public ListingIncomeRestriction createFromParcel(Parcel in) {
                    return new ListingIncomeRestriction(in);
                }

                @Override public ListingIncomeRestriction[] newArray(int size) {
                    return new ListingIncomeRestriction[size];
                }
            };
    @SerializedName("i")
    private String maximumIncome;
    /**
     * This is a primitive int, so an object without "pc" leaves it at 0.
     */
    @SerializedName("pc")
    private int personCount;

    /**
     * The int count is read first and the income string second, mirroring writeToParcel; swapping
     * either side would misread the stream.
     */
    protected ListingIncomeRestriction(Parcel in) {
        personCount = in.readInt();
        maximumIncome = in.readString();
    }

    public String getMaximumIncome() {
        return maximumIncome;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setMaximumIncome(String maximumIncome) {
        this.maximumIncome = maximumIncome;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(personCount);
        dest.writeString(maximumIncome);
    }
}
