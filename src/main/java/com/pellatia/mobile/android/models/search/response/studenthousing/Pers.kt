/*
 * Models a per value as three integers, per, lct and uct, which Gson reads from the JSON keys of
 * the same names.
 */
package com.pellatia.mobile.android.models.search.response.studenthousing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code for this class.
 */
@Parcelize
data class Pers(
    @SerializedName("per")
    val per: Int,
    @SerializedName("lct")
    val lct: Int,
    @SerializedName("uct")
    val uct: Int
) : Parcelable
