/*
 * Gson-mapped reply holding only a nullable, mutable success flag.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class UpdateApplicantStatusResponse(

	@field:SerializedName("success")
	var success: Boolean? = null
)
