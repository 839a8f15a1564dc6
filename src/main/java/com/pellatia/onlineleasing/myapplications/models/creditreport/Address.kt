/*
 * Holds one address from a credit report, mapped from JSON by Gson and Parcelable so it can move
 * between components.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    @SerializedName("addressId") val addressId: Int? = null,
    @SerializedName("propertyName") val propertyName: String? = null,
    @SerializedName("streetAddress") val streetAddress: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("zip") val zip: String? = null,
    @SerializedName("unit") val unit: String? = null
) : Parcelable {

    /**
     * Shows only street, city, state and zip as "street, city state zip"; addressId, propertyName
     * and unit are left out, and any null part prints as "null".
     */
    override fun toString(): String {
        return "$streetAddress, $city $state $zip"
    }
}
