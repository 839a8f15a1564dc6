/*
 * Gson request body with optional unit and listing keys, both null unless set.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class GetExamRequest(
    @SerializedName("unitKey")
    val unitKey: String? = null,
    @SerializedName("listingKey")
    val listingKey: String? = null
)
