/*
 * Gson model for one income range option, pairing a numeric type id with its text; either may be
 * null.
 */
package com.pellatia.requesttoapply.models

import com.google.gson.annotations.SerializedName

data class IncomeRangeItemsItem(

	@SerializedName("incomeRangeTypeId")
	val incomeRangeTypeId: Int? = null,

	@SerializedName("incomeRangeText")
	val incomeRangeText: String? = null
)
