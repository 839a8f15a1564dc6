/*
 * Wraps the items array of a listing-keys response, and items is null when absent.
 */
package com.pellatia.mobile.android.models.search.response

import com.google.gson.annotations.SerializedName

data class ListingKeysResponse(

	@field:SerializedName("items")
	val items: List<ItemsItem>? = null
)
