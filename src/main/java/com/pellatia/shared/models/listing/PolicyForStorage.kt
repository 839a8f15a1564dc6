/*
 * Holds a storage policy read by Gson from "storageType" and "comments", both nullable;
 * storageType stays a raw Int.
 */
package com.pellatia.shared.models.listing

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class PolicyForStorage(
    @SerializedName("storageType") val storageType: Int?,
    @SerializedName("comments") val comments: String?
) : Parcelable
