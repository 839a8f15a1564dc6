/*
 * Holds a bed label, an area range and minimum, average and maximum rent, all as strings, and
 * parcels them as five strings in declaration order. The private Parcel constructor reads them
 * back in the same order writeToParcel writes them, so beds, areaRange, minRent, avgRent and
 * maxRent must stay aligned on both sides.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.aky;

public class SimilarLink implements Parcelable {

    public String getBeds() {
        return beds;
    }

    public void setBeds(String beds) {
        this.beds = beds;
    }

    public String getAreaRange() {
        return areaRange;
    }

    public void setAreaRange(String areaRange) {
        this.areaRange = areaRange;
    }

    public String getMinRent() {
        return minRent;
    }

    public void setMinRent(String minRent) {
        this.minRent = minRent;
    }

    public String getAvgRent() {
        return avgRent;
    }

    public void setAvgRent(String avgRent) {
        this.avgRent = avgRent;
    }

    public String getMaxRent() {
        return maxRent;
    }

    public void setMaxRent(String maxRent) {
        this.maxRent = maxRent;
    }

    @aky(a = "beds")
    private String beds;

    @aky(a = "areaRange")
    private String areaRange;

    @aky(a = "minRent")
    private String minRent;

    @aky(a = "avgRent")
    private String avgRent;

    @aky(a = "maxRent")
    private String maxRent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string here survives the round trip, because writeString and readString both
        // carry null.
        dest.writeString(beds);
        dest.writeString(areaRange);
        dest.writeString(minRent);
        dest.writeString(avgRent);
        dest.writeString(maxRent);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SimilarLink> CREATOR = new Parcelable.Creator<SimilarLink>() {
        @Override
        public SimilarLink createFromParcel(Parcel in) {
            return new SimilarLink(in);
        }

        @Override
        public SimilarLink[] newArray(int size) {
            return new SimilarLink[size];
        }
    };

    /**
     * This is the only constructor and it is private, so code outside the class gets instances
     * only through CREATOR.createFromParcel.
     */
    private SimilarLink(Parcel in) {
        beds = in.readString();
        areaRange = in.readString();
        minRent = in.readString();
        avgRent = in.readString();
        maxRent = in.readString();
    }
}
