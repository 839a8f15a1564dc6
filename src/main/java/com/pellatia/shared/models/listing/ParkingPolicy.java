/*
 * Describes a listing's parking terms: a ParkingType, an optional space count, whether assigned
 * spaces exist, assigned and unassigned rents as strings, comments and a description, read from
 * the JSON keys in the annotations. Setters and a no-argument constructor allow building it in
 * code. The Parcel methods carry every field in one fixed order: type, count, flag, the two rents,
 * comments, then description.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ParkingPolicy implements Parcelable {

    public static final Creator<ParkingPolicy> CREATOR = new Creator<ParkingPolicy>() {
        public ParkingPolicy createFromParcel(Parcel source) {
            return new ParkingPolicy(source);
        }

        public ParkingPolicy[] newArray(int size) {
            return new ParkingPolicy[size];
        }
    };
    @SerializedName("type")
    private ParkingType parkingType;
    @SerializedName("spaceCount")
    private Integer spaceCount;
    @SerializedName("areAssignedAvailable")
    private boolean areAssignedSpacesAvailable;
    @SerializedName("assignedRent")
    private String assignedSpaceRent;
    @SerializedName("unassignedRent")
    private String unassignedSpaceRent;
    @SerializedName("comments")
    private String comments;
    @SerializedName("desc")
    private String description;

    public ParkingPolicy() {
    }

    protected ParkingPolicy(Parcel in) {
        // The type comes back through readValue, the counterpart of writeValue in writeToParcel,
        // and is cast because readValue returns Object. ParkingType's class loader is passed for
        // that lookup.
        this.parkingType = (ParkingType) in.readValue(ParkingType.class.getClassLoader());
        // A presence byte of 0 restores a null count; otherwise the int follows, so a real count
        // of 0 stays 0 rather than null.
        if (in.readByte() == 0) {
            spaceCount = null;
        } else {
            spaceCount = in.readInt();
        }
        // The assigned-spaces flag is one byte, true for any non-zero value.
        this.areAssignedSpacesAvailable = in.readByte() != 0;
        this.assignedSpaceRent = in.readString();
        this.unassignedSpaceRent = in.readString();
        this.comments = in.readString();
        this.description = in.readString();
    }

    /**
     * Returns false when the JSON lacked "areAssignedAvailable", since the field is a primitive.
     */
    public boolean getAreAssignedSpacesAvailable() {
        return areAssignedSpacesAvailable;
    }

    public String getAssignedSpaceRent() {
        return assignedSpaceRent;
    }

    public String getComments() {
        return comments;
    }

    public String getDescription() {
        return description;
    }

    public ParkingType getParkingType() {
        return parkingType;
    }

    public Integer getSpaceCount() {
        return spaceCount;
    }

    public String getUnassignedSpaceRent() {
        return unassignedSpaceRent;
    }

    public void setAreAssignedSpacesAvailable(boolean areAssignedSpacesAvailable) {
        this.areAssignedSpacesAvailable = areAssignedSpacesAvailable;
    }

    public void setAssignedSpaceRent(String assignedSpaceRent) {
        this.assignedSpaceRent = assignedSpaceRent;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setParkingType(ParkingType parkingType) {
        this.parkingType = parkingType;
    }

    public void setSpaceCount(Integer spaceCount) {
        this.spaceCount = spaceCount;
    }

    public void setUnassignedSpaceRent(String unassignedSpaceRent) {
        this.unassignedSpaceRent = unassignedSpaceRent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written first, so the reader must take it before the count byte.
        dest.writeValue(this.parkingType);
        if (spaceCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(spaceCount);
        }
        dest.writeByte((byte) (this.areAssignedSpacesAvailable ? 1 : 0));
        dest.writeString(this.assignedSpaceRent);
        dest.writeString(this.unassignedSpaceRent);
        dest.writeString(this.comments);
        dest.writeString(this.description);
    }
}
