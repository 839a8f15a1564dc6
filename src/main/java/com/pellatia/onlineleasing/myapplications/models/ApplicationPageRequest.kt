/*
 * Gson request body naming which page of applications to fetch.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class ApplicationPageRequest(
    @SerializedName("pageNumber")
    val pageNumber: Int? = null
)
