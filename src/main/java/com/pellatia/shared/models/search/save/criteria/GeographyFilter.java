/*
 * Describes a geographic filter for a saved search: a type and an id, a bounding box, a centroid,
 * a radius and a string map. Gson reads it, and it passes between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor share one fixed order, and each
 * nullable field is preceded by a presence byte so that null and non-null values survive the round
 * trip. The radius, a primitive int, is written unconditionally and reads back as 0 when it was
 * never set.
 */
package com.pellatia.shared.models.search.save.criteria;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeographyFilter implements Parcelable {
    /**
     * Boxed, like GeographyId, so a missing JSON value stays null.
     */
    @SerializedName("type")
    private Integer geographyType;

    @SerializedName("id")
    private Integer GeographyId;

    @SerializedName("box")
    public List<Double> boundingBox;

    @SerializedName("c")
    private ArrayList<Double> centroid;

    @SerializedName("radius")
    private int radius;

    private Map<String, String> elements;

    public GeographyFilter() {
    }

    public List<Double> getBoundingBox() {
        return boundingBox;
    }

    public ArrayList<Double> getCentroid() {
        return centroid;
    }

    public Map<String, String> getElements() {
        return elements;
    }

    public Integer getGeographyId() {
        return GeographyId;
    }

    public Integer getGeographyType() {
        return geographyType;
    }

    public int getRadius() {
        return radius;
    }

    public void setBoundingBox(final List<Double> boundingBox) {
        this.boundingBox = boundingBox;
    }

    public void setCentroid(final ArrayList<Double> centroid) {
        this.centroid = centroid;
    }

    public void setElements(final Map<String, String> elements) {
        this.elements = elements;
    }

    public void setGeographyId(final Integer geographyId) {
        GeographyId = geographyId;
    }

    public void setGeographyType(final Integer geographyType) {
        this.geographyType = geographyType;
    }

    public void setRadius(final int radius) {
        this.radius = radius;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; changing one side without the other
     * shifts every later read.
     */
    protected GeographyFilter(Parcel in) {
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
        // Flag 1 means a list follows, rebuilt by readList with the Double class loader; a null
        // box reads back as null, an empty one as an empty list.
        if (in.readByte() == 0x01) {
            boundingBox = new ArrayList<Double>();
            in.readList(boundingBox, Double.class.getClassLoader());
        } else {
            boundingBox = null;
        }
        if (in.readByte() == 0x01) {
            centroid = new ArrayList<Double>();
            in.readList(centroid, Double.class.getClassLoader());
        } else {
            centroid = null;
        }
        radius = in.readInt();
        // Filled into a new HashMap, so the copy from a Parcel is a HashMap whatever Map type was
        // set.
        if (in.readByte() == 0x01) {
            elements = new HashMap<String, String>();
            in.readMap(elements, String.class.getClassLoader());
        } else {
            elements = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte: a lone 0 for null, or 1 followed by the int, so type 7 is written as 1
        // and then 7.
        if (geographyType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(geographyType);
        }
        if (GeographyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(GeographyId);
        }
        if (boundingBox == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(boundingBox);
        }
        if (centroid == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(centroid);
        }
        // Written with no flag, matching the unconditional readInt in the constructor.
        dest.writeInt(radius);
        if (elements == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeMap(elements);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild GeographyFilter instances, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<GeographyFilter> CREATOR = new Parcelable.Creator<GeographyFilter>() {
        @Override
        public GeographyFilter createFromParcel(Parcel in) {
            return new GeographyFilter(in);
        }

        @Override
        public GeographyFilter[] newArray(int size) {
            return new GeographyFilter[size];
        }
    };
}
