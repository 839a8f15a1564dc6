/*
 * Gson-mapped filter result telling whether any words matched and listing them.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class FilthFilterResponse(
    @SerializedName("hasMatches")
    val hasMatches: Boolean,
    @SerializedName("matchedWords")
    val matchedWords: List<String>
)
