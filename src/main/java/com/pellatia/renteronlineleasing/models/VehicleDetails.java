/*
 * Wraps a list of VehicleRecordsItem entries, mapped from the JSON key vehicleRecords and passed
 * as a Parcelable. The two totals add up, over the list, the values each item returns from
 * filledFieldCount and getFieldCount. Unlike References, the default here is an empty list, so a
 * default instance reports 0 for both totals. A parcel holds a count followed by each item, which
 * Creator reads back through VehicleRecordsItem.CREATOR.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class VehicleDetails implements android.os.Parcelable {
    @SerializedName("vehicleRecords")
    private final java.util.List<com.pellatia.renteronlineleasing.models.VehicleRecordsItem> vehicleRecords;
    public static final android.os.Parcelable.Creator CREATOR = new Creator();
    
    public VehicleDetails(java.util.List<com.pellatia.renteronlineleasing.models.VehicleRecordsItem> vehicleRecords) {
        super();
        Intrinsics.checkParameterIsNotNull(vehicleRecords, "vehicleRecords");
        this.vehicleRecords = vehicleRecords;
    }
    
    // Bit 1 of mask replaces the list with an empty one
    public VehicleDetails(List vehicleRecords, int mask, DefaultConstructorMarker marker) {
        // The default is the empty list from CollectionsKt.emptyList, which makes both totals 0.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : vehicleRecords);
    }
    
    public final java.util.List<com.pellatia.renteronlineleasing.models.VehicleRecordsItem> getVehicleRecords() {
        return vehicleRecords;
    }
    
    public final int getTotalCompleteness() {
        int total = 0;
        // Adds up filledFieldCount for each item; an empty list gives 0.
        for (VehicleRecordsItem item : vehicleRecords) {
            total += item.filledFieldCount();
        }
        return total;
    }
    
    public final int getTotalRequiredFieldCount() {
        int total = 0;
        // Adds up getFieldCount for each item, giving the total that getTotalCompleteness is
        // measured against.
        for (VehicleRecordsItem item : vehicleRecords) {
            total += item.getFieldCount();
        }
        return total;
    }
    
    public VehicleDetails() {
        // Mask 1 swaps the null list for the empty default before the not-null check.
        this(null, 1, null);
    }
    
    // Bit 1 of mask keeps the list of vehicles instead of the argument
    public static VehicleDetails copy$default(VehicleDetails details, List vehicleRecords, int mask,
            java.lang.Object marker) {
        // With mask 1, the copy shares the same list object as details.
        return details.copy((mask & 1) != 0 ? details.vehicleRecords : vehicleRecords);
    }
    
    public final com.pellatia.renteronlineleasing.models.VehicleDetails copy(
            java.util.List<com.pellatia.renteronlineleasing.models.VehicleRecordsItem> vehicleRecords) {
        Intrinsics.checkParameterIsNotNull(vehicleRecords, "vehicleRecords");
        return new VehicleDetails(vehicleRecords);
    }
    
    public final java.util.List<com.pellatia.renteronlineleasing.models.VehicleRecordsItem> component1() {
        return vehicleRecords;
    }
    
    @java.lang.Override()
    public int describeContents() {
        return 0;
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (other instanceof VehicleDetails) {
                VehicleDetails details = (VehicleDetails) other;
                // List equality compares items pairwise in order, so reordering the vehicles makes
                // two instances unequal.
                if (Intrinsics.areEqual(vehicleRecords, details.vehicleRecords)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        if (vehicleRecords != null) {
            return vehicleRecords.hashCode();
        }
        return 0;
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "VehicleDetails(vehicleRecords=" + vehicleRecords + ")";
    }
    
    @java.lang.Override()
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Collection<VehicleRecordsItem> records = vehicleRecords;
        // The count goes first so createFromParcel knows how many items to read.
        parcel.writeInt(records.size());
        for (VehicleRecordsItem item : records) {
            item.writeToParcel(parcel, 0);
        }
    }
    
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // A negative count makes the ArrayList constructor throw; otherwise the loop below
            // reads exactly that many items.
            int count = in.readInt();
            ArrayList<VehicleRecordsItem> list = new ArrayList<>(count);
            // Items are read in the written order, each through VehicleRecordsItem.CREATOR.
            for (; count != 0; count--) {
                list.add((VehicleRecordsItem) VehicleRecordsItem.CREATOR.createFromParcel(in));
            }
            return new VehicleDetails(list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new VehicleDetails[size];
        }
    }
}
