/*
 * Parcelable result holding a single success flag that Gson reads from the "success" key.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionResponse(
    @SerializedName("success") val success: Boolean
): Parcelable
