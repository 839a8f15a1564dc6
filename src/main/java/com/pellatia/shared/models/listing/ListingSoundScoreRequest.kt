/*
 * Mutable Gson request body with latitude and longitude as strings plus a key, all nullable.
 */
package com.pellatia.shared.models.listing

import com.google.gson.annotations.SerializedName

data class ListingSoundScoreRequest(
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null
)
