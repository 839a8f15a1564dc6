/*
 * Gson-mapped request for a credit report, carrying a report type and applicant and application
 * keys; any field may be null.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import com.google.gson.annotations.SerializedName

data class ReportRequest(

	@field:SerializedName("reportType")
	val reportType: Int? = null,

	@field:SerializedName("applicantKey")
	val applicantKey: String? = null,

	@field:SerializedName("applicationKey")
	val applicationKey: String? = null
)
