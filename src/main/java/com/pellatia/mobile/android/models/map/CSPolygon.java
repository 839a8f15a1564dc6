/*
 * Holds a polygon as an outline of CSLatLng points, plus holes, each of which is its own list of
 * points. The no-argument constructor starts both lists empty. In the parcel, points get a
 * presence byte so null survives the round trip, while holes are written with writeList and no
 * flag. Because the constructor then always builds a new ArrayList for holes, holes are never null
 * after unparcelling.
 */
package com.pellatia.mobile.android.models.map;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// A polygon outline of points with optional holes
public class CSPolygon implements Parcelable {

    public List<CSLatLng> points;
    /**
     * Each inner list is one hole ring; an empty outer list means no holes.
     */
    public List<List<CSLatLng>> holes;

    public CSPolygon() {
        points = new ArrayList<>();
        holes = new ArrayList<>();
    }

    protected CSPolygon(Parcel in) {
        // 0x01 means a points list follows; any other byte leaves points null.
        if (in.readByte() == 0x01) {
            points = new ArrayList<CSLatLng>();
            in.readList(points, CSLatLng.class.getClassLoader());
        } else {
            points = null;
        }
        // There is no presence byte before holes, so this is always a fresh ArrayList, and a holes
        // field that was null when written reads back as a list rather than null.
        holes = new ArrayList<List<CSLatLng>>();
        in.readList(holes, CSLatLng.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<List<CSLatLng>> getHoles() {
        return holes;
    }

    public void setHoles(List<List<CSLatLng>> holes) {
        this.holes = holes;
    }

    public List<CSLatLng> getPoints() {
        return points;
    }

    public void setPoints(List<CSLatLng> points) {
        this.points = points;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (points == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(points);
        }
        // Written last and without a flag, matching the constructor's read of holes.
        dest.writeList(holes);
    }

    public static final Parcelable.Creator<CSPolygon> CREATOR = new Parcelable.Creator<CSPolygon>() {
        @Override
        public CSPolygon createFromParcel(Parcel in) {
            return new CSPolygon(in);
        }

        @Override
        public CSPolygon[] newArray(int size) {
            return new CSPolygon[size];
        }
    };
}
