/*
 * A latitude/longitude pair that Gson maps to the keys Latitude and Longitude and that can be
 * written to and read from a Parcel, with equality by value.
 */
package com.pellatia.mobile.android.models.map

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A point on the map, latitude then longitude, in degrees. Java callers read the fields directly.
 */
class CSLatLng(lat: Double, lng: Double) : Parcelable {

    @JvmField
    @SerializedName("Latitude")
    var latitude: Double = lat

    @JvmField
    @SerializedName("Longitude")
    var longitude: Double = lng

    /**
     * Reads in the order writeToParcel writes: latitude, then longitude.
     */
    private constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents(): Int = 0

    /**
     * This is an exact comparison with no tolerance, unlike GeographyUtility.compare.
     */
    override fun equals(other: Any?): Boolean =
        other is CSLatLng && other.latitude == latitude && other.longitude == longitude

    override fun hashCode(): Int = 31 * latitude.hashCode() + longitude.hashCode()

    override fun toString(): String = "CSLatLng($latitude, $longitude)"

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to rebuild the
     * object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CSLatLng> {
        override fun createFromParcel(parcel: Parcel): CSLatLng = CSLatLng(parcel)
        override fun newArray(size: Int): Array<CSLatLng?> = arrayOfNulls(size)
    }
}
