/*
 * Parcelable, Gson-mapped holder for an optional list of eviction events, null unless the JSON
 * supplies one.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class EvictionProceedings(
    @SerializedName("evictionEvents")
    val evictionEvents: List<EvictionEvents>? = null
) : Parcelable
