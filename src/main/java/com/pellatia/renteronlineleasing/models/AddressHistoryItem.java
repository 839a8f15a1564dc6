/*
 * Represents one entry in an applicant's address history: a domestic or international address with
 * residence and address type ids, an optional position index, the time lived there and the monthly
 * rent. Gson maps it to JSON keys, and it can move through a Parcel. countFilledFields and
 * countExpectedFields score how complete the entry is, and AddressDetails sums those scores across
 * entries. Fields are fixed after construction. The masked constructor fills in defaults of empty
 * strings, zeros, a null position and a rent of -1, and copy$default builds altered copies.
 * equals, hashCode, toString and the parcel methods each cover all thirteen fields.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class AddressHistoryItem implements Parcelable {
    public static final Creator CREATOR = new AddressHistoryItemCreator();
    @SerializedName("zip")
    private final String zip;
    @SerializedName("residenceTypeId")
    private final int residenceTypeId;
    @SerializedName("address")
    private final String address;
    @SerializedName("city")
    private final String city;
    @SerializedName("addressTypeId")
    private final int addressTypeId;
    @SerializedName("unitNumber")
    private final String unitNumber;
    /**
     * Decides which address fields countFilledFields and countExpectedFields use.
     */
    @SerializedName("isInternational")
    private final boolean isInternational;
    @SerializedName("internationalAddress")
    private final String internationalAddress;
    /**
     * Nullable boxed index; in a Parcel a null value becomes a single 0 flag.
     */
    @SerializedName("positionIndex")
    private final Integer positionIndex;
    @SerializedName("state")
    private final String state;
    @SerializedName("yearDuration")
    private final int yearDuration;
    @SerializedName("monthDuration")
    private final int monthDuration;
    /**
     * A negative value, such as the default -1, counts as not entered in countFilledFields, while
     * 0 counts as entered.
     */
    @SerializedName("monthlyRent")
    private final int monthlyRent;


    public final String getZip() {
        return this.zip;
    }

    public final int getResidenceTypeId() {
        return this.residenceTypeId;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final int getAddressTypeId() {
        return this.addressTypeId;
    }

    public final String getUnitNumber() {
        return this.unitNumber;
    }

    public final boolean isInternational() {
        return this.isInternational;
    }

    public final String getInternationalAddress() {
        return this.internationalAddress;
    }

    public AddressHistoryItem(String zip, int residenceTypeId, String address, String city, int addressTypeId,
                              String unitNumber, boolean isInternational , String internationalAddress, Integer positionIndex
            , String state, int yearDuration, int monthDuration, int monthlyRent) {
        this.zip = zip;
        this.residenceTypeId = residenceTypeId;
        this.address = address;
        this.city = city;
        this.addressTypeId = addressTypeId;
        this.unitNumber = unitNumber;
        this.isInternational = isInternational;
        this.internationalAddress = internationalAddress;
        this.positionIndex = positionIndex;
        this.state = state;
        this.yearDuration = yearDuration;
        this.monthDuration = monthDuration;
        this.monthlyRent = monthlyRent;
    }

    // Bits set in mask select the default value for the matching argument
    public AddressHistoryItem(String zip, int residenceTypeId, String address, String city, int addressTypeId,
                              String unitNumber, boolean isInternational, String internationalAddress,
                              Integer positionIndex, String state, int yearDuration, int monthDuration,
                              int monthlyRent, int mask, DefaultConstructorMarker marker) {
        // Bit values follow argument order: 1 zip, 2 residenceTypeId, 4 address, 8 city, 16
        // addressTypeId, 32 unitNumber, 64 isInternational, 128 internationalAddress, 256
        // positionIndex, 512 state, 1024 yearDuration, 2048 monthDuration, 4096 monthlyRent.
        // Strings default to empty, numbers to 0, the flag to false, the position to null and the
        // rent to -1.
        this((mask & 1) != 0 ? "" : zip, (mask & 2) != 0 ? 0 : residenceTypeId, (mask & 4) != 0 ? "" : address,
                (mask & 8) != 0 ? "" : city, (mask & 16) != 0 ? 0 : addressTypeId, (mask & 32) != 0 ? "" : unitNumber,
                (mask & 64) != 0 ? false : isInternational, (mask & 128) != 0 ? "" : internationalAddress,
                (mask & 256) != 0 ? (Integer) null : positionIndex, (mask & 512) != 0 ? "" : state,
                (mask & 1024) != 0 ? 0 : yearDuration, (mask & 2048) != 0 ? 0 : monthDuration,
                (mask & 4096) != 0 ? -1 : monthlyRent);
    }

    public final Integer getPositionIndex()
    {
        return this.positionIndex;
    }

    public final String getState() {
        return this.state;
    }

    public final int getYearDuration() {
        return this.yearDuration;
    }

    public final int getMonthDuration() {
        return this.monthDuration;
    }

    public final int getMonthlyRent() {
        return this.monthlyRent;
    }

    /**
     * Scores the entry. It gives one point each for a nonzero residence type, a rent of 0 or more
     * and any positive year or month duration. It then adds one point for a non-empty
     * international address, or one point each for non-empty address, city, state and zip.
     * Example: residence type 2, rent -1, 1 year, domestic with address and city set but state and
     * zip empty gives 1 + 0 + 1 + 2 = 4 of 7.
     */
    public final int countFilledFields() {

        int filledFields = 0;


        filledFields = filledFields + (residenceTypeId == 0  ? 0 : 1);

        filledFields = filledFields + (monthlyRent < 0  ? 0 : 1);

        // A stay of 0 years and 6 months still scores this point.
        filledFields = filledFields + (yearDuration > 0 || monthDuration > 0 ? 1 : 0);

        // The strings read on the chosen branch must be non-null; entries built through the masked
        // constructors start with empty strings, which pass and score 0.
        if (isInternational) {
            filledFields = filledFields + (internationalAddress.length() != 0 ? 1:0);
        } else {
            // unitNumber, addressTypeId and positionIndex never add to the score.
            filledFields = filledFields + (address.length() != 0 ?1 :0);
            filledFields = filledFields + (city.length()!= 0 ? 1 : 0);
            filledFields = filledFields + (state.length() != 0 ?1 : 0);
            filledFields = filledFields + (zip.length() != 0 ? 1 : 0);
        }

        return filledFields;
    }

    /**
     * Equals the highest score countFilledFields can return: three shared points plus either one
     * international field or four domestic fields.
     */
    public final int countExpectedFields () {
        return isInternational ? 4 : 7;
    }

    public AddressHistoryItem() {
        // Mask 8191 covers all thirteen bits, so every placeholder here is replaced by its
        // default, including the 0 rent, which becomes -1.
        this(null, 0, null, null, 0, null, false, null, null, null,
                0, 0, 0, 8191, null);
    }

    /**
     * A set mask bit keeps this item's value for the matching argument, with the same bit order as
     * the masked constructor. For example, mask 4095 keeps every field except monthlyRent, which
     * takes the passed value.
     */
    public static AddressHistoryItem copy$default(AddressHistoryItem addressHistoryItem, String zip, int residenceTypeId,
                                                  String address, String city, int addressTypeId, String unitNumber,
                                                  boolean isInternational, String internationalAddress, Integer positionIndex,
                                                  String state, int yearDuration, int monthDuration, int monthlyRent,
                                                  int mask, Object marker) {
        if ((mask & 1) != 0) {
            zip = addressHistoryItem.zip;
        }

        if ((mask & 2) != 0) {
            residenceTypeId = addressHistoryItem.residenceTypeId;
        }

        if ((mask & 4) != 0) {
            address = addressHistoryItem.address;
        }

        if ((mask & 8) != 0) {
            city = addressHistoryItem.city;
        }

        if ((mask & 16) != 0) {
            addressTypeId = addressHistoryItem.addressTypeId;
        }

        if ((mask & 32) != 0) {
            unitNumber = addressHistoryItem.unitNumber;
        }

        if ((mask & 64) != 0) {
            isInternational = addressHistoryItem.isInternational;
        }

        if ((mask & 128) != 0) {
            internationalAddress = addressHistoryItem.internationalAddress;
        }

        if ((mask & 256) != 0) {
            positionIndex = addressHistoryItem.positionIndex;
        }

        if ((mask & 512) != 0) {
            state = addressHistoryItem.state;
        }

        if ((mask & 1024) != 0) {
            yearDuration = addressHistoryItem.yearDuration;
        }

        if ((mask & 2048) != 0) {
            monthDuration = addressHistoryItem.monthDuration;
        }

        if ((mask & 4096) != 0) {
            monthlyRent = addressHistoryItem.monthlyRent;
        }

        return addressHistoryItem.copy(zip, residenceTypeId, address, city, addressTypeId, unitNumber, isInternational,
                internationalAddress, positionIndex, state, yearDuration, monthDuration, monthlyRent);
    }

    /**
     * The componentN numbers follow constructor argument order, so 12 and 13 return monthDuration
     * and monthlyRent.
     */
    public final int component12() {
        return this.monthDuration;
    }

    public final int component13() {
        return this.monthlyRent;
    }

    public final AddressHistoryItem copy(String zip, int residenceTypeId, String address, String city,
                                         int addressTypeId, String unitNumber, boolean isInternational,
                                         String internationalAddress, Integer positionIndex,
                                         String state, int yearDuration, int monthDuration, int monthlyRent)
    {
        return new AddressHistoryItem(zip, residenceTypeId, address, city, addressTypeId, unitNumber,
                isInternational, internationalAddress, positionIndex, state, yearDuration, monthDuration, monthlyRent);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The same reference is equal; otherwise all thirteen fields must match, with the strings and
     * positionIndex compared through null-tolerant Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        return this != other ? (other instanceof AddressHistoryItem ? Intrinsics.areEqual((Object)(this.zip), (Object)(((AddressHistoryItem)other).zip))
                && this.residenceTypeId == ((AddressHistoryItem)other).residenceTypeId && Intrinsics.areEqual((Object)(this.address),
                (Object)(((AddressHistoryItem)other).address)) && Intrinsics.areEqual((Object)(this.city), (Object)(((AddressHistoryItem)other).city)) && this.addressTypeId == ((AddressHistoryItem)other).addressTypeId && Intrinsics.areEqual((Object)(this.unitNumber), (Object)(((AddressHistoryItem)other).unitNumber)) &&
                this.isInternational == ((AddressHistoryItem)other).isInternational && Intrinsics.areEqual((Object)(this.internationalAddress), (Object)(((AddressHistoryItem)other).internationalAddress)) && Intrinsics.areEqual((Object)(this.positionIndex), (Object)(((AddressHistoryItem)other).positionIndex)) && Intrinsics.areEqual((Object)(this.state), (Object)(((AddressHistoryItem)other).state)) && this.yearDuration == ((AddressHistoryItem)other).yearDuration && this.monthDuration == ((AddressHistoryItem)other).monthDuration && this.monthlyRent == ((AddressHistoryItem)other).monthlyRent : false) : true;
    }

    public int hashCode() {
        String value = this.zip;
         boolean international;
        // Folds the fields in declaration order with multiplier 31, a null string counting as 0.
        int result = ((((((((((value != null ? value.hashCode() : 0) * 31 + this.residenceTypeId) * 31) + ((value = this.address) != null? value.hashCode() : 0)) * 31) + ((value = this.city) != null? value.hashCode() : 0)) * 31) + this.addressTypeId) * 31) + ((value = this.unitNumber) != null? value.hashCode() : 0)) * 31;
        international = this.isInternational;

        // The flag adds 1 when true and 0 when false.
        int internationalValue  = international ?1: international ? 1:0;
        result = result + internationalValue;
        value = this.internationalAddress;
        result = (result * 31 + (value != null ? value.hashCode() : 0)) * 31;
        Integer position = this.positionIndex;
        // positionIndex is included, so two items that differ only in position hash differently
        // and also compare unequal.
        result = (result + (position != null? position.hashCode() : 0)) * 31;
        value = this.state;
        return ((((result + (value != null ? value.hashCode() : 0)) * 31) + this.yearDuration) * 31 + this.monthDuration) * 31 + this.monthlyRent ;
    }

    public final String component1() {
        return this.zip;
    }

    public final int component2() {
        return this.residenceTypeId;
    }

    public final String component3() {
        return this.address;
    }

    public final String component4() {
        return this.city;
    }

    public final int component5() {
        return this.addressTypeId;
    }

    /**
     * Prints residenceTypeId and addressTypeId under the labels residenceType and addressType.
     */
    public String toString() {
        return "AddressHistoryItem(zip=" + this.zip + ", residenceType=" + this.residenceTypeId + ", address=" + this.address + ", " +
                "city=" + this.city + ", addressType=" + this.addressTypeId + ", unitNumber=" + this.unitNumber + ", isInternational=" + this.isInternational + ", internationalAddress=" + this.internationalAddress + ", positionIndex=" + this.positionIndex + ", state=" + this.state + ", yearDuration=" + this.yearDuration + ", monthDuration=" + this.monthDuration + ", monthlyRent=" + this.monthlyRent + ")";
    }

    public final String component6() {
        return this.unitNumber;
    }

    public final boolean component7() {
        return this.isInternational;
    }

    public final String component8() {
        return this.internationalAddress;
    }

    /**
     * The write order must stay matched with AddressHistoryItemCreator: the boolean is sent as 1
     * or 0, and positionIndex as a presence flag followed by its value only when it is present.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.zip);
        parcel.writeInt(this.residenceTypeId);
        parcel.writeString(this.address);
        parcel.writeString(this.city);
        parcel.writeInt(this.addressTypeId);
        parcel.writeString(this.unitNumber);
        parcel.writeInt(this.isInternational ? 1 : 0);
        parcel.writeString(this.internationalAddress);
        Integer position = this.positionIndex;
        // A present index writes 1 and then the value, using flags as scratch space, while a null
        // index writes only 0. For index 3 the stream gets 1, 3; for null it gets 0.
        if (position != null) {
            parcel.writeInt(1);
            flags = position;
        } else {
            flags = 0;
        }

        parcel.writeInt(flags);
        parcel.writeString(this.state);
        parcel.writeInt(this.yearDuration);
        parcel.writeInt(this.monthDuration);
        parcel.writeInt(this.monthlyRent);
    }

    public final Integer component9() {
        return this.positionIndex;
    }

    public final String component10() {
        return this.state;
    }

    public final int component11() {
        return this.yearDuration;
    }

    public static final class AddressHistoryItemCreator implements Creator<AddressHistoryItem> {
        public final AddressHistoryItem createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new AddressHistoryItem(in.readString(), in.readInt(), in.readString(), in.readString(), in.readInt(),
                    in.readString(), in.readInt() != 0, in.readString(),
                    in.readInt() != 0 ? in.readInt() : null, in.readString(), in.readInt(), in.readInt(), in.readInt());
        }

        public final AddressHistoryItem[] newArray(int size) {
            return new AddressHistoryItem[size];
        }
    }
}
