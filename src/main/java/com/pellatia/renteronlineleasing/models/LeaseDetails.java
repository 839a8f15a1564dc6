/*
 * Holds the start of a lease as a move-in date string and its length in whole months, named for
 * Gson by SerializedName and passed between Android components as a Parcelable. writeToParcel
 * writes the date and then the month count, and the Creator reads them back in that order. The
 * no-argument constructor gives an empty date and zero months, and equality and hashing use both
 * fields.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LeaseDetails implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("moveInDate")
    private final String moveInDate;

    @SerializedName("numberOfMonths")
    private final int numberOfMonths;

    public final String getMoveInDate() {
        return moveInDate;
    }

    public final int getNumberOfMonths() {
        return numberOfMonths;
    }

    public LeaseDetails(String moveInDate, int numberOfMonths) {
        Intrinsics.checkNotNullParameter(moveInDate, "moveInDate");
        this.moveInDate = moveInDate;
        this.numberOfMonths = numberOfMonths;
    }

    public /* synthetic */ LeaseDetails(String moveInDate, int numberOfMonths, int mask, DefaultConstructorMarker marker) {
        // Bit 1 sets the date to an empty string and bit 2 sets the months to 0.
        this((mask & 1) != 0 ? "" : moveInDate, (mask & 2) != 0 ? 0 : numberOfMonths);
    }

    public LeaseDetails() {
        // Mask 3 sets bits 1 and 2, so both the date and the month count take their defaults.
        this(null, 0, 3, null);
    }

    public final String component1() {
        return moveInDate;
    }

    public final int component2() {
        return numberOfMonths;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.moveInDate);
        // The int follows the string; createFromParcel calls readString and then readInt to match.
        parcel.writeInt(this.numberOfMonths);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            return new LeaseDetails(parcel.readString(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new LeaseDetails[size];
        }
    }

    /**
     * Set bits keep the receiver's fields: copy$default(lease, null, 24, 1, null) keeps the
     * existing date, so the null never reaches copy, and sets 24 months.
     */
    public static /* synthetic */ LeaseDetails copy$default(LeaseDetails leaseDetails, String moveInDate, int numberOfMonths, int mask, Object marker) {
        if ((mask & 1) != 0) {
            moveInDate = leaseDetails.moveInDate;
        }
        if ((mask & 2) != 0) {
            numberOfMonths = leaseDetails.numberOfMonths;
        }
        return leaseDetails.copy(moveInDate, numberOfMonths);
    }

    public final LeaseDetails copy(String moveInDate, int numberOfMonths) {
        Intrinsics.checkNotNullParameter(moveInDate, "moveInDate");
        return new LeaseDetails(moveInDate, numberOfMonths);
    }

    @Override
    public String toString() {
        return "LeaseDetails(moveInDate=" + moveInDate + ", numberOfMonths=" + numberOfMonths + ")";
    }

    @Override
    public int hashCode() {
        String str = this.moveInDate;
        // The date's hash times 31 plus the month count; a date hash of 2 with 12 months gives 74.
        return ((str != null ? str.hashCode() : 0) * 31) + this.numberOfMonths;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LeaseDetails) {
                LeaseDetails leaseDetails = (LeaseDetails) other;
                if (!Intrinsics.areEqual(this.moveInDate, leaseDetails.moveInDate) || this.numberOfMonths != leaseDetails.numberOfMonths) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
