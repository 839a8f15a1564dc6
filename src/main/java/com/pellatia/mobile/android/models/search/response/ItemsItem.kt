/*
 * Holds one listing entry as a nullable numeric type and a nullable key.
 */
package com.pellatia.mobile.android.models.search.response

import com.google.gson.annotations.SerializedName

data class ItemsItem(

	@field:SerializedName("type")
	val type: Int? = null,

	@field:SerializedName("key")
	val key: String? = null
)
