package com.pellatia.mobile.android.models.school

import com.google.gson.annotations.SerializedName

/**
 * One school (url_school). The location is longitude then latitude; districtId is 0 when unknown.
 */
data class SchoolSearchResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("rating") val rating: Int = 0,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("grades") val grades: String? = null,
    @SerializedName("levelDisplay") val levelDisplay: String? = null,
    @SerializedName("location") val location: List<Double>? = null,
    @SerializedName("districtId") val districtId: Int = 0
)
