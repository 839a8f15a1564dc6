package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

// Center given as longitude then latitude, plus the radius around it.
data class ApiRadius(
    @SerializedName("c") val c: List<Double>? = null,
    @SerializedName("r") val r: Double? = null
)
