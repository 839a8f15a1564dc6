package com.pellatia.mobile.android.models.listing;

import unnamed.aky;

/**
 * Unlike TransitStop this is not Parcelable, and distance and both times are TransportationItem
 * objects rather than strings. Every field stays null until set.
 */
public class TransportationRow {
    @aky(a = "Name")
    private String name;

    @aky(a = "Distance")
    private TransportationItem distance;

    @aky(a = "DriveTime")
    private TransportationItem driveTime;

    @aky(a = "WalkTime")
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
