/*
 * Gson model for a response carrying an optional HTML string.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class DocsResponse(
    @SerializedName("html") val html: String? = null
)
