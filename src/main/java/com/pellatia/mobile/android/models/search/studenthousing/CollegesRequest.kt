/*
 * Request body whose "box" list Gson serializes for a colleges query.
 */
package com.pellatia.mobile.android.models.search.studenthousing

import com.google.gson.annotations.SerializedName

data class CollegesRequest(
    @SerializedName("box")
    val box: List<Double>?
)
