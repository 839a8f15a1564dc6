package com.pellatia.mobile.android.models.school

import com.google.gson.annotations.SerializedName

/**
 * A school district and its public schools (url_schools_district). The box is west, south, east, north.
 */
data class SchoolDistrictResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("schools") val publicSchools: List<School>? = null,
    @SerializedName("box") val box: List<Double>? = null
)
