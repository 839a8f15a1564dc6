/*
 * Holds a map-area search constraint: a bounding box of doubles and a nested list of strings
 * stored under the poly key, parceled for passing between Android components. The box uses a
 * presence byte. The nested list uses a count followed by one string list per entry, and the
 * reader follows that same layout.
 */
package com.pellatia.mobile.android.models.search.criteria;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiField;

public class MapFilter implements Parcelable {
    public MapFilter(){ }

    @ApiField(value = "box")
    private List<Double> boundingBox;

    @ApiField(value = "poly")
    private List<List<String>> encodedMultiPolygon;

    public List<Double> getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(List<Double> boundingBox) {
        this.boundingBox = boundingBox;
    }

    public List<List<String>> getEncodedMultiPolygon() {
        return encodedMultiPolygon;
    }

    public void setEncodedMultiPolygon(List<List<String>> encodedMultiPolygons) {
        this.encodedMultiPolygon = encodedMultiPolygons;
    }

    //region Parcelable Members
    protected MapFilter(Parcel in) {
        if (in.readByte() == 1) {
            boundingBox = new ArrayList<Double>();
            in.readList(boundingBox, Double.class.getClassLoader());
        } else {
            boundingBox = null;
        }

        // The count doubles as the null marker: 0 means no polygons, so both a null and an empty
        // list come back as null. With two entries, the writer puts 2 and then two string lists,
        // and this loop builds two ArrayLists in the same order.
        int size = in.readInt();
        if (size == 0) {
            encodedMultiPolygon = null;
        } else {
            encodedMultiPolygon = new ArrayList<List<String>>();
            for (int i = 0; i < size; i++) {
                List<String> subListItem = new ArrayList<String>();
                in.readStringList(subListItem);

                encodedMultiPolygon.add(subListItem);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (boundingBox == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(boundingBox);
        }

        // Empty and null lists are written identically, so callers cannot tell them apart after a
        // round trip.
        if (encodedMultiPolygon == null || encodedMultiPolygon.size() == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(encodedMultiPolygon.size());
            // Inner lists are written in iteration order, and the reader relies on that order to
            // rebuild them by position.
            for (List<String> subItem: encodedMultiPolygon) {
                dest.writeStringList(subItem);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
    //endregion
}
