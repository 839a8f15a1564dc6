/*
 * Holds one named transportation entry whose distance, drive time and walk time are each a
 * TransportationItem object rather than a string, read by Gson from capitalized JSON keys such as
 * "Name" and "DriveTime".
 */
package com.pellatia.mobile.android.models.listing;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike TransitStop it has no Parcel support, so it cannot be written to a Parcel as it stands.
 */
public class TransportationRow {
    @SerializedName("Name")
    private String name;

    @SerializedName("Distance")
    private TransportationItem distance;

    @SerializedName("DriveTime")
    private TransportationItem driveTime;

    @SerializedName("WalkTime")
    private TransportationItem walkTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TransportationItem getDistance() {
        return distance;
    }

    public void setDistance(TransportationItem distance) {
        this.distance = distance;
    }

    public TransportationItem getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(TransportationItem driveTime) {
        this.driveTime = driveTime;
    }

    public TransportationItem getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(TransportationItem walkTime) {
        this.walkTime = walkTime;
    }
}
