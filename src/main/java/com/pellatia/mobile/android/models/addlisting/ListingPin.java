/*
 * Pairs a listing id with its map location, is filled from JSON by Gson, and can be passed through
 * an Android Parcel.
 */
package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.mobile.android.models.map.CSLatLng;

import com.google.gson.annotations.SerializedName;

public class ListingPin implements Parcelable {

    @SerializedName("listingID")
    public int listingID;

    @SerializedName("location")
    public CSLatLng location;

    public ListingPin() {

    }

    // Region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(listingID);
        // writeValue writes a type tag before the object, so a null location is stored as a null
        // tag and comes back as null. CSLatLng must be a type Parcel.writeValue supports, or this
        // call throws.
        dest.writeValue(location);
    }

    protected ListingPin(Parcel in) {
        listingID = in.readInt();
        // The CSLatLng class loader lets readValue find the concrete class named by the tag
        // written above.
        location = (CSLatLng) in.readValue(CSLatLng.class.getClassLoader());
    }

    public static final Creator<ListingPin> CREATOR = new Creator<ListingPin>() {
        @Override
        public ListingPin createFromParcel(Parcel in) {
            return new ListingPin(in);
        }

        @Override
        public ListingPin[] newArray(int size) {
            return new ListingPin[size];
        }
    };
}
// endregion
