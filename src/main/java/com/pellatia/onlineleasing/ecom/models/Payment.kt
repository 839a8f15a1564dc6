/*
 * Holds one nullable payment-authorization flag, mapped by Gson and parcelable for passing between
 * Android components.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Payment(

    @SerializedName("isPaymentAuthorized")
    val isPaymentAuthorized: Boolean? = false
) : Parcelable
