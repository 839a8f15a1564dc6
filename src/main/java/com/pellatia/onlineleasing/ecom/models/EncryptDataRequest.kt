/*
 * Gson request body wrapping one string under the JSON key "data".
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class EncryptDataRequest(
    @SerializedName("data")
    val data: String = ""
)
