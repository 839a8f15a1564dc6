/*
 * Gson wrapper around the income range list; the list and its entries may be null.
 */
package com.pellatia.requesttoapply.models

import com.google.gson.annotations.SerializedName

data class IncomeRangesResponse(

	@SerializedName("incomeRangeItems")
	val incomeRangeItems: List<IncomeRangeItemsItem?>? = null
)
