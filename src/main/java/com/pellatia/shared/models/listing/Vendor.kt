/*
 * Pairs a Company under key "vendor" with a VendorDetail under key "lister"; both are nullable.
 */
package com.pellatia.shared.models.listing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vendor(
    @SerializedName("vendor") val vendor: Company?,
    @SerializedName("lister") val vendorDetail: VendorDetail?,
) : Parcelable
