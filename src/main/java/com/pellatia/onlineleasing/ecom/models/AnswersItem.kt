/*
 * Pairs an id with its text, both nullable strings mapped from JSON.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class AnswersItem(

	@SerializedName("id")
	val id: String? = null,

	@SerializedName("text")
	val text: String? = null
)
