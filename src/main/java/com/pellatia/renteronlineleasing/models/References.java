/*
 * Wraps a list of ReferenceRecordsItem entries, mapped from the JSON key referenceRecords and
 * passed as a Parcelable. getTotalCompleteness and getTotalRequiredFieldCount sum each item's
 * score and fixed field count, so with n items the required total is 4n and the completeness total
 * lies between 0 and 4n. The constructor stores the list it is given, and copy$default with mask 1
 * shares that same list. A parcel holds a count followed by each item in list order, and the
 * Creator reads them back into a new ArrayList.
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

public final class References implements android.os.Parcelable {
    @SerializedName("referenceRecords")
    private final java.util.List<com.pellatia.renteronlineleasing.models.ReferenceRecordsItem> referenceRecords;
    public static final android.os.Parcelable.Creator CREATOR = new Creator();
    
    public References(java.util.List<com.pellatia.renteronlineleasing.models.ReferenceRecordsItem> referenceRecords) {
        super();
        Intrinsics.checkParameterIsNotNull(referenceRecords, "referenceRecords");
        this.referenceRecords = referenceRecords;
    }
    
    // Bit 1 of mask replaces the list with a single empty reference
    public References(List referenceRecords, int mask, DefaultConstructorMarker marker) {
        // The default is a one-element list holding an all-empty reference built with mask 63, not
        // an empty list. A default References therefore reports completeness 0 out of 4.
        this((mask & 1) != 0
                ? CollectionsKt.listOf(new ReferenceRecordsItem(null, null, null, 0, null, 0, 63, null))
                : referenceRecords);
    }
    
    public final java.util.List<com.pellatia.renteronlineleasing.models.ReferenceRecordsItem> getReferenceRecords() {
        return referenceRecords;
    }
    
    public final int getTotalCompleteness() {
        int total = 0;
        // Each call walks the whole list, and an empty list gives 0.
        for (ReferenceRecordsItem item : referenceRecords) {
            total += item.getContactCompleteness();
        }
        return total;
    }
    
    public final int getTotalRequiredFieldCount() {
        int total = 0;
        for (ReferenceRecordsItem item : referenceRecords) {
            total += item.getRequiredFieldCount();
        }
        return total;
    }
    
    public References() {
        // Mask 1 replaces the null list with the default one-reference list before the not-null
        // check runs.
        this(null, 1, null);
    }
    
    // Bit 1 of mask keeps the list of references instead of the argument
    public static References copy$default(References references, List referenceRecords, int mask,
            java.lang.Object marker) {
        // With mask 1, the new References holds the very same list object as the old one.
        return references.copy((mask & 1) != 0 ? references.referenceRecords : referenceRecords);
    }
    
    public final com.pellatia.renteronlineleasing.models.References copy(
            java.util.List<com.pellatia.renteronlineleasing.models.ReferenceRecordsItem> referenceRecords) {
        Intrinsics.checkParameterIsNotNull(referenceRecords, "referenceRecords");
        return new References(referenceRecords);
    }
    
    public final java.util.List<com.pellatia.renteronlineleasing.models.ReferenceRecordsItem> component1() {
        return referenceRecords;
    }
    
    @java.lang.Override()
    public int describeContents() {
        return 0;
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (other instanceof References) {
                References references = (References) other;
                // List equality compares the items pair by pair through their equals, so the same
                // items in a different order are unequal.
                if (Intrinsics.areEqual(referenceRecords, references.referenceRecords)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        if (referenceRecords != null) {
            // The list hash combines each item's hashCode in order, matching how equals compares
            // the lists.
            return referenceRecords.hashCode();
        }
        return 0;
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "References(referenceRecords=" + referenceRecords + ")";
    }
    
    @java.lang.Override()
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Collection<ReferenceRecordsItem> records = referenceRecords;
        // The count is written first so the reader knows how many items follow.
        parcel.writeInt(records.size());
        for (ReferenceRecordsItem item : records) {
            item.writeToParcel(parcel, 0);
        }
    }
    
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The count read here must be the one written first. A negative value makes the
            // ArrayList constructor throw before the loop starts.
            int count = in.readInt();
            ArrayList<ReferenceRecordsItem> list = new ArrayList<>(count);
            // The loop counts down to zero and reads each item through
            // ReferenceRecordsItem.CREATOR, keeping the written order.
            for (; count != 0; count--) {
                list.add((ReferenceRecordsItem) ReferenceRecordsItem.CREATOR.createFromParcel(in));
            }
            return new References(list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new References[size];
        }
    }
}
