/*
 * Carries one fraud alert message, read by Gson from the alert key, as a Parcelable.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FraudAlert(
    @SerializedName("alert") val alert: String? = null
) : Parcelable
