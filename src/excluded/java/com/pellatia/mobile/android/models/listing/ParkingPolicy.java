/*
 * Holds a listing's parking terms: a ParkingType, a description, an optional space count, an
 * assigned-space flag, two rent strings and comments, each with a getter and setter. Instances are
 * parcelled in a fixed order that differs from the field declarations: type, flagged space count,
 * flag byte, assigned rent, unassigned rent, comments, and the description last. The Parcel
 * constructor and writeToParcel must keep that order in step, and CREATOR calls the constructor
 * for the framework.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.aky;

public class ParkingPolicy implements Parcelable {

    @aky(a = "type")
    private ParkingType parkingType;

    @aky(a = "desc")
    private String description;

    @aky(a = "spaceCount")
    private Integer spaceCount;

    @aky(a = "areAssignedAvailable")
    private boolean areAssignedSpacesAvailable;

    @aky(a = "assignedRent")
    private String assignedSpaceRent;

    @aky(a = "unassignedRent")
    private String unassignedSpaceRent;

    @aky(a = "comments")
    private String comments;


    /**
     * Leaves every reference field null and the flag false.
     */
    public ParkingPolicy() {
    }

    protected ParkingPolicy(Parcel in) {
        // readValue needs ParkingType's class loader to find the enum's CREATOR when it rebuilds
        // the value written by writeValue. A null type written there also comes back null.
        parkingType = (ParkingType) in.readValue(ParkingType.class.getClassLoader());
        // A zero flag means the space count was null; otherwise the next int is the count.
        if (in.readByte() == 0) {
            spaceCount = null;
        } else {
            spaceCount = in.readInt();
        }
        // Any nonzero byte is true; writeToParcel writes 1 or 0.
        areAssignedSpacesAvailable = in.readByte() != 0;
        assignedSpaceRent = in.readString();
        unassignedSpaceRent = in.readString();
        comments = in.readString();
        // Read last because writeToParcel writes the description after comments, not in its
        // declared position.
        description = in.readString();
    }

    public ParkingType getParkingType() {
        return parkingType;
    }

    public void setParkingType(ParkingType parkingType) {
        this.parkingType = parkingType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getSpaceCount() {
        return spaceCount;
    }

    public void setSpaceCount(Integer spaceCount) {
        this.spaceCount = spaceCount;
    }

    /**
     * Returns the primitive flag, which is false on a new instance unless set.
     */
    public boolean getAreAssignedSpacesAvailable() {
        return areAssignedSpacesAvailable;
    }

    public void setAreAssignedSpacesAvailable(boolean areAssignedSpacesAvailable) {
        this.areAssignedSpacesAvailable = areAssignedSpacesAvailable;
    }

    public String getAssignedSpaceRent() {
        return assignedSpaceRent;
    }

    public void setAssignedSpaceRent(String assignedSpaceRent) {
        this.assignedSpaceRent = assignedSpaceRent;
    }

    public String getUnassignedSpaceRent() {
        return unassignedSpaceRent;
    }

    public void setUnassignedSpaceRent(String unassignedSpaceRent) {
        this.unassignedSpaceRent = unassignedSpaceRent;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(parkingType);
        if (spaceCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(spaceCount);
        }
        dest.writeByte((byte) (areAssignedSpacesAvailable ? 1 : 0));
        dest.writeString(assignedSpaceRent);
        dest.writeString(unassignedSpaceRent);
        dest.writeString(comments);
        dest.writeString(description);
    }

    public static final Creator<ParkingPolicy> CREATOR = new Creator<ParkingPolicy>() {
        @Override
        public ParkingPolicy createFromParcel(Parcel in) {
            return new ParkingPolicy(in);
        }

        @Override
        public ParkingPolicy[] newArray(int size) {
            return new ParkingPolicy[size];
        }
    };
}
