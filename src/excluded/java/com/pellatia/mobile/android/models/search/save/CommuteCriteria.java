/*
 * Holds one commute search setting: a destination, a travel mode and time, a rush-hour flag, an
 * optional precision and an origin point, with getters and setters. The Parcel constructor and
 * writeToParcel read and write the seven fields in the same order and with the same encoding, so a
 * field added or moved in one has to be mirrored in the other. CREATOR builds instances from a
 * Parcel through that constructor.
 */
package com.pellatia.mobile.android.models.search.save;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.aky;

public class CommuteCriteria implements Parcelable {

    public static final String TAG = "CommuteCriteria";

    // Commute Travel Modes
    public static final int kCommuteTravelModeUnknown = 0;
    public static final int kCommuteTravelModeCar = 1;
    public static final int kCommuteTravelModePublicTransit = 2;
    public static final int kCommuteTravelModeBike = 3;
    public static final int kCommuteTravelModeWalk = 4;

    @aky(a = "destination")
    private String destination;

    /**
     * Stored as a plain int: the setter does not limit it to the kCommuteTravelMode constants 0 to
     * 4, and any int is parcelled unchanged.
     */
    @aky(a = "mode")
    private int travelMode;

    @aky(a = "time")
    private int travelTime;

    @aky(a = "isRushHour")
    private boolean includeRushHour;

    /**
     * Nullable, unlike the other numbers, so it needs a presence byte in the parcel format.
     */
    @aky(a = "precision")
    private Integer precision;

    @aky(a = "latitude")
    private double originLatitude;

    @aky(a = "longitude")
    private double originLongitude;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getTravelMode() {
        return travelMode;
    }

    public void setTravelMode(int travelMode) {
        this.travelMode = travelMode;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public boolean isIncludeRushHour() {
        return includeRushHour;
    }

    public void setIncludeRushHour(boolean includeRushHour) {
        this.includeRushHour = includeRushHour;
    }

    public Integer getPrecision() {
        return precision;
    }

    public void setPrecision(Integer precision) {
        this.precision = precision;
    }

    public double getOriginLatitude() {
        return originLatitude;
    }

    public void setOriginLatitude(double originLatitude) {
        this.originLatitude = originLatitude;
    }

    public double getOriginLongitude() {
        return originLongitude;
    }

    public void setOriginLongitude(double originLongitude) {
        this.originLongitude = originLongitude;
    }

    public CommuteCriteria() {
    }

    protected CommuteCriteria(Parcel in) {
        destination = in.readString();
        travelMode = in.readInt();
        travelTime = in.readInt();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        includeRushHour = in.readByte() != 0;
        // A zero marker byte means null and no int follows; otherwise the int after the marker is
        // read.
        precision = in.readByte() == 0 ? null : in.readInt();
        originLatitude = in.readDouble();
        originLongitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(destination);
        dest.writeInt(travelMode);
        dest.writeInt(travelTime);
        dest.writeByte((byte) (includeRushHour ? 1 : 0));
        // Writes a 0 marker for null, or a 1 marker and then the int, so a precision of 15 is
        // written as the byte 1 followed by the int 15.
        if (precision == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(precision);
        }
        dest.writeDouble(originLatitude);
        dest.writeDouble(originLongitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommuteCriteria> CREATOR = new Creator<CommuteCriteria>() {
        @Override
        public CommuteCriteria createFromParcel(Parcel in) {
            return new CommuteCriteria(in);
        }

        @Override
        public CommuteCriteria[] newArray(int size) {
            return new CommuteCriteria[size];
        }
    };
}
