/*
 * Gson-mapped terms text and acceptance flag; @Parcelize generates the Parcelable code, so
 * instances can travel in Android bundles.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TermsAndConditions(
    @SerializedName("termsAccepted")
    val termsAccepted: Boolean = false,

    @SerializedName("termsText")
    val termsText: String = ""
    ) : Parcelable
