/*
 * Pairs a household person count with a maximum income, and copies both through a Parcel as an int
 * followed by a string.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SerializedKey;

public class ListingIncomeRestriction implements Parcelable {
    @SerializedKey(key="pc")
    private int personCount;
    public int getPersonCount() { return personCount;}
    public void setPersonCount(int newVal) { personCount = newVal; }

    /**
     * The income is kept as a string, so no arithmetic or formatting happens in this class.
     */
    @SerializedKey(key="i")
    private String maximumIncome;
    public String getMaximumIncome() { return maximumIncome;}
    public void setMaximumIncome(String newVal) { maximumIncome = newVal; }

    /**
     * This is the only constructor, and it reads the int before the string, as writeToParcel
     * writes them.
     */
    protected ListingIncomeRestriction(Parcel in) {
        personCount = in.readInt();
        maximumIncome = in.readString();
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

    public static final Creator<ListingIncomeRestriction> CREATOR = new Creator<ListingIncomeRestriction>() {
        @Override
        public ListingIncomeRestriction createFromParcel(Parcel in) {
            return new ListingIncomeRestriction(in);
        }

        @Override
        public ListingIncomeRestriction[] newArray(int size) {
            return new ListingIncomeRestriction[size];
        }
    };
}
