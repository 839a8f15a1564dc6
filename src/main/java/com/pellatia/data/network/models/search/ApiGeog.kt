package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

/**
 * Geographic area information
 */
data class ApiGeog(
    @SerializedName("type")
    val type: Int? = null,
    
    @SerializedName("id")
    val id: Int? = null,
    
    @SerializedName("box")
    val box: List<Double>? = null,
    
    @SerializedName("c")
    val c: List<Double>? = null,
    
    @SerializedName("radius")
    val radius: Int? = null
)
