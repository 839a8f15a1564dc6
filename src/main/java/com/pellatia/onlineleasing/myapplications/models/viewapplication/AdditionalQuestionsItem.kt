/*
 * Holds one application question with its answer and answer comments, read from JSON by Gson and
 * passed between Android components as a Parcelable.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Built without values, the text fields default to "-" and the required flag stays null.
 */
@Parcelize
data class AdditionalQuestionsItem(

	@field:SerializedName("question")
	val question: String? = "-",

	@field:SerializedName("answer")
	val answer: String? = "-",

	@field:SerializedName("answerComments")
	val answerComments: String? = "-",

	@field:SerializedName("isAnswerRequired")
	val isAnswerRequired: Boolean? = null,

	) : Parcelable
