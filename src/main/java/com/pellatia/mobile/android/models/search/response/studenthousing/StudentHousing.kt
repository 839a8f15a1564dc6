/*
 * Holds a student housing search response that Gson fills from three JSON arrays; Parcelize lets
 * it travel between Android components.
 */
package com.pellatia.mobile.android.models.search.response.studenthousing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StudentHousing(
    @SerializedName("housings")
    val housings: List<Housings>,
    @SerializedName("pers")
    val pers: List<Pers>,
    @SerializedName("amens")
    val amens: List<Amens>
) : Parcelable
