/*
 * Holds a radius filter, a list of doubles under the key "c" and a nullable Double under the key
 * "r", and parcels it. Each field is written as a presence byte followed by its value only when it
 * is non-null. The Parcel constructor reads back in the same order, so that null stays null after
 * a round trip.
 */
package com.pellatia.shared.models.search.save.criteria;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Radius filter.
 */
public class RadiusFilter implements Parcelable {

    @SerializedName("c")
    private List<Double> centroid;

    @SerializedName("r")
    private Double radiusMiles;

    /**
     * Instantiates a new Radius filter.
     *
     * @param in the in
     */
    protected RadiusFilter(Parcel in) {
        // Must mirror writeToParcel field for field; a presence byte of 0x01 means a list follows,
        // and any other value leaves centroid null.
        if (in.readByte() == 0x01) {
            centroid = new ArrayList<Double>();
            in.readList(centroid, Double.class.getClassLoader());
        } else {
            centroid = null;
        }
        // Here any non-zero byte means a double follows. For example, 2.5 is written as byte 0x01
        // and then the double 2.5, and it reads back as 2.5.
        if (in.readByte() == 0x00) {
            radiusMiles = null;
        } else {
            radiusMiles = in.readDouble();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (centroid == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(centroid);
        }
        // Without this byte a null radius could not be told apart from a written value, and
        // readDouble would consume bytes that were never written.
        if (radiusMiles == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(radiusMiles);
        }
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<RadiusFilter> CREATOR = new Creator<RadiusFilter>() {
        @Override
        public RadiusFilter createFromParcel(Parcel in) {
            return new RadiusFilter(in);
        }

        @Override
        public RadiusFilter[] newArray(int size) {
            return new RadiusFilter[size];
        }
    };

    /**
     * Gets centroid.
     *
     * @return the centroid
     */
    public List<Double> getCentroid() {
        return centroid;
    }

    /**
     * Sets centroid.
     *
     * @param centroid the centroid
     */
    public void setCentroid(final List<Double> centroid) {
        this.centroid = centroid;
    }

    /**
     * Gets radius miles.
     *
     * @return the radius miles
     */
    public Double getRadiusMiles() {
        return radiusMiles;
    }

    /**
     * Sets radius miles.
     *
     * @param radiusMiles the radius miles
     */
    public void setRadiusMiles(final Double radiusMiles) {
        this.radiusMiles = radiusMiles;
    }

}
