/*
 * Gson response telling whether matches were found and listing the matched words; neither
 * parameter has a default.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class FilthFilterResponse(
    @SerializedName("hasMatches") val hasMatches: Boolean,
    @SerializedName("matchedWords") var matchedWords: List<String>,
)
