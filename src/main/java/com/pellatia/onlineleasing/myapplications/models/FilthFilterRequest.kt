/*
 * Gson-mapped request body holding the text to filter, empty by default.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class FilthFilterRequest(
    @SerializedName("text")
    val text: String = ""
)
