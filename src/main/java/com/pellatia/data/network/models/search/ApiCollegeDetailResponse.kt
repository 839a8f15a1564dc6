package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for college detail response
 */
data class ApiCollegeDetailResponse(
    @SerializedName("items")
    val items: List<ApiCollegeDetailItem>? = null
)
