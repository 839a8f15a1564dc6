/*
 * Describes one error report as a Gson-mapped object: each property takes its JSON key from
 * SerializedName on its backing field. The stack is a list of StackItem frames, and the list and
 * its entries may each be null.
 */
package com.pellatia.onlineleasing.ecom.Logger

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers can pass only the named arguments
 * they have. With Gson's default settings, null fields are left out of the written JSON.
 */
data class ErrorLogRequest(

	@field:SerializedName("errorKey")
	val errorKey: String? = null,

	@field:SerializedName("messageText")
	val messageText: String? = null,

	@field:SerializedName("machineKey")
	val machineKey: String? = null,

	@field:SerializedName("fileName")
	val fileName: String? = null,

	@field:SerializedName("stack")
	val stack: List<StackItem?>? = null,

	@field:SerializedName("clientUrl")
	val clientUrl: String? = null,

	@field:SerializedName("errorType")
	val errorType: String? = null,

	@field:SerializedName("source")
	val source: String? = null,

	@field:SerializedName("clientTimestamp")
	val clientTimestamp: String? = null,

	@field:SerializedName("stateBlob")
	val stateBlob: StateBlob? = null,

	@field:SerializedName("build")
	val build: String? = null,

	@field:SerializedName("correlationId")
	val correlationId: String? = null,

	@field:SerializedName("errorLine")
	val errorLine: String? = null,

	// the informational counts the app shell sends (Counters): counts text, log domain, platform, app version
	@field:SerializedName("gclid")
	val gclid: String? = null,

	@field:SerializedName("domain")
	val domain: String? = null,

	@field:SerializedName("os")
	val os: String? = null,

	@field:SerializedName("client_app")
	val client_app: String? = null
)
