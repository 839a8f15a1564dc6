/*
 * Gson request body carrying one required, non-null listing key.
 */
package com.pellatia.shared.models.listing

import com.google.gson.annotations.SerializedName

data class FeesAndPolicyRequest(
    @SerializedName("listingKey")
    val listingKey: String
)
