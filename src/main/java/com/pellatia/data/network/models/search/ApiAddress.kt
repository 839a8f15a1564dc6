/*
 * Gson model of an address whose fields are all nullable strings; locality, region and postal code
 * use short JSON keys.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiAddress(
    @SerializedName("cc") val cc: String?,
    @SerializedName("lineOne") val lineOne: String?,
    @SerializedName("lineTwo") val lineTwo: String?,
    @SerializedName("l") val locality: String?,
    @SerializedName("s") val region: String?,
    @SerializedName("pc") val postalCode: String?,
)
