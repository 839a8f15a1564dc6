/*
 * Maps three optional JSON string properties onto fields, each null when absent from the input.
 */
package com.pellatia.onlineleasing.ecom.Logger

import com.google.gson.annotations.SerializedName

data class Server(

	@field:SerializedName("additionalProp1")
	val additionalProp1: String? = null,

	@field:SerializedName("additionalProp3")
	val additionalProp3: String? = null,

	@field:SerializedName("additionalProp2")
	val additionalProp2: String? = null
)
