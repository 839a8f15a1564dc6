/*
 * Holds one contact entry: first name, last name, phone number, a position index, an email and an
 * integer relation, mapped from JSON and passed as a Parcelable. Besides the accessors,
 * getContactCompleteness scores how far the name and phone fields are filled in, and
 * getRequiredFieldCount gives that score's fixed maximum; References sums both across its list.
 * The six-argument constructor is where every field is set, and it rejects null strings. The mask
 * constructor, copy$default and the parcel pair follow the declaration order of the six fields.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ReferenceRecordsItem implements android.os.Parcelable  {

    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("phoneNumber")
    private final String phoneNumber;
    @SerializedName("positionIndex")
    private final int positionIndex;
    @SerializedName("email")
    private final String email;
    @SerializedName("relation")
    private final int relation;

    /**
     * Android looks up this static CREATOR by name when it rebuilds a ReferenceRecordsItem from a
     * Parcel.
     */
    public static final android.os.Parcelable.Creator CREATOR = new Creator();

    public ReferenceRecordsItem(String firstName, String lastName, String phoneNumber, int positionIndex, String email, int relation) {
        super();
        // The four string fields are checked for null; the two ints need no check.
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.positionIndex = positionIndex;
        this.email = email;
        this.relation = relation;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public ReferenceRecordsItem(String firstName, String lastName, String phoneNumber, int positionIndex, String email,
            int relation, int mask, DefaultConstructorMarker marker) {
        // Defaults are "" for each string and 0 for each int. Bits 1, 2, 4 and 0x10 cover the
        // strings, and bits 8 and 0x20 cover the ints; mask 63 defaults all six.
        this((mask & 1) != 0 ? "" : firstName, (mask & 2) != 0 ? "" : lastName, (mask & 4) != 0 ? "" : phoneNumber,
                (mask & 8) != 0 ? 0 : positionIndex, (mask & 0x10) != 0 ? "" : email,
                (mask & 0x20) != 0 ? 0 : relation);
    }

    public final java.lang.String getFirstName() {
        return firstName;
    }

    public final java.lang.String getLastName() {
        return lastName;
    }

    public final java.lang.String getPhoneNumber() {
        return phoneNumber;
    }

    public final int getPositionIndex() {
        return positionIndex;
    }

    public final java.lang.String getEmail() {
        return email;
    }

    public final int getRelation() {
        return relation;
    }

    // A field only counts when the fields before it are filled in:
    // 2 for the first name, then 1 for the last name, then 1 for the phone number
    public final int getContactCompleteness() {
        // The score ranges from 0 to 4 and ignores email, position and relation. ("x","y","z")
        // gives 2+1+1 = 4, and ("x","y","") gives 3. ("","y","z") gives 0, because an empty first
        // name stops the chain. Calling length on the strings is safe here because the constructor
        // guarantees they are non-null.
        return 0 + (firstName.length() == 0 ? 0
                : 2 + (lastName.length() == 0 ? 0
                : 1 + (phoneNumber.length() == 0 ? 0 : 1)));
    }

    public final int getRequiredFieldCount() {
        // The constant 4 equals the highest score getContactCompleteness can return, so for one
        // item the score divided by this value is at most 1.
        return 4;
    }

    public ReferenceRecordsItem() {
        // Mask 63 sets all six bits, so every null becomes "" and the result is an all-empty
        // reference with a score of 0.
        this(null, null, null, 0, null, 0, 63, null);
    }

    public final java.lang.String component1() {
        return firstName;
    }

    public final java.lang.String component2() {
        return lastName;
    }

    public final java.lang.String component3() {
        return phoneNumber;
    }

    public final int component4() {
        return positionIndex;
    }

    public final java.lang.String component5() {
        return email;
    }

    public final int component6() {
        return relation;
    }

    // Each set bit in mask keeps the matching value of item instead of the argument
    public static ReferenceRecordsItem copy$default(ReferenceRecordsItem item, String firstName, String lastName,
            String phoneNumber, int positionIndex, String email, int relation, int mask, java.lang.Object marker) {
        // For example, mask 0x30 keeps the item's email and relation and takes the other four
        // values from the arguments.
        return item.copy((mask & 1) != 0 ? item.firstName : firstName, (mask & 2) != 0 ? item.lastName : lastName,
                (mask & 4) != 0 ? item.phoneNumber : phoneNumber, (mask & 8) != 0 ? item.positionIndex : positionIndex,
                (mask & 0x10) != 0 ? item.email : email, (mask & 0x20) != 0 ? item.relation : relation);
    }

    public final com.pellatia.renteronlineleasing.models.ReferenceRecordsItem copy(java.lang.String firstName,
            java.lang.String lastName, java.lang.String phoneNumber, int positionIndex, java.lang.String email,
            int relation) {
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        Intrinsics.checkParameterIsNotNull(email, "email");
        return new ReferenceRecordsItem(firstName, lastName, phoneNumber, positionIndex, email, relation);
    }

    @java.lang.Override()
    public int describeContents() {
        return 0;
    }

    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (other instanceof ReferenceRecordsItem) {
                ReferenceRecordsItem item = (ReferenceRecordsItem) other;
                // Strings compare through equals via Intrinsics.areEqual, so any difference in
                // case or whitespace makes two items unequal.
                if (Intrinsics.areEqual(firstName, item.firstName) && Intrinsics.areEqual(lastName, item.lastName)
                        && Intrinsics.areEqual(phoneNumber, item.phoneNumber) && positionIndex == item.positionIndex
                        && Intrinsics.areEqual(email, item.email) && relation == item.relation) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        // Folds all six fields with multiplier 31 in declaration order, the same fields equals
        // checks, so equal items hash alike.
        int result = (firstName != null ? firstName.hashCode() : 0) * 31;
        result = (result + (lastName != null ? lastName.hashCode() : 0)) * 31;
        result = ((result + (phoneNumber != null ? phoneNumber.hashCode() : 0)) * 31 + positionIndex) * 31;
        return (result + (email != null ? email.hashCode() : 0)) * 31 + relation;
    }

    @java.lang.Override()
    public java.lang.String toString() {
        return "ReferenceRecordsItem(firstName=" + firstName + ", lastName=" + lastName + ", phoneNumber="
                + phoneNumber + ", positionIndex=" + positionIndex + ", email=" + email + ", relation=" + relation
                + ")";
    }

    @java.lang.Override()
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The write order (firstName, lastName, phoneNumber, positionIndex, email, relation) must
        // match the reads in createFromParcel.
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(phoneNumber);
        parcel.writeInt(positionIndex);
        parcel.writeString(email);
        parcel.writeInt(relation);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads run left to right in write order. A null string read from the parcel fails the
            // constructor's not-null checks.
            return new ReferenceRecordsItem(in.readString(), in.readString(), in.readString(), in.readInt(),
                    in.readString(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ReferenceRecordsItem[size];
        }
    }
}
