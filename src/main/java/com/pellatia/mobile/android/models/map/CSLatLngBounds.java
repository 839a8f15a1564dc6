/*
 * Pairs a south-west and a north-east CSLatLng, filled by Gson from the capitalised keys SouthWest
 * and NorthEast and passed on as a Parcelable. Unlike BoundingBox, it writes no presence bytes:
 * each corner goes straight through writeValue, which records a null itself, so readValue gives
 * back null for a missing corner. Both parcel methods use the order south-west, then north-east.
 */
package com.pellatia.mobile.android.models.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

// An object representing the geographic region to display on the map
public class CSLatLngBounds implements Parcelable {
        /**
         * The key is case-sensitive, so JSON sending southWest would leave this field null.
         */
        @SerializedName("SouthWest")
        public CSLatLng southwest;
        @SerializedName("NorthEast")
        public CSLatLng northeast;

        public CSLatLngBounds() {
        }

        public CSLatLngBounds(CSLatLng southwest, CSLatLng northeast) {
                this.southwest = southwest;
                this.northeast = northeast;
        }

        protected CSLatLngBounds(Parcel in) {
                // The order must match writeToParcel; swapping these two reads would swap the
                // corners.
                southwest = (CSLatLng) in.readValue(CSLatLng.class.getClassLoader());
                northeast = (CSLatLng) in.readValue(CSLatLng.class.getClassLoader());
        }

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                // No flag is needed here, since writeValue and readValue already carry nulls.
                dest.writeValue(southwest);
                dest.writeValue(northeast);
        }

        public static final Parcelable.Creator<CSLatLngBounds> CREATOR = new Parcelable.Creator<CSLatLngBounds>() {
                @Override
                public CSLatLngBounds createFromParcel(Parcel in) {
                        return new CSLatLngBounds(in);
                }

                @Override
                public CSLatLngBounds[] newArray(int size) {
                        return new CSLatLngBounds[size];
                }
        };
}
