/*
 * Describes one transit line or service near a listing: a name, a stop-type code and a list of
 * TransitStop entries, read from the JSON keys "n", "t" and "stops". The four int constants give
 * the known values of that code. Parceling writes the type, then the name, then a flag byte and
 * the stop list, and the parcel constructor reads them back in that order.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListingTransit implements Parcelable {

    public static final int transitStopTypeUnknown = 0;
    public static final int transitStopTypeSubway = 1;
    public static final int transitStopTypeAirport = 2;
    public static final int transitStopTypeCommuterRail = 3;

    public static final Creator<ListingTransit> CREATOR = new Creator<ListingTransit>() {
        public ListingTransit createFromParcel(Parcel source) {
            return new ListingTransit(source);
        }

        public ListingTransit[] newArray(int size) {
            return new ListingTransit[size];
        }
    };
    @SerializedName("n")
    private String name;
    @SerializedName("stops")
    private List<TransitStop> stops;
    @SerializedName("t")
    private int transitStopType;

    protected ListingTransit(Parcel in) {
        this.transitStopType = in.readInt();
        this.name = in.readString();
        // A flag of 1 means a list follows. It is read into a fresh ArrayList, and TransitStop's
        // class loader is passed so the parcelled elements can be rebuilt. A flag of 0 restores a
        // null list rather than an empty one.
        if (in.readByte() == 1) {
            stops = new ArrayList<>();
            in.readList(stops, TransitStop.class.getClassLoader());
        } else {
            stops = null;
        }
    }

    public String getName() {
        return name;
    }

    public List<TransitStop> getStops() {
        return stops;
    }

    public int getTransitStopType() {
        return transitStopType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStops(List<TransitStop> stops) {
        this.stops = stops;
    }

    public void setTransitStopType(int transitStopType) {
        this.transitStopType = transitStopType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.transitStopType);
        dest.writeString(this.name);
        if (stops == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(stops);
        }
    }
}
