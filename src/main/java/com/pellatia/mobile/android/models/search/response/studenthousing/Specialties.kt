/*
 * Models one entry of the specialties facet list; Gson reads the integers specialty, lct and uct
 * from the JSON keys of the same names.
 */
package com.pellatia.mobile.android.models.search.response.studenthousing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code for this class.
 */
@Parcelize
data class Specialties(
    @SerializedName("specialty")
    val specialty: Int,
    @SerializedName("lct")
    val lct: Int,
    @SerializedName("uct")
    val uct: Int
) : Parcelable
