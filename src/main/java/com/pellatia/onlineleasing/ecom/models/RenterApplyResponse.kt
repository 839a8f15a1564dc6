/*
 * Parcelable Gson model of a renter's apply result, so Parcelize-generated code lets it travel in
 * Bundles and Intents.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenterApplyResponse(
    @SerializedName("externalKey")
    var externalKey: Int? = null,

    @SerializedName("idmaStatus")
    var idmaStatus: Int? = null,

    @SerializedName("renterStartedIDMA")
    val renterStartedIDMA: Boolean = false
) : Parcelable
