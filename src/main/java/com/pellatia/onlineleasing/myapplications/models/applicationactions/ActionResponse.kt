/*
 * Holds the success flag Gson reads from the JSON key "success"; Parcelable for passing between
 * Android components.
 */
package com.pellatia.onlineleasing.myapplications.models.applicationactions

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionResponse(
    @SerializedName("success") val success: Boolean,
) : Parcelable
