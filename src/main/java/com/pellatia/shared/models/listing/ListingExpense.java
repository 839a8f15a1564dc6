/*
 * Carries one expense entry, an amount and a type, both kept as strings from the JSON keys
 * "amount" and "type", and passes it through a Parcel. The no-argument constructor serves callers
 * that fill the entry through setters. The parcel constructor reads amount and then type, matching
 * writeToParcel.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ListingExpense implements Parcelable {

    public static final Creator<ListingExpense> CREATOR = new Creator<ListingExpense>() {
        public ListingExpense createFromParcel(Parcel source) {
            return new ListingExpense(source);
        }

        public ListingExpense[] newArray(int size) {
            return new ListingExpense[size];
        }
    };
    @SerializedName("amount")
    private String amount;
    @SerializedName("type")
    private String type;

    public ListingExpense() {

    }

    protected ListingExpense(Parcel in) {
        this.amount = in.readString();
        this.type = in.readString();
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay amount then type to match the parcel constructor.
        dest.writeString(this.amount);
        dest.writeString(this.type);
    }
}
