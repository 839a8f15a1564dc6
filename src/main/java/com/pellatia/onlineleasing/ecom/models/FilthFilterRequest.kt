/*
 * Gson request body sending one string under the JSON key "text".
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class FilthFilterRequest(
    @SerializedName("text") val text: String = ""
)
