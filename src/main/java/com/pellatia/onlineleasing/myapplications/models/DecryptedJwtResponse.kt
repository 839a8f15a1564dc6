/*
 * Gson response with one field, dataJwtToken, declared as a non-nullable string.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class DecryptedJwtResponse(
    @SerializedName("dataJwtToken")
    val dataJwtToken: String = String()
    )
