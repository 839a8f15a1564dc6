/*
 * Holds a listing address read from JSON by Gson and passed as a Parcelable, with a one-line text
 * form.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingAddress(
    @SerializedName("streetAddress")
    val streetAddress: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("zip")
    val zip: String? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("addressUnitNumber")
    val addressUnitNumber: String? = null,
) : Parcelable {
    /**
     * This replaces the data class toString and leaves out unit and addressUnitNumber; a null part
     * prints as "null", so only city "Austin" gives "null, Austin null null".
     */
    override fun toString(): String {
        return "$streetAddress, $city $state $zip"
    }
}
