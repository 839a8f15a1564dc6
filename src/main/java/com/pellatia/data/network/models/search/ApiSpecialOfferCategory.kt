/*
 * Gson model pairing a nullable category id with its nullable description text.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiSpecialOfferCategory(
    @SerializedName("categoryId") val categoryId: Int?,
    @SerializedName("desc") val desc: String?,
)
