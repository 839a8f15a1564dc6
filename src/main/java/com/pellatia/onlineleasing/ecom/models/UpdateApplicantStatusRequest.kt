/*
 * Gson-mapped body carrying unit key, listing key and applicant status; status defaults to empty,
 * both keys to null.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class UpdateApplicantStatusRequest(

	@field:SerializedName("unitKey")
	val unitKey: String?=null,

	@field:SerializedName("listingKey")
	val listingKey: String?=null,

	@field:SerializedName("applicantStatus")
	val applicantStatus: String? = ""

)
