/*
 * Gson request body holding one applicant media key under the applicantMediaKey name.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class DecryptJwtFileTokenRequest(
    @SerializedName("applicantMediaKey")
    val applicantMediaKey: String? = null
)
