/*
 * Gson-mapped response whose only field is a non-null data string.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class GetDecryptDataResponse(
    @SerializedName("data")
    val data: String
)
