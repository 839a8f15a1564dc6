/*
 * Parcelable holder, mapped by Gson from JSON keys with the same names, for six nullable
 * description strings; each defaults to null and is kept as raw text, so height and weight get no
 * numeric parsing.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhysicalFeatures(
    @SerializedName("sex")
    val sex: String? = null,
    @SerializedName("height")
    val height: String? = null,
    @SerializedName("weight")
    val weight: String? = null,
    @SerializedName("race")
    val race: String? = null,
    @SerializedName("eyeColor")
    val eyeColor: String? = null,
    @SerializedName("hairColor")
    val hairColor: String? = null,
) : Parcelable
