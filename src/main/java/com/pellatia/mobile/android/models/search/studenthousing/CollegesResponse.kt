/*
 * Gson-parsed, parcelable wrapper around a colleges query's list.
 */
package com.pellatia.mobile.android.models.search.studenthousing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The list and each of its items may be null; updated is mutable.
 */
@Parcelize
data class CollegesResponse(
    @SerializedName("colleges")
    val colleges: List<CollegesItem?>? = null,
    var updated: Boolean = false
) : Parcelable
