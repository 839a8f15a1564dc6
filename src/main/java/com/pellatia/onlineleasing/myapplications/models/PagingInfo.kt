/*
 * Gson-mapped paging metadata: page count, page size and total record count, each null when
 * missing from the JSON.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class PagingInfo(
    @SerializedName("numberOfPages")
    val numberOfPages: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("totalRecord")
    val totalRecord: Int? = null
)
