/*
 * Groups criteria items under one listingKey; the list starts empty when absent, though its
 * elements may be null.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class Criterias(

    @field:SerializedName("criteria")
    val criteria: List<CriteriaItem?> = ArrayList(),

    @field:SerializedName("listingKey")
    val listingKey: String? = null
)
