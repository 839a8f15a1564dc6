/*
 * Asks for one page of applications; pageNumber defaults to null.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class ApplicationPageRequest(

    @SerializedName("pageNumber")
    val pageNumber: Int? = null
)
