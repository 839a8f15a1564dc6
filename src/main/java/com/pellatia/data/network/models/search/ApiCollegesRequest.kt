package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

/**
 * Request DTO for get colleges
 */
data class ApiCollegesRequest(
    @SerializedName("box")
    val box: List<Double>
)
