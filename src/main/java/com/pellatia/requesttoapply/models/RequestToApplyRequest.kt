/*
 * Gson request body carrying unit and listing keys plus the chosen income and credit range type
 * ids, all as nullable strings.
 */
package com.pellatia.requesttoapply.models

import com.google.gson.annotations.SerializedName

data class RequestToApplyRequest(
    @SerializedName("unitKey")
    val unitKey: String? = "",

    @SerializedName("incomeRangeTypeId")
    val incomeRangeTypeId: String? = null,

    @SerializedName("listingKey")
    val listingKey: String? = null,

    @SerializedName("creditRangeTypeId")
    val creditRangeTypeId: String? = null
)
