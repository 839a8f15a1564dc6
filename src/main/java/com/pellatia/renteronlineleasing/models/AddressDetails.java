/*
 * Wraps the list of AddressHistoryItem entries for an applicant and sums their progress counts, so
 * a form can compare filled fields against expected fields across all addresses. The default
 * constructor supplies one blank entry, which scores 0 filled out of 7 expected. For Parcel
 * transport the list size is written first and then each item, and the creator reads that many
 * items back.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;

public final class AddressDetails implements Parcelable {
    public static final Creator CREATOR = new AddressDetailsCreator();
    @SerializedName("addressHistory")
    private final List<AddressHistoryItem> addressHistory;

    public final List<AddressHistoryItem> getAddressHistory() {
        return this.addressHistory;
    }

    /**
     * Adds up each entry's own count, and an empty list gives 0. The list must be non-null because
     * the loop walks it directly.
     */
    public final int countFilledFields() {
        int count = 0;
        for(AddressHistoryItem addressHistoryItem: this.addressHistory) {
            count += addressHistoryItem.countFilledFields();
        }
        return count;
    }

    /**
     * With one domestic entry and one international entry this returns 7 + 4 = 11.
     */
    public final int countExpectedFields() {
        int count = 0;

        for(AddressHistoryItem addressHistoryItem: this.addressHistory) {
            count += addressHistoryItem.countExpectedFields();
        }

        return count;
    }

    public AddressDetails(List<AddressHistoryItem> addressHistory) {
        this.addressHistory = addressHistory;
    }

    // Without an explicit list, starts with one empty address entry
    public AddressDetails(List addressHistory, int mask, DefaultConstructorMarker marker) {
        // Mask 8191 sets all thirteen default bits of the item constructor, so the blank entry has
        // empty strings, zero ids and durations, a null position and a monthly rent of -1, wrapped
        // in a one-element list.
        this((mask & 1) != 0
                ? CollectionsKt.listOf( new AddressHistoryItem((String)null, 0, (String)null, (String)null, 0,
                            (String)null, false, (String)null, (Integer)null, (String)null, 0, 0, 0, 8191,
                            (DefaultConstructorMarker)null))
                : addressHistory);
    }

    public AddressDetails() {
        // Passing mask 1 replaces the null list with the default list holding one blank entry.
        this(null, 1, null);
    }

    /**
     * When mask bit 1 is set the copy reuses this object's list reference; otherwise it uses the
     * passed list.
     */
    public static AddressDetails copy$default(AddressDetails addressDetails, List addressDetailsKey, int mask, Object marker) {
        if ((mask & 1) != 0) {
            addressDetailsKey = addressDetails.addressHistory;
        }
        return addressDetails.copy(addressDetailsKey);
    }

    public final AddressDetails copy(List<AddressHistoryItem> addressDetailsKey)
    {
        return new AddressDetails(addressDetailsKey);
    }

    public final List<AddressHistoryItem> component1() {
        return this.addressHistory;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object addressDetailsKey) {
        return this != addressDetailsKey ? (addressDetailsKey instanceof AddressDetails ? Intrinsics.areEqual(this.addressHistory,
                (((AddressDetails)addressDetailsKey).addressHistory)) : false) : true;
    }

    public int hashCode() {
        List debugRequest = this.addressHistory;
        return debugRequest != null ? debugRequest.hashCode() : 0;
    }



    public String toString() {
        return "AddressDetails(addressHistory=" + this.addressHistory + ")";
    }

    /**
     * The size prefix tells the creator how many items follow, and each item then writes its own
     * fields with flags 0.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(this.addressHistory.size());

        for (AddressHistoryItem item : this.addressHistory) {
            item.writeToParcel(parcel, 0);
        }
    }

    public static final class AddressDetailsCreator implements Creator<AddressDetails> {
        public AddressDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            int count = parcel.readInt();
            ArrayList<AddressHistoryItem> list = new ArrayList<AddressHistoryItem>(count);

            // Counts down from the prefix, reading one item on each pass, so a prefix of 0 gives
            // an empty list.
            for(; count != 0; --count) {
                AddressHistoryItem item = (AddressHistoryItem) AddressHistoryItem.CREATOR.createFromParcel(parcel);
                list.add(item);
            }

            return new AddressDetails(list);
        }

        public AddressDetails[] newArray(int size ) {
            return new AddressDetails[size] ;
        }
    }
}
