/*
 * Gson request body for autocomplete: every field is optional and nullable, and the JSON key
 * "search" carries the term.
 */
package com.pellatia.data.network.models.autocomplete

import com.google.gson.annotations.SerializedName

data class AutoCompleteRequest(
    @SerializedName("search")
    val term: String? = null,
    @SerializedName("use")
    val use: Int? = null,
    @SerializedName("maxItems")
    val maxItems: Int? = null,
    @SerializedName("center")
    val center: List<Double>? = null,
)
