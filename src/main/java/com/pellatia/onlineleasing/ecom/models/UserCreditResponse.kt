/*
 * Response describing a user's credit: whether any exists, how many, and when and whether it
 * expires.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only hasCredit is mutable; the expiration in days arrives as a string, empty by default.
 */
@Parcelize
data class UserCreditResponse(
    @SerializedName("hasCredit") var hasCredit: Boolean? = null,
    @SerializedName("numberOfCredit") val numberOfCredit: Int? = null,
    @SerializedName("creditExpirationDate") val creditExpirationDate: String? = null,
    @SerializedName("creditExpirationInDays") val creditExpirationInDays: String = "",
    @SerializedName("hasCreditExpired") val hasCreditExpired: Boolean? = null,
) : Parcelable
