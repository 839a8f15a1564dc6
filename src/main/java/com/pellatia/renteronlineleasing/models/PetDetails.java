/*
 * Wraps a list of PetRecordItem entries for Gson, under the key petRecord, and for Android
 * parcels. getTotalPetCount and getTotalPetFee each walk the list and add up one number per item:
 * the first sums countFilledFields and the second sums getFieldCount. Parcel support writes the
 * list size and then each item, and the Creator rebuilds that many items through
 * PetRecordItem.CREATOR. Construction refuses a null list, and the no-argument constructor starts
 * from an empty list.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PetDetails implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("petRecord")
    private final List<PetRecordItem> petRecord;

    public final List<PetRecordItem> getPetRecord() {
        return petRecord;
    }

    public final int getTotalPetCount() {
        // An empty list gives 0; two items returning 2 and 1 give 3.
        int iCountFilledFields = 0;
        for (PetRecordItem petRecordItem : this.petRecord) {
            iCountFilledFields += petRecordItem.countFilledFields();
        }
        return iCountFilledFields;
    }

    public final int getTotalPetFee() {
        // Sums getFieldCount over all items, giving 0 for an empty list; two items that each
        // report 4 give 8.
        int fieldCount = 0;
        Iterator<PetRecordItem> it = this.petRecord.iterator();
        while (it.hasNext()) {
            fieldCount += it.next().getFieldCount();
        }
        return fieldCount;
    }

    public PetDetails(List<PetRecordItem> petRecord) {
        Intrinsics.checkNotNullParameter(petRecord, "petRecord");
        this.petRecord = petRecord;
    }

    public /* synthetic */ PetDetails(List petRecord, int mask, DefaultConstructorMarker marker) {
        // Bit 1 set means the list argument is ignored and CollectionsKt.emptyList() supplies it.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : petRecord);
    }

    public PetDetails() {
        // Mask 1 selects the empty list, so the null argument is never stored.
        this(null, 1, null);
    }

    public final List<PetRecordItem> component1() {
        return petRecord;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Collection<PetRecordItem> collection = this.petRecord;
        // The size comes before the item records so createFromParcel can size its list and loop
        // that many times.
        parcel.writeInt(collection.size());
        Iterator<PetRecordItem> it = collection.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, 0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            int count = parcel.readInt();
            ArrayList arrayList = new ArrayList(count);
            // Reads exactly count item records; a count of 0 leaves the list empty.
            for (int index = 0; index != count; index++) {
                arrayList.add(PetRecordItem.CREATOR.createFromParcel(parcel));
            }
            return new PetDetails(arrayList);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PetDetails[size];
        }
    }

    /**
     * Bit 1 keeps the receiver's list; with mask 0 the passed list is used, and copy rejects it if
     * it is null.
     */
    public static /* synthetic */ PetDetails copy$default(PetDetails petDetails, List petRecord, int mask, Object marker) {
        if ((mask & 1) != 0) {
            petRecord = petDetails.petRecord;
        }
        return petDetails.copy(petRecord);
    }

    public final PetDetails copy(List<PetRecordItem> petRecord) {
        Intrinsics.checkNotNullParameter(petRecord, "petRecord");
        return new PetDetails(petRecord);
    }

    @Override
    public String toString() {
        return "PetDetails(petRecord=" + petRecord + ")";
    }

    @Override
    public int hashCode() {
        List<PetRecordItem> list = this.petRecord;
        // The result is the list's own hashCode, so details with equal lists in the same order
        // hash alike.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PetDetails) {
                // Intrinsics.areEqual handles a null on either side before it falls back to the
                // list's equals.
                if (!Intrinsics.areEqual(this.petRecord, ((PetDetails) other).petRecord)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
