/*
 * Holds a map-area filter, a list of doubles and a list of string lists, and moves it through an
 * Android Parcel and through Gson under the keys "box" and "poly". The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them: a presence byte and the bounding-box
 * list, then a polygon count and that many string lists. Null and empty polygon data are written
 * the same way.
 */
package com.pellatia.shared.models.search.save.criteria;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Map filter.
 */
public class MapFilter implements Parcelable {

    @SerializedName("box")
    private List<Double> boundingBox;

    @SerializedName("poly")
    private List<List<String>> encodedMultiPolygon;

    /**
     * Instantiates a new Map filter.
     */
    public MapFilter() {
    }

    /**
     * Instantiates a new Map filter.
     *
     * @param in the in
     */
    protected MapFilter(Parcel in) {
        // Reads in the same order writeToParcel writes; a presence byte of 0x01 means a list
        // follows, and any other value leaves the field null.
        if (in.readByte() == 0x01) {
            boundingBox = new ArrayList<Double>();
            in.readList(boundingBox, Double.class.getClassLoader());
        } else {
            boundingBox = null;
        }
        // A count of 0 stands for both a null and an empty list, so an empty list that is written
        // out comes back as null.
        int encodedMultiPolygonSize = in.readInt();
        if (encodedMultiPolygonSize == 0) {
            encodedMultiPolygon = null;
        } else {
            encodedMultiPolygon = new ArrayList<>();
            // For example, a count of 2 makes the loop read two string lists, one per entry, in
            // the order they were written.
            for (int i = 0; i < encodedMultiPolygonSize; i++) {
                List<String> encodedPolygonRings = new ArrayList<>();
                in.readStringList(encodedPolygonRings);
                encodedMultiPolygon.add(encodedPolygonRings);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (boundingBox == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(boundingBox);
        }
        // Both null and an empty list write a single 0 and nothing else, which is the case the
        // constructor maps back to null.
        if (encodedMultiPolygon == null || encodedMultiPolygon.size() == 0) {
            dest.writeInt(0);
        } else {
            final int multiPolygonListSize = encodedMultiPolygon.size();
            dest.writeInt(encodedMultiPolygon.size());
            for (List<String> encodedPolygonRings : encodedMultiPolygon) {
                // writeStringList records each inner list's own length, so readStringList on the
                // other side can rebuild every inner list separately.
                dest.writeStringList(encodedPolygonRings);
            }
        }
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<MapFilter> CREATOR = new Creator<MapFilter>() {
        @Override
        public MapFilter createFromParcel(Parcel in) {
            return new MapFilter(in);
        }

        @Override
        public MapFilter[] newArray(int size) {
            return new MapFilter[size];
        }
    };

    /**
     * Gets bounding box.
     *
     * @return the bounding box
     */
    public List<Double> getBoundingBox() {
        return boundingBox;
    }

    /**
     * Sets bounding box.
     *
     * @param boundingBox the bounding box
     */
    public void setBoundingBox(final List<Double> boundingBox) {
        this.boundingBox = boundingBox;
    }

    /**
     * Gets encoded multi polygon.
     *
     * @return the encoded multi polygon
     */
    public List<List<String>> getEncodedMultiPolygon() {
        return encodedMultiPolygon;
    }

    /**
     * Sets encoded multi polygon.
     *
     * @param encodedMultiPolygon the encoded multi polygon
     */
    public void setEncodedMultiPolygon(final List<List<String>> encodedMultiPolygon) {
        this.encodedMultiPolygon = encodedMultiPolygon;
    }
}
