package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.JsonKey;

/**
 * Request body for saving a listing, also passed around as a Parcelable. Boxed fields stay null
 * until set, so any of them can be absent.
 */
public class AddListingSetRequest implements Parcelable {

    @JsonKey(value = "k")        public String listingKey;
    @JsonKey(value = "placeId")  public String googlePlaceId;
    @JsonKey(value = "displayAddress")  public String displayAddress;
    @JsonKey(value = "type")
    public Integer listingType;
    @JsonKey(value = "baths")
    public Double baths;
    @JsonKey(value = "beds")
    public Integer beds;
    @JsonKey(value = "area")
    public Integer areaInSqFt;
    @JsonKey(value = "rent")
    public Integer rent;
    @JsonKey(value = "deposit")
    public Integer deposit;
    @JsonKey(value = "leaseLength")
    public Integer leaseLength;
    @JsonKey(value = "dateAvailable")
    public Date dateAvailable;
    @JsonKey(value = "contact")
    public AddListingContact contact;
    @JsonKey(value = "hideContact")
    public Boolean hideContactInfo;
    @JsonKey(value = "attachments")
    public List<AddListingAttachment> attachments;
    @JsonKey(value = "laundry")
    public Integer laundryType;
    @JsonKey(value = "pets")
    public Integer allowedPets;
    @JsonKey(value = "parkingType")
    public Integer parkingType;
    @JsonKey(value = "parkingFee")
    public Integer parkingFee;
    @JsonKey(value = "amenities")
    public Integer amenities;
    @JsonKey(value = "desc")
    public String description;
    @JsonKey(value = "status")
    public Integer status;
    @JsonKey(value = "bb")
    public String iOvationBlackBox;
    @JsonKey(value = "unitNr")
    public String unitNumber;
    @JsonKey(value = "floor")
    public Integer floorNumber;
    @JsonKey(value = "sign")
    public String forRentSign;
    /**
     * Every new instance starts at 2. The parcel constructor then overwrites it with the value
     * that was written.
     */
    @JsonKey(value = "src")
    public int src = 2;
    @JsonKey(value = "ln")
    public String lastName;
    @JsonKey(value = "pref")
    public int preferredContactMethod;

    public AddListingSetRequest() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. A Parcel carries no
     * field names, so one reordered or dropped read shifts every later value.
     */
    protected AddListingSetRequest(Parcel in) {

        listingKey = in.readString();
        googlePlaceId = in.readString();
        displayAddress = in.readString();
        // A presence byte comes before each boxed number. 0x00 means null and no value follows;
        // any other byte means a value follows.
        listingType = in.readByte() == 0x00 ? null : in.readInt();
        baths = in.readByte() == 0x00 ? null : in.readDouble();
        beds = in.readByte() == 0x00 ? null : in.readInt();
        areaInSqFt = in.readByte() == 0x00 ? null : in.readInt();
        rent = in.readByte() == 0x00 ? null : in.readInt();
        deposit = in.readByte() == 0x00 ? null : in.readInt();
        leaseLength = in.readByte() == 0x00 ? null : in.readInt();

        // Dates travel as epoch milliseconds, with -1 standing for null. A date exactly one
        // millisecond before the epoch would therefore come back null.
        long tmpDateAvailable = in.readLong();
        dateAvailable = tmpDateAvailable != -1 ? new Date(tmpDateAvailable) : null;

        contact = (AddListingContact) in.readValue(AddListingContact.class.getClassLoader());
        // This flag has three states: 0x02 is null, 0x00 is false, and any other byte is true.
        byte hideContactInfoVal = in.readByte();
        hideContactInfo = hideContactInfoVal == 0x02 ? null : hideContactInfoVal != 0x00;
        // 0x01 is followed by the list. Any other byte leaves attachments null rather than empty.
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
        lastName = in.readString();
        preferredContactMethod = in.readInt();
        src = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout mirrors the parcel constructor. A field added here needs a matching read at the
     * same position there.
     */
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

        // -1 marks a missing date, as decoded in the constructor.
        dest.writeLong(dateAvailable != null ? dateAvailable.getTime() : -1);
        dest.writeValue(contact);
        // 0x02 keeps null distinct from false, which a plain boolean byte could not do.
        if (hideContactInfo == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (hideContactInfo ? 0x01 : 0x00));
        }
        if (attachments == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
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
        dest.writeString(lastName);
        // These are primitive ints, so they are written without a presence byte.
        dest.writeInt(preferredContactMethod);
        dest.writeInt(src);
    }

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
