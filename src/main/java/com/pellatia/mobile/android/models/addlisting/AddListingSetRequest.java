/*
 * Carries a listing's details so that Gson can map each field to the short JSON key in its
 * @SerializedName annotation, and so that the object can travel between Android components as a
 * Parcelable. A Parcel carries no field names, so writeToParcel and the Parcel constructor must
 * write and read the same fields in the same order. Each boxed field is preceded by a marker byte,
 * which lets a null value survive the trip. Android rebuilds an instance through CREATOR, which
 * calls the protected constructor.
 */
package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddListingSetRequest implements Parcelable {

    @SerializedName("k")        public String listingKey;
    @SerializedName("placeId")  public String googlePlaceId;
    @SerializedName("displayAddress")  public String displayAddress;
    /**
     * Numeric fields are boxed so an unset value stays null rather than 0; with Gson's default
     * settings a null field is left out of the JSON entirely.
     */
    @SerializedName("type")
    public Integer listingType;
    @SerializedName("baths")
    public Double baths;
    @SerializedName("beds")
    public Integer beds;
    @SerializedName("area")
    public Integer areaInSqFt;
    @SerializedName("rent")
    public Integer rent;
    @SerializedName("deposit")
    public Integer deposit;
    @SerializedName("leaseLength")
    public Integer leaseLength;
    @SerializedName("dateAvailable")
    public Date dateAvailable;
    @SerializedName("contact")
    public AddListingContact contact;
    @SerializedName("hideContact")
    public Boolean hideContactInfo;
    @SerializedName("attachments")
    public List<AddListingAttachment> attachments;
    @SerializedName("laundry")
    public Integer laundryType;
    @SerializedName("pets")
    public Integer allowedPets;
    @SerializedName("parkingType")
    public Integer parkingType;
    @SerializedName("parkingFee")
    public Integer parkingFee;
    @SerializedName("amenities")
    public Integer amenities;
    @SerializedName("desc")
    public String description;
    @SerializedName("status")
    public Integer status;
    @SerializedName("bb")
    public String iOvationBlackBox;
    @SerializedName("unitNr")
    public String unitNumber;
    @SerializedName("floor")
    public Integer floorNumber;
    @SerializedName("sign")
    public String forRentSign;
    /**
     * Objects built with the no-arg constructor start with src at 2; the Parcel constructor
     * overwrites it with whatever value was written, so a parceled copy keeps the sender's src.
     */
    @SerializedName("src")
    public int src = 2;
    @SerializedName("ln")
    public String lastName;
    /**
     * A primitive, so an unset value is 0, which matches none of the contact-method codes 1, 2 and
     * 3 in Constants.
     */
    @SerializedName("pref")
    public int preferredContactMethod;

    public AddListingSetRequest() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field in one method without the other shifts every later read onto the wrong bytes.
     */
    protected AddListingSetRequest(Parcel in) {

        listingKey = in.readString();
        googlePlaceId = in.readString();
        displayAddress = in.readString();
        // A 0x00 marker means null with no value following; any other marker means an int follows.
        // For example, rent 1500 is written as 0x01 then 1500, and a null rent as the single byte
        // 0x00.
        listingType = in.readByte() == 0x00 ? null : in.readInt();
        baths = in.readByte() == 0x00 ? null : in.readDouble();
        beds = in.readByte() == 0x00 ? null : in.readInt();
        areaInSqFt = in.readByte() == 0x00 ? null : in.readInt();
        rent = in.readByte() == 0x00 ? null : in.readInt();
        deposit = in.readByte() == 0x00 ? null : in.readInt();
        leaseLength = in.readByte() == 0x00 ? null : in.readInt();

        // The long -1 stands for a null date; any other value is epoch milliseconds passed to new
        // Date.
        long tmpDateAvailable = in.readLong();
        dateAvailable = tmpDateAvailable != -1 ? new Date(tmpDateAvailable) : null;

        // The class loader lets readValue rebuild the contact that writeValue stored, so contact
        // must be a type Parcel.writeValue can marshal.
        contact = (AddListingContact) in.readValue(AddListingContact.class.getClassLoader());
        byte hideContactInfoVal = in.readByte();
        // Three states share one byte: 0x02 is null, 0x00 is false and any other value is true.
        hideContactInfo = hideContactInfoVal == 0x02 ? null : hideContactInfoVal != 0x00;
        // An empty list is still written with marker 0x01, so it comes back as an empty ArrayList
        // rather than null.
        if (in.readByte() == 0x01) {
            attachments = new ArrayList<>();
            in.readList(attachments, AddListingAttachment.class.getClassLoader());
        } else {
            attachments = null;
        }
        laundryType = in.readByte() == 0x00 ? null : in.readInt();
        allowedPets = in.readByte() == 0x00 ? null : in.readInt();
        parkingType = in.readByte() == 0x00 ? null : in.readInt();
        parkingFee = in.readByte() == 0x00 ? null : in.readInt();
        amenities = in.readByte() == 0x00 ? null : in.readInt();
        description = in.readString();
        status = in.readByte() == 0x00 ? null : in.readInt();
        iOvationBlackBox = in.readString();
        unitNumber = in.readString();
        floorNumber = in.readByte() == 0x00 ? null : in.readInt();
        forRentSign = in.readString();
        lastName = in.readString();
        // Read as preferredContactMethod then src, matching the write order rather than the order
        // in which the fields are declared.
        preferredContactMethod = in.readInt();
        src = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(listingKey);
        dest.writeString(googlePlaceId);
        dest.writeString(displayAddress);
        if (listingType == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(listingType);
        }
        if (baths == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(baths);
        }
        if (beds == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(beds);
        }
        if (areaInSqFt == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(areaInSqFt);
        }
        if (rent == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(rent);
        }
        if (deposit == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(deposit);
        }
        if (leaseLength == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(leaseLength);
        }

        // A null date is written as -1, the sentinel the constructor turns back into null.
        dest.writeLong(dateAvailable != null ? dateAvailable.getTime() : -1);
        dest.writeValue(contact);
        // Null is written as 0x02 so it stays distinct from false (0x00) and true (0x01).
        if (hideContactInfo == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (hideContactInfo ? 0x01 : 0x00));
        }
        if (attachments == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            // writeList writes each element through writeValue, so every AddListingAttachment in
            // the list must be parcel-writable.
            dest.writeList(attachments);
        }
        if (laundryType == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(laundryType);
        }
        if (allowedPets == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(allowedPets);
        }
        if (parkingType == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(parkingType);
        }
        if (parkingFee == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(parkingFee);
        }
        if (amenities == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(amenities);
        }
        dest.writeString(description);
        if (status == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(status);
        }
        dest.writeString(iOvationBlackBox);
        dest.writeString(unitNumber);
        if (floorNumber == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(floorNumber);
        }
        dest.writeString(forRentSign);
        dest.writeString(lastName);
        dest.writeInt(preferredContactMethod);
        dest.writeInt(src);
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel; newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<AddListingSetRequest> CREATOR = new Creator<AddListingSetRequest>() {
        @Override
        public AddListingSetRequest createFromParcel(Parcel in) {
            return new AddListingSetRequest(in);
        }

        @Override
        public AddListingSetRequest[] newArray(int size) {
            return new AddListingSetRequest[size];
        }
    };
}
