/*
 * One stack frame from an error report. Line and column are nullable Int, so absent numbers stay
 * null rather than becoming 0.
 */
package com.pellatia.onlineleasing.ecom.Logger

import com.google.gson.annotations.SerializedName

data class StackItem(

	@field:SerializedName("fileName")
	val fileName: String? = null,

	@field:SerializedName("functionName")
	val functionName: String? = null,

	@field:SerializedName("columnNumber")
	val columnNumber: Int? = null,

	@field:SerializedName("lineNumber")
	val lineNumber: Int? = null
)
