package com.pellatia.mobile.android.models.nearbyplaces

import com.google.gson.annotations.SerializedName

/**
 * @param [description] Logo image caption
 * @param [height] Height of the logo image
 * @param [width] Width of the logo image
 * @param [uri] URL of the logo image
 */
data class LogoImage (

    @SerializedName("caption") val description: String? = null,
    @SerializedName("h")       val height  : Int?    = null,
    @SerializedName("w")       val width   : Int?    = null,
    @SerializedName("uri")     val uri     : String? = null

)
