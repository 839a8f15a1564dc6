/*
 * Parcelable Gson wrapper around one ConsentSign, so consent data can pass between Android
 * components.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsentResponse(
    @SerializedName("consentSign")
    val consentSign: ConsentSign
): Parcelable
