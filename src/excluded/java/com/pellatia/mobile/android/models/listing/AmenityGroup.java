/*
 * Holds a named, numbered group of amenity strings and copies it across Android Parcels.
 * writeToParcel and the Parcel constructor must keep the same field order (name, id, list flag,
 * list), because the Parcel stores no field names. Each field's annotation gives the key its
 * serializer uses.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.SerializedKey;

public class AmenityGroup implements Parcelable {
    public static final Creator<AmenityGroup> CREATOR = new Creator<AmenityGroup>() {
        @Override
        public AmenityGroup createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new AmenityGroup(in);
        }

        @Override
        public AmenityGroup[] newArray(int size) {
            return new AmenityGroup[size];
        }
    };
    public int getGroupID() {
        return groupID;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public List<String> getAmenities() {
        return amenities;
    }
    public void setAmenities(List<String> amenities) {
        this.amenities = amenities;
    }

    @SerializedKey(key="name")
    private String name;
    @SerializedKey(key="i")
    private int groupID;
    @SerializedKey(key="amenities")
    private List<String> amenities;

    public AmenityGroup(int id, String name, List<String> amenities) {
        this.amenities = amenities;
        this.groupID = id;
        this.name = name;
    }

    protected AmenityGroup(Parcel in) {
        name = in.readString();
        groupID = in.readInt();
        // A 0x01 flag means a list follows, while 0x00 restores null, so a null list and an empty
        // list stay distinct after a round trip.
        if (in.readByte() == 0x01) {
            amenities = new ArrayList<String>();
            in.readList(amenities, String.class.getClassLoader());
        } else {
            amenities = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(groupID);
        // The flag byte goes before the list so the reader knows whether to call readList at all.
        if (amenities == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(amenities);
        }
    }
}
