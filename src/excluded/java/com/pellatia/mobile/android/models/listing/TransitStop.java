/*
 * Holds one nearby transit stop's name, distance, drive time and walk time as plain strings, each
 * field carrying an aky annotation, and lets the stop travel through an Android Parcel.
 * writeToParcel and the Parcel constructor write and read the four strings in one fixed order, and
 * CREATOR hands that constructor to the Parcelable framework.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.aky;

public class TransitStop implements Parcelable {

    @aky(a = "name")
    private String name;

    @aky(a = "dist")
    private String distance;

    @aky(a = "drive")
    private String driveTime;

    @aky(a = "walk")
    private String walkTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }

    public String getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(String walkTime) {
        this.walkTime = walkTime;
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: name, distance, driveTime, walkTime;
     * adding or reordering a field on one side only shifts every later value into the wrong field.
     */
    protected TransitStop(Parcel in) {
        name = in.readString();
        distance = in.readString();
        driveTime = in.readString();
        walkTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(distance);
        dest.writeString(driveTime);
        dest.writeString(walkTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransitStop> CREATOR = new Creator<TransitStop>() {
        @Override
        public TransitStop createFromParcel(Parcel in) {
            return new TransitStop(in);
        }

        @Override
        public TransitStop[] newArray(int size) {
            return new TransitStop[size];
        }
    };
}
