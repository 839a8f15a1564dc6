/*
 * Holds one rental unit's key, name, bed count, bed and bath labels, unit number, area, rent
 * range, availability text and grouped amenities, mapped from JSON by Gson's SerializedName keys.
 * The same ten fields are written to and read from a Parcel in one fixed order, with a presence
 * byte before the amenities list so that a null list survives the round trip.
 */
package com.pellatia.mobile.android.models.listing.unit;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.mobile.android.models.listing.AmenityGroup;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RentalDetail implements Parcelable {

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    /**
     * A primitive int, so when the JSON lacks bedCount it stays 0 rather than null, unlike the
     * String fields.
     */
    @SerializedName("bedCount")
    private int bedCount;

    @SerializedName("beds")
    private String beds;

    @SerializedName("baths")
    private String baths;

    @SerializedName("unitNumber")
    private String unitNumber;

    @SerializedName("area")
    private String area;

    @SerializedName("rentRange")
    private String rentRange;

    @SerializedName("availabilityText")
    private String availabilityText;

    /**
     * May be null; the parcel code writes a presence byte before it rather than writing the list
     * directly.
     */
    @SerializedName("amenities")
    private List<AmenityGroup> amenities;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBedCount() {
        return bedCount;
    }

    public void setBedCount(int bedCount) {
        this.bedCount = bedCount;
    }

    public String getBeds() {
        return beds;
    }

    public void setBeds(String beds) {
        this.beds = beds;
    }

    public String getBaths() {
        return baths;
    }

    public void setBaths(String baths) {
        this.baths = baths;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRentRange() {
        return rentRange;
    }

    public void setRentRange(String rentRange) {
        this.rentRange = rentRange;
    }

    public String getAvailabilityText() {
        return availabilityText;
    }

    public void setAvailabilityText(String availabilityText) {
        this.availabilityText = availabilityText;
    }

    public List<AmenityGroup> getAmenities() {
        return amenities;
    }

    public void setAmenities(List<AmenityGroup> amenities) {
        this.amenities = amenities;
    }

    /**
     * No-argument constructor, which Gson can use to create instances before filling fields,
     * leaving absent keys at their defaults.
     */
    public RentalDetail() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; bedCount is the only int slot, between
     * name and beds, so misaligning it would shift every later string.
     */
    protected RentalDetail(Parcel in) {
        key = in.readString();
        name = in.readString();
        bedCount = in.readInt();
        beds = in.readString();
        baths = in.readString();
        unitNumber = in.readString();
        area = in.readString();
        rentRange = in.readString();
        availabilityText = in.readString();
        // Only a 0x01 flag means a list follows; it is then rebuilt element by element with
        // AmenityGroup's class loader.
        if (in.readByte() == 0x01) {
            amenities = new ArrayList<>();
            in.readList(amenities, AmenityGroup.class.getClassLoader());
        } else {
            amenities = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeInt(bedCount);
        dest.writeString(beds);
        dest.writeString(baths);
        dest.writeString(unitNumber);
        dest.writeString(area);
        dest.writeString(rentRange);
        dest.writeString(availabilityText);
        // An empty list still writes 0x01 and reads back as an empty list, while null writes only
        // 0x00 and reads back as null.
        if (amenities == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(amenities);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RentalDetail> CREATOR = new Creator<RentalDetail>() {
        @Override
        public RentalDetail createFromParcel(Parcel in) {
            return new RentalDetail(in);
        }

        @Override
        public RentalDetail[] newArray(int size) {
            return new RentalDetail[size];
        }
    };
}
