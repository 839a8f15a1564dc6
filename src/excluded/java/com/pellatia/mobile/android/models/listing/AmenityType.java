/*
 * Groups a list of AmenityGroup entries under a name and an AmenityGroupType, and copies the whole
 * tree through a Parcel by nesting each child's own Parcelable code. The no-argument constructor
 * leaves every field null for the setters to fill.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.SerializedKey;

public class AmenityType implements Parcelable {
    public static final Creator<AmenityType> CREATOR = new Creator<AmenityType>() {
        @Override
        public AmenityType createFromParcel(Parcel in) {
            return new AmenityType(in);
        }

        @Override
        public AmenityType[] newArray(int size) {
            return new AmenityType[size];
        }
    };
    public List<AmenityGroup> getAmenityGroups() {
        return amenityGroups;
    }
    public AmenityGroupType getAmenityGroupType() {
        return amenityGroupType;
    }
    @SerializedKey(key="t")
    private AmenityGroupType amenityGroupType;
    public String getName() {
        return name;
    }

    @SerializedKey(key="name")
    private String name;
    @SerializedKey(key="groups")
    private List<AmenityGroup> amenityGroups;

    public void setAmenityGroupType(AmenityGroupType amenityGroupType) {
        this.amenityGroupType = amenityGroupType;
    }
    public void setName(String amenityName) { this.name = amenityName; }

    public void setAmenityGroups(List<AmenityGroup> amenityGroups) {
        this.amenityGroups = amenityGroups;
    }


    public AmenityType() {

    }

    protected AmenityType(Parcel in) {
        name = in.readString();
        // The group type is rebuilt with its own CREATOR through readParcelable, so writeToParcel
        // must write it with writeParcelable.
        amenityGroupType = in.readParcelable(AmenityGroupType.class.getClassLoader());
        // A new list is always allocated here, so after a parcel round trip amenityGroups is never
        // null.
        amenityGroups = new ArrayList<AmenityGroup>();
        in.readList(amenityGroups, AmenityGroup.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(amenityGroupType, flags);
        // writeList writes each AmenityGroup as a Parcelable value, and the order name, type,
        // groups must match the Parcel constructor.
        dest.writeList(amenityGroups);
    }

}
