/*
 * Holds one transit entry for a listing, made of a stop-type code, a name and a list of
 * TransitStop objects, and moves it across Android Parcels. writeToParcel and the Parcel
 * constructor must agree field for field: the int type, the name string, a presence byte, and then
 * the list when one is present. The framework rebuilds instances through CREATOR, because the only
 * constructor reads from a Parcel.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.aky;

public class ListingTransit implements Parcelable {

    /**
     * Zero code of the stop-type set. setTransitStopType accepts any int, so callers cannot assume
     * the field holds one of these four values.
     */
    public static final int transitStopTypeUnknown = 0;
    /** Subway stop. */
    public static final int transitStopTypeSubway = 1;
    /** Airport stop. */
    public static final int transitStopTypeAirport = 2;
    /** Commuter rail stop. */
    public static final int transitStopTypeCommuterRail = 3;

    public int getTransitStopType() {
        return transitStopType;
    }

    public void setTransitStopType(int transitStopType) {
        this.transitStopType = transitStopType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TransitStop> getStops() {
        return stops;
    }

    public void setStops(List<TransitStop> stops) {
        this.stops = stops;
    }

    @aky(a = "t")
    private int transitStopType;

    @aky(a = "n")
    private String name;

    @aky(a = "stops")
    private List<TransitStop> stops;

    protected ListingTransit(Parcel in) {
        transitStopType = in.readInt();
        name = in.readString();
        // A 0x01 marker means a list follows, which keeps a null list distinct from an empty one
        // after the round trip.
        if (in.readByte() == 0x01) {
            stops = new ArrayList<>();
            // The TransitStop class loader lets readList rebuild the list's elements.
            in.readList(stops, TransitStop.class.getClassLoader());
        } else {
            stops = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(transitStopType);
        dest.writeString(name);
        if (stops == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(stops);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ListingTransit> CREATOR = new Parcelable.Creator<ListingTransit>() {
        @Override
        public ListingTransit createFromParcel(Parcel in) {
            return new ListingTransit(in);
        }

        @Override
        public ListingTransit[] newArray(int size) {
            return new ListingTransit[size];
        }
    };
}
