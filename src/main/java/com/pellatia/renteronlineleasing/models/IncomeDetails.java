/*
 * Carries income data: a list of ProofOfIncomeDetailsItem entries, a whole-number annual income
 * and a comment string, keyed for Gson by SerializedName. As a Parcelable it writes the list
 * length, then each item through that item's own writeToParcel, then income and comment; the
 * Creator reads the same sequence and hands each item to ProofOfIncomeDetailsItem.CREATOR.
 * Constructors and copy refuse a null list or comment, while the no-argument constructor starts
 * from an empty list, zero income and an empty comment. Equality and hashing cover all three
 * fields, the list through its own equals and hashCode.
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

public final class IncomeDetails implements Parcelable {
    /**
     * A raw Parcelable.Creator that the framework looks up by name; its createFromParcel must read
     * fields in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("proofOfIncomeDetails")
    private final List<ProofOfIncomeDetailsItem> proofOfIncomeDetails;

    @SerializedName("annualIncome")
    private final int annualIncome;

    @SerializedName("comment")
    private final String comment;

    public final List<ProofOfIncomeDetailsItem> getProofOfIncomeDetails() {
        return proofOfIncomeDetails;
    }

    public final int getAnnualIncome() {
        return annualIncome;
    }

    public final String getComment() {
        return comment;
    }

    public IncomeDetails(List<ProofOfIncomeDetailsItem> proofOfIncomeDetails, int annualIncome, String comment) {
        Intrinsics.checkNotNullParameter(proofOfIncomeDetails, "proofOfIncomeDetails");
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.proofOfIncomeDetails = proofOfIncomeDetails;
        this.annualIncome = annualIncome;
        this.comment = comment;
    }

    public /* synthetic */ IncomeDetails(List proofOfIncomeDetails, int annualIncome, String comment, int mask, DefaultConstructorMarker marker) {
        // Bit 1 takes the list from CollectionsKt.emptyList(), bit 2 sets income to 0 and bit 4 sets the comment to
        // "".
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : proofOfIncomeDetails, (mask & 2) != 0 ? 0 : annualIncome, (mask & 4) != 0 ? "" : comment);
    }

    public IncomeDetails() {
        // Mask 7 takes every default, so the list comes from CollectionsKt.emptyList() rather than
        // from the null argument.
        this(null, 0, null, 7, null);
    }

    public final List<ProofOfIncomeDetailsItem> component1() {
        return proofOfIncomeDetails;
    }

    public final int component2() {
        return annualIncome;
    }

    public final String component3() {
        return comment;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Collection<ProofOfIncomeDetailsItem> collection = this.proofOfIncomeDetails;
        // The count goes first so createFromParcel knows how many item records to read before
        // annualIncome; three items give the int 3 followed by three item records.
        parcel.writeInt(collection.size());
        Iterator<ProofOfIncomeDetailsItem> it = collection.iterator();
        while (it.hasNext()) {
            // Each item receives 0 as its flags, not the flags this method was given.
            it.next().writeToParcel(parcel, 0);
        }
        // Income and comment follow the items, so a new field has to be added at the same position
        // here and in createFromParcel.
        parcel.writeInt(this.annualIncome);
        parcel.writeString(this.comment);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            int count = parcel.readInt();
            // The list is sized to the count just read; the loop stops when index equals count, so
            // a count of 0 gives an empty list and reads no item records.
            ArrayList arrayList = new ArrayList(count);
            for (int index = 0; index != count; index++) {
                arrayList.add(ProofOfIncomeDetailsItem.CREATOR.createFromParcel(parcel));
            }
            // Arguments evaluate left to right, so income and comment are read only after all
            // items, matching the write order.
            return new IncomeDetails(arrayList, parcel.readInt(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new IncomeDetails[size];
        }
    }

    /**
     * A set bit keeps the receiver's value; mask 2 replaces the list and the comment but keeps
     * annualIncome.
     */
    public static /* synthetic */ IncomeDetails copy$default(IncomeDetails incomeDetails, List proofOfIncomeDetails, int annualIncome, String comment, int mask, Object marker) {
        if ((mask & 1) != 0) {
            proofOfIncomeDetails = incomeDetails.proofOfIncomeDetails;
        }
        if ((mask & 2) != 0) {
            annualIncome = incomeDetails.annualIncome;
        }
        if ((mask & 4) != 0) {
            comment = incomeDetails.comment;
        }
        return incomeDetails.copy(proofOfIncomeDetails, annualIncome, comment);
    }

    public final IncomeDetails copy(List<ProofOfIncomeDetailsItem> proofOfIncomeDetails, int annualIncome, String comment) {
        Intrinsics.checkNotNullParameter(proofOfIncomeDetails, "proofOfIncomeDetails");
        Intrinsics.checkNotNullParameter(comment, "comment");
        return new IncomeDetails(proofOfIncomeDetails, annualIncome, comment);
    }

    @Override
    public String toString() {
        return "IncomeDetails(proofOfIncomeDetails=" + proofOfIncomeDetails + ", annualIncome=" + annualIncome + ", comment=" + comment + ")";
    }

    @Override
    public int hashCode() {
        List<ProofOfIncomeDetailsItem> list = this.proofOfIncomeDetails;
        // Folds the fields as ((h(list)*31)+annualIncome)*31 + h(comment), with a null counting as
        // 0; a list hash of 5, income 40000 and a comment hash of 2 give (155+40000)*31+2 =
        // 1244807.
        int iHashCode = (((list != null ? list.hashCode() : 0) * 31) + this.annualIncome) * 31;
        String str = this.comment;
        return iHashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IncomeDetails) {
                IncomeDetails incomeDetails = (IncomeDetails) other;
                // Income is compared with != as a primitive int, the list and comment through
                // Intrinsics.areEqual, so lists holding equal items in the same order count as
                // equal.
                if (!Intrinsics.areEqual(this.proofOfIncomeDetails, incomeDetails.proofOfIncomeDetails) || this.annualIncome != incomeDetails.annualIncome || !Intrinsics.areEqual(this.comment, incomeDetails.comment)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
