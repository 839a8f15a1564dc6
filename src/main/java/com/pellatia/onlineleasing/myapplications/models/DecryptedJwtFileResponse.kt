/*
 * Gson response with one nullable field, the fileJwtToken string.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class DecryptedJwtFileResponse(
    @SerializedName("fileJwtToken")
    val fileJwtToken: String? = null
)
