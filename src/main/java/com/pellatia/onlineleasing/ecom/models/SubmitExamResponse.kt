/*
 * Gson-mapped reply holding a success flag, an error code, a message and a payload; absent JSON
 * keys leave fields null.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class SubmitExamResponse(

	@field:SerializedName("data")
	val data: Data? = null,

	@field:SerializedName("succeed")
	var succeed: Boolean? = null,

	@field:SerializedName("errorCode")
	val errorCode: String? = null,

	@field:SerializedName("message")
	val message: String? = null
)
