/*
 * Describes a geographic search constraint made of a geography type and id, a bounding box, a
 * centroid and a radius, and moves it between Android components as a Parcelable. Each nullable
 * value is written as a presence byte, 0 for absent and 1 for present, followed by the value only
 * when it is present. The Parcel constructor reads the same sequence back, so the two must change
 * together. The elements map has no ApiField key and is not parceled, so an instance rebuilt from
 * a Parcel has null elements.
 */
package com.pellatia.mobile.android.models.search.criteria;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiField;

public class GeographyFilter implements Parcelable {
    public GeographyFilter() {
    }

    /**
     * Boxed so the type can be absent; null round-trips through the presence byte.
     */
    @ApiField(value = "type")
    private Integer geographyType;

    @ApiField(value = "id")
    private Integer GeographyId;

    @ApiField(value = "box")
    private List<Double> boundingBox;

    @ApiField(value = "c")
    private List<Double> centroid;

    /**
     * Primitive, so it is always written and reads back as 0 when it was never set.
     */
    @ApiField(value = "radius")
    private int radius;

    private Map<String, String> elements;

    public Map<String, String> getElements() {
        return elements;
    }

    public void setElements(Map<String, String> elements) {
        this.elements = elements;
    }

    public Integer getGeographyType() {
        return geographyType;
    }

    public void setGeographyType(Integer geographyType) {
        this.geographyType = geographyType;
    }

    public Integer getGeographyId() {
        return GeographyId;
    }

    public void setGeographyId(Integer geographyId) {
        GeographyId = geographyId;
    }

    public List<Double> getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(List<Double> boundingBox) {
        this.boundingBox = boundingBox;
    }

    public List<Double> getCentroid() {
        return centroid;
    }

    public void setCentroid(List<Double> centroid) {
        this.centroid = centroid;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    // region Parcelable Members
    protected GeographyFilter(Parcel in) {
        // Reads mirror the write order: type, id, box, centroid, radius. For example, a filter
        // with type 5, no id and no lists reads byte 1 then int 5, then three 0 bytes, then the
        // radius int.
        if (in.readByte() == 0) {
            geographyType = null;
        } else {
            geographyType = in.readInt();
        }
        if (in.readByte() == 0) {
            GeographyId = null;
        } else {
            GeographyId = in.readInt();
        }
        // A list is read only when its byte is exactly 1, and the writer emits only 0 or 1.
        // readList fills the fresh ArrayList, loading each element with the Double class loader.
        if (in.readByte() == 1) {
            boundingBox = new ArrayList<Double>();
            in.readList(boundingBox, Double.class.getClassLoader());
        } else {
            boundingBox = null;
        }
        if (in.readByte() == 1) {
            centroid = new ArrayList<Double>();
            in.readList(centroid, Double.class.getClassLoader());
        } else {
            centroid = null;
        }
        radius = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. Writing a field here without reading it
        // there shifts every later read.
        if (geographyType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(geographyType);
        }
        if (GeographyId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(GeographyId);
        }
        if (boundingBox == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(boundingBox);
        }
        if (centroid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(centroid);
        }
        dest.writeInt(radius);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable hook that rebuilds instances through the protected constructor.
     */
    public static final Creator<GeographyFilter> CREATOR = new Creator<GeographyFilter>() {
        @Override
        public GeographyFilter createFromParcel(Parcel in) {
            return new GeographyFilter(in);
        }

        @Override
        public GeographyFilter[] newArray(int size) {
            return new GeographyFilter[size];
        }
    };
    // endregion
}
