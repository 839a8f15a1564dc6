package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for colleges list response
 */
data class ApiCollegeResponse(
    @SerializedName("colleges")
    val colleges: List<ApiCollegeInfo>? = null
)
