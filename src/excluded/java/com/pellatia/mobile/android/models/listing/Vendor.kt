/*
 * Holds a vendor's company, disclaimer text and link, and lets them pass through an Android
 * Parcel. The parcel constructor reads fields in the same order that writeToParcel writes them.
 * The update methods return modified copies, so an existing Vendor is never changed.
 */
package com.pellatia.mobile.android.models.listing

import android.os.Parcel
import android.os.Parcelable
import unnamed.aky

data class Vendor(
        @aky(a = "vendor")
        val vendor: Company?,
        @aky(a = "disclaimer")
        val disclaimer: String?,
        @aky(a = "vendorLink")
        val vendorLink: String?) : Parcelable {

    /**
     * Returns a copy with only the disclaimer replaced, so holders of the original instance are
     * unaffected.
     */
    fun updateDisclaimer(disclaimer: String?): Vendor {
        return this.copy(disclaimer = disclaimer)
    }

    fun updateVendorLink(vendorLink: String?): Vendor {
        return this.copy(vendorLink = vendorLink)
    }

    constructor(parcel: Parcel) : this(
            parcel.readParcelable(Vendor::class.java.classLoader),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * The order must match the parcel constructor: company, disclaimer, then link.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(vendor, flags)
        parcel.writeString(disclaimer)
        parcel.writeString(vendorLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Vendor> {
        override fun createFromParcel(parcel: Parcel): Vendor {
            return Vendor(parcel)
        }

        override fun newArray(size: Int): Array<Vendor?> {
            return arrayOfNulls(size)
        }
    }
}
