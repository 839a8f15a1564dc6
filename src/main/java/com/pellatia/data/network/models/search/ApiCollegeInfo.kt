package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

/**
 * College information (basic)
 */
data class ApiCollegeInfo(
    @SerializedName("id")
    val id: Int? = null,
    
    @SerializedName("c")
    val c: List<Double>? = null,
    
    @SerializedName("name")
    val name: String? = null,
    
    @SerializedName("campus")
    val campus: String? = null
)
