/*
 * Lease terms mapped by Gson to the JSON keys shown; the month count stays null until it is set.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LeaseDetails(
    @SerializedName("moveInDate") var moveInDate: String = "",
    @SerializedName("numberOfMonths") var numberOfMonths: Int? = null,
    @SerializedName("rent") var rent: Double = 0.0
) : Parcelable
