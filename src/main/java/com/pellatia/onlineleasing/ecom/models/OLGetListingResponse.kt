/*
 * Wraps a Listing under the JSON key "listing", defaulting to an empty Listing.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OLGetListingResponse(
    @SerializedName("listing")
    var listing: Listing = Listing()
) : Parcelable
