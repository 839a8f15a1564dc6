/*
 * Carries page count, page size and total record count read through Gson; every field is nullable.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class PagingInfo(

    @SerializedName("numberOfPages")
    val numberOfPages: Int? = null,

    @SerializedName("pageSize")
    val pageSize: Int? = null,

    @SerializedName("totalRecord")
    val totalRecord: Int? = null
)
