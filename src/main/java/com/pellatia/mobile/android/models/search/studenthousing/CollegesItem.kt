/*
 * One college entry from a colleges response, filled by Gson and parcelable.
 */
package com.pellatia.mobile.android.models.search.studenthousing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * c alone lacks a default, so Kotlin callers must pass it, even as null.
 */
@Parcelize
data class CollegesItem(
    @SerializedName("campus")
    val campus: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("c")
    val c: ArrayList<Double>?
) : Parcelable
