/*
 * Holds a radius search: a centre point as a list of doubles and a distance in miles, both
 * nullable. Each is parceled with a presence byte in front of its value. The only declared
 * constructor is the protected Parcel one, so code outside this package and its subclasses obtains
 * instances through CREATOR.
 */
package com.pellatia.mobile.android.models.search.criteria;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiField;

public class RadiusFilter implements Parcelable {
    @ApiField(value = "r")
    private Double radiusMiles;

    @ApiField(value = "c")
    private List<Double> centroid;

    public Double getRadiusMiles() {
        return radiusMiles;
    }

    public void setRadiusMiles(Double radiusMiles) {
        this.radiusMiles = radiusMiles;
    }

    public List<Double> getCentroid() {
        return centroid;
    }

    public void setCentroid(List<Double> centroid) {
        this.centroid = centroid;
    }

    // region Parcelable Implementation
    protected RadiusFilter(Parcel in) {
        // The centroid is read before the radius, matching writeToParcel; this is the reverse of
        // the field declaration order.
        if (in.readByte() == 1) {
            centroid = new ArrayList<Double>();
            in.readList(centroid, Double.class.getClassLoader());
        } else {
            centroid = null;
        }

        // A 0 byte leaves the radius null without reading a double; any other byte reads the
        // double that follows.
        radiusMiles = (in.readByte() == 0) ? null : in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (centroid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(centroid);
        }

        // A present radius is written as 1 then the double, for example 1 followed by 2.5 for a
        // 2.5-mile radius.
        if (radiusMiles == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(radiusMiles);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
    // endregion
}
