/*
 * Gson-mapped criterion entry with a title, text and sequence number, each left null when the JSON
 * omits it.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class CriteriaItem(

    @field:SerializedName("sequence")
    val sequence: Int? = null,

    @field:SerializedName("text")
    val text: String? = null,

    @field:SerializedName("title")
    val title: String? = null
)
