/*
 * Gson request body carrying one optional listing key, null by default.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class GetProductsRequest(
    @SerializedName("listingKey")
    val listingKey: String? = null
)
