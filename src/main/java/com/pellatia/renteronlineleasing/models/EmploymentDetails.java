/*
 * A Parcelable, Gson-mapped value for the applicant's employment: a list of EmploymentHistoryItem,
 * an int employmentStatus and an isEmployed flag, compared and hashed field by field.
 * writeToParcel writes the list, then the status, then the flag as an int, and Creator reads them
 * back in exactly that order. A field added later must go in at the same place on both sides, or
 * every value after it is read into the wrong field.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pellatia.onlineleasing.ecom.models.EmploymentHistoryItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The applicant's employment: the jobs held, the status picked when there is none, and whether
 * the applicant is employed.
 */
public final class EmploymentDetails implements Parcelable {
    public static final Parcelable.Creator<EmploymentDetails> CREATOR = new Creator();

    @SerializedName("employmentHistory")
    private final List<EmploymentHistoryItem> employmentHistory;
    @SerializedName("employmentStatus")
    private final int employmentStatus;
    @SerializedName("isEmployed")
    private final boolean isEmployed;

    public EmploymentDetails(List<EmploymentHistoryItem> employmentHistory, int employmentStatus, boolean isEmployed) {
        // A null history is refused here, which lets equals, hashCode and writeToParcel use the
        // list directly.
        Intrinsics.checkNotNullParameter(employmentHistory, "employmentHistory");
        this.employmentHistory = employmentHistory;
        this.employmentStatus = employmentStatus;
        this.isEmployed = isEmployed;
    }

    /** Bits 1, 2 and 4 of mask give an empty history, status 0 and not employed. */
    public EmploymentDetails(List<EmploymentHistoryItem> employmentHistory, int employmentStatus, boolean isEmployed, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) keeps the given status but uses an empty history and
        // false.
        this((mask & 1) != 0 ? CollectionsKt.<EmploymentHistoryItem>emptyList() : employmentHistory,
                (mask & 2) != 0 ? 0 : employmentStatus, (mask & 4) != 0 ? false : isEmployed);
    }

    public final List<EmploymentHistoryItem> getEmploymentHistory() {
        return employmentHistory;
    }

    public final int getEmploymentStatus() {
        return employmentStatus;
    }

    public final boolean isEmployed() {
        return isEmployed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmploymentDetails)) return false;
        EmploymentDetails details = (EmploymentDetails) other;
        return Intrinsics.areEqual(employmentHistory, details.employmentHistory)
                && employmentStatus == details.employmentStatus && isEmployed == details.isEmployed;
    }

    @Override
    public int hashCode() {
        // Folds the three fields with the multiplier 31. Example: a list hash of 0, status 2 and
        // employed true give (0 * 31 + 2) * 31 + 1 = 63.
        return (employmentHistory.hashCode() * 31 + employmentStatus) * 31 + (isEmployed ? 1 : 0);
    }

    @Override
    public String toString() {
        return "EmploymentDetails(employmentHistory=" + employmentHistory + ", employmentStatus=" + employmentStatus
                + ", isEmployed=" + isEmployed + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(employmentHistory);
        parcel.writeInt(employmentStatus);
        // The flag goes into the parcel as 1 or 0; Creator turns any non-zero int back into true.
        parcel.writeInt(isEmployed ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<EmploymentDetails> {
        @Override
        public EmploymentDetails createFromParcel(Parcel in) {
            // The reads follow the write order: typed list, then status, then flag. Swapping the
            // two readInt calls would mix up status and flag without any error.
            return new EmploymentDetails(in.createTypedArrayList(EmploymentHistoryItem.CREATOR), in.readInt(), in.readInt() != 0);
        }

        @Override
        public EmploymentDetails[] newArray(int size) {
            return new EmploymentDetails[size];
        }
    }
}
