/*
 * Summarizes comparable rentals for one bed count: an area range and minimum, average and maximum
 * rent, all kept as strings as received from JSON. The only declared constructor is private and
 * reads from a Parcel, so code in this file creates instances only through CREATOR. writeToParcel
 * writes the five strings in the same order that constructor reads them.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SimilarLink implements Parcelable {
    @SerializedName("beds")
    private String beds;

    @SerializedName("areaRange")
    private String areaRange;

    @SerializedName("minRent")
    private String minRent;

    @SerializedName("avgRent")
    private String avgRent;

    @SerializedName("maxRent")
    private String maxRent;

    /**
     * The order must stay beds, areaRange, minRent, avgRent, maxRent to match writeToParcel;
     * readString returns null for a string written as null, so absent values round-trip.
     */
    private SimilarLink(Parcel in) {
        beds = in.readString();
        areaRange = in.readString();
        minRent = in.readString();
        avgRent = in.readString();
        maxRent = in.readString();
    }

    public String getAreaRange() {
        return areaRange;
    }

    public String getAvgRent() {
        return avgRent;
    }

    public String getBeds() {
        return beds;
    }

    public String getMaxRent() {
        return maxRent;
    }

    public String getMinRent() {
        return minRent;
    }

    public void setAreaRange(String areaRange) {
        this.areaRange = areaRange;
    }

    public void setAvgRent(String avgRent) {
        this.avgRent = avgRent;
    }

    public void setBeds(String beds) {
        this.beds = beds;
    }

    public void setMaxRent(String maxRent) {
        this.maxRent = maxRent;
    }

    public void setMinRent(String minRent) {
        this.minRent = minRent;
    }

    public static final Creator<SimilarLink> CREATOR = new Creator<SimilarLink>() {
        @Override
        public SimilarLink createFromParcel(Parcel in) {
            return new SimilarLink(in);
        }

        @Override
        public SimilarLink[] newArray(int size) {
            return new SimilarLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beds);
        dest.writeString(areaRange);
        dest.writeString(minRent);
        dest.writeString(avgRent);
        dest.writeString(maxRent);
    }
}
