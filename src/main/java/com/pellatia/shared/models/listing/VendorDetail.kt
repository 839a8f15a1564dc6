/*
 * Carries a lister's location id, name and agent names, read by Gson from matching keys; every
 * property is declared non-null.
 */
package com.pellatia.shared.models.listing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VendorDetail(
    @SerializedName("locationId") val locationId: String,
    @SerializedName("name") val name: String,
    @SerializedName("agentFirstName") val agentFirstName: String,
    @SerializedName("agentLastName") val agentLastName: String,
) : Parcelable
