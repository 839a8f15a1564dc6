/*
 * A Parcelable, Gson-mapped holder for the applicant's list of emergency contact records, with
 * value equality and hashing on that list alone. countFilledFields and getFieldCount each walk the
 * list and sum what every record reports, so a form can set filled fields against possible ones;
 * with no records both give 0. writeToParcel writes only the typed list, and Creator reads it back
 * with EmergencyContactRecordsItem.CREATOR, so the two must stay in step.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The applicant's emergency contacts. The counts add up those of every record, as the other detail
 * sections of PrimaryApplicant do.
 */
public final class EmergencyContacts implements Parcelable {
    public static final Parcelable.Creator<EmergencyContacts> CREATOR = new Creator();

    @SerializedName("emergencyContactRecords")
    private final List<EmergencyContactRecordsItem> emergencyContactRecords;

    public EmergencyContacts(List<EmergencyContactRecordsItem> emergencyContactRecords) {
        // A null list is refused here, which lets the loops, hashCode and writeToParcel use the
        // field without a null check.
        Intrinsics.checkNotNullParameter(emergencyContactRecords, "emergencyContactRecords");
        this.emergencyContactRecords = emergencyContactRecords;
    }

    /** Bit 1 of mask gives an empty list in place of the argument. */
    public EmergencyContacts(List<EmergencyContactRecordsItem> emergencyContactRecords, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CollectionsKt.<EmergencyContactRecordsItem>emptyList() : emergencyContactRecords);
    }

    public final List<EmergencyContactRecordsItem> getEmergencyContactRecords() {
        return emergencyContactRecords;
    }

    /**
     * Example: one record with only first and last name (2) and one with all six text fields and a
     * relation (7) give 2 + 7 = 9.
     */
    public final int countFilledFields() {
        int count = 0;
        for (EmergencyContactRecordsItem item : emergencyContactRecords) {
            count += item.countFilledFields();
        }
        return count;
    }

    /**
     * Each record reports 7, so this is 7 times the number of records; the two records above give
     * 14, against 9 filled.
     */
    public final int getFieldCount() {
        int count = 0;
        for (EmergencyContactRecordsItem item : emergencyContactRecords) {
            count += item.getFieldCount();
        }
        return count;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof EmergencyContacts
                && Intrinsics.areEqual(emergencyContactRecords, ((EmergencyContacts) other).emergencyContactRecords));
    }

    @Override
    public int hashCode() {
        return emergencyContactRecords.hashCode();
    }

    @Override
    public String toString() {
        return "EmergencyContacts(emergencyContactRecords=" + emergencyContactRecords + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(emergencyContactRecords);
    }

    public static final class Creator implements Parcelable.Creator<EmergencyContacts> {
        @Override
        public EmergencyContacts createFromParcel(Parcel in) {
            // createTypedArrayList builds a new ArrayList, so the object read from the parcel
            // holds its own list and not the one that was written.
            return new EmergencyContacts(in.createTypedArrayList(EmergencyContactRecordsItem.CREATOR));
        }

        @Override
        public EmergencyContacts[] newArray(int size) {
            return new EmergencyContacts[size];
        }
    }
}
