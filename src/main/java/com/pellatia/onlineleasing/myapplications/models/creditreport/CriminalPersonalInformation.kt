/*
 * Holds a criminal-report subject's physical description, read by Gson from keys matching each
 * property name.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable strings, so missing JSON keys leave them null.
 */
@Parcelize
data class CriminalPersonalInformation(
    @SerializedName("race")
    val race: String? = null,
    @SerializedName("sex")
    val sex: String? = null,
    @SerializedName("weight")
    val weight: String? = null,
    @SerializedName("age")
    val age: String? = null,
    @SerializedName("height")
    val height: String? = null
) : Parcelable
