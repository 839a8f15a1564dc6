package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

/**
 * Image metadata
 */
data class ApiImage(
    @SerializedName("caption")
    val caption: String?,
    
    @SerializedName("h")
    val h: Int?,
    
    @SerializedName("w")
    val w: Int?,
    
    @SerializedName("uri")
    val uri: String?
)
