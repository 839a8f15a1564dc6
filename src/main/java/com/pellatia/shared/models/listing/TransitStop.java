/*
 * Describes one transit stop near a listing by name, distance, and drive and walk times, all
 * strings. Instances come from Gson, from the four-argument constructor, or from a Parcel through
 * CREATOR. writeToParcel and the protected Parcel constructor pass the four strings in the same
 * order.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TransitStop implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("dist")
    private String distance;

    @SerializedName("drive")
    private String driveTime;

    @SerializedName("walk")
    private String walkTime;

    public String getDistance() {
        return distance;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public String getName() {
        return name;
    }

    public String getWalkTime() {
        return walkTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWalkTime(String walkTime) {
        this.walkTime = walkTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.distance);
        dest.writeString(this.driveTime);
        dest.writeString(this.walkTime);
    }

    /**
     * Stores the arguments as given with no checks, so any of them may be null; writeString and
     * readString carry null through a Parcel unchanged.
     */
    public TransitStop(String name, String distance, String driveTime, String walkTime) {
        this.name = name;
        this.distance = distance;
        this.driveTime = driveTime;
        this.walkTime = walkTime;
    }

    /**
     * Must read name, distance, driveTime, walkTime in the write order above, because four strings
     * in a row can be told apart only by their position.
     */
    protected TransitStop(Parcel in) {
        this.name = in.readString();
        this.distance = in.readString();
        this.driveTime = in.readString();
        this.walkTime = in.readString();
    }

    public static final Parcelable.Creator<TransitStop> CREATOR = new Parcelable.Creator<TransitStop>() {
        @Override
        public TransitStop createFromParcel(Parcel source) {
            return new TransitStop(source);
        }

        @Override
        public TransitStop[] newArray(int size) {
            return new TransitStop[size];
        }
    };
}
