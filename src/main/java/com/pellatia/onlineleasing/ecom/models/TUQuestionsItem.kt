/*
 * Gson-mapped question with its answer choices; selectedAnswerId is a var, so a chosen answer can
 * be set after parsing.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class TUQuestionsItem(

	@field:SerializedName("selectedAnswerId")
	var selectedAnswerId: String? = null,

	@field:SerializedName("answers")
	val answers: List<AnswersItem>? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("text")
	val text: String? = null
)
