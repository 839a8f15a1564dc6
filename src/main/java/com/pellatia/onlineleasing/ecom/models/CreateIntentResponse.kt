/*
 * Gson-mapped reply to creating a payment intent: the JSON key chargeId fills paymentIntentId,
 * failures arrive through isSuccess and a StripeError, and any absent key stays null.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class CreateIntentResponse(

	@field:SerializedName("chargeId")
	val paymentIntentId: String? = null,

	@field:SerializedName("orderKey")
	val orderKey: String? = null,

	@field:SerializedName("paymentIntentToken")
	val paymentIntentToken: String? = null,

	@field:SerializedName("status")
	val status: String? = null,


	@field:SerializedName("isSuccess")
	val isSuccess: Boolean? = null,

	@field:SerializedName("error")
	val error: StripeError? = null
)
