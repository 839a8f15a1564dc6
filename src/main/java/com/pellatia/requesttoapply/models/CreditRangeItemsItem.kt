/*
 * Gson model for one credit range option, pairing a numeric type id with its text; either may be
 * null.
 */
package com.pellatia.requesttoapply.models

import com.google.gson.annotations.SerializedName

data class CreditRangeItemsItem(

    @SerializedName("creditRangeTypeId")
    val creditRangeTypeId: Int? = null,

    @SerializedName("creditRangeText")
    val creditRangeText: String? = null
)
