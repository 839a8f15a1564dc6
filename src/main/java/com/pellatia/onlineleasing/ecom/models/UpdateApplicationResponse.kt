/*
 * Gson-mapped reply with a success flag, defaulting to false, and a last-saved date string.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class UpdateApplicationResponse(

	@field:SerializedName("success")
	var success: Boolean? = false,

	@field:SerializedName("lastSavedDate")
	val lastSavedDate: String = ""
)
