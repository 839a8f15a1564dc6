/*
 * Gson model for autocomplete replies, with suggestions read from key i.
 */
package com.pellatia.data.network.models.autocomplete

import com.google.gson.annotations.SerializedName

data class ApiAutoCompleteResponse(
    @SerializedName("i") val suggestions: List<ApiSuggestion>? = null,
)
