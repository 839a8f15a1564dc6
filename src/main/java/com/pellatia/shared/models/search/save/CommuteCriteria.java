/*
 * Holds the commute settings of a saved search under the JSON keys Gson uses, and passes them
 * between Android components as a Parcelable. The protected Parcel constructor reads back what
 * writeToParcel writes, in the same order: destination, mode, time, rush-hour flag, precision,
 * then origin latitude and longitude. Only precision is boxed and carries a presence byte. The
 * other fields keep their primitive defaults when they are absent.
 */
package com.pellatia.shared.models.search.save;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Commute criteria to save a search
 */
public class CommuteCriteria implements Parcelable {
    @SerializedName("destination")
    private String destination;

    /**
     * Meant to hold one of the kCommuteTravelMode codes below; the setter accepts any int.
     */
    @SerializedName("mode")
    private int travelMode;

    @SerializedName("time")
    private int travelTime;

    @SerializedName("isRushHour")
    private boolean includeRushHour;

    /**
     * Boxed so an absent precision stays null rather than becoming 0.
     */
    @SerializedName("precision")
    private Integer precision;

    /**
     * Serialized as "latitude" and "longitude" but held as the origin coordinates; unset values
     * are 0.0.
     */
    @SerializedName("latitude")
    private double originLatitude;

    @SerializedName("longitude")
    private double originLongitude;

    public static final String TAG = "CommuteCriteria";

    /**
     * Travel mode codes kept in travelMode; 0 marks an unknown mode and is also the value of a new
     * instance.
     */
    public static final int kCommuteTravelModeUnknown = 0;
    public static final int kCommuteTravelModeCar = 1;
    public static final int kCommuteTravelModePublicTransit = 2;
    public static final int kCommuteTravelModeBike = 3;
    public static final int kCommuteTravelModeWalk = 4;

    public CommuteCriteria() {
    }

    public String getDestination() {
        return destination;
    }

    public double getOriginLatitude() {
        return originLatitude;
    }

    public double getOriginLongitude() {
        return originLongitude;
    }

    public Integer getPrecision() {
        return precision;
    }

    public int getTravelMode() {
        return travelMode;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public boolean isIncludeRushHour() {
        return includeRushHour;
    }

    public void setDestination(final String destination) {
        this.destination = destination;
    }

    public void setIncludeRushHour(final boolean includeRushHour) {
        this.includeRushHour = includeRushHour;
    }

    public void setOriginLatitude(final double originLatitude) {
        this.originLatitude = originLatitude;
    }

    public void setOriginLongitude(final double originLongitude) {
        this.originLongitude = originLongitude;
    }

    public void setPrecision(final Integer precision) {
        this.precision = precision;
    }

    public void setTravelMode(final int travelMode) {
        this.travelMode = travelMode;
    }

    public void setTravelTime(final int travelTime) {
        this.travelTime = travelTime;
    }

    /**
     * Fields must be read in the order writeToParcel wrote them, since a Parcel carries no field
     * names.
     */
    protected CommuteCriteria(Parcel in) {
        destination = in.readString();
        travelMode = in.readInt();
        travelTime = in.readInt();
        includeRushHour = in.readByte() != 0;
        // A 0 flag byte means precision was null and no int follows; a precision of 3 arrives as
        // the byte 1 and then the int 3.
        if (in.readByte() == 0) {
            precision = null;
        } else {
            precision = in.readInt();
        }
        originLatitude = in.readDouble();
        originLongitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(destination);
        dest.writeInt(travelMode);
        dest.writeInt(travelTime);
        dest.writeByte((byte) (includeRushHour ? 0x01 : 0x00));
        if (precision == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(precision);
        }
        dest.writeDouble(originLatitude);
        dest.writeDouble(originLongitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild CommuteCriteria instances, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<CommuteCriteria> CREATOR = new Parcelable.Creator<CommuteCriteria>() {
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
