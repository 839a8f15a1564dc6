package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the tokenization encrypt calls (data and file): the token that stands for the value.
 */
data class GetEncryptDataResponse(
    @SerializedName("token")
    val token: String = ""
)
