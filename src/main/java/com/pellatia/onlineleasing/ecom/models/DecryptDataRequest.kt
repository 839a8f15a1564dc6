/*
 * Request body pairing a nullable token with accessJwt, a mutable string that starts empty.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class DecryptDataRequest(
    @field:SerializedName("token")
    val token: String? = null,
    @field:SerializedName("accessJwt")
    var accessJwt:String=""
)
