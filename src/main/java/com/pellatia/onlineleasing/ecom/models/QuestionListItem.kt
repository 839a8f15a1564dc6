/*
 * Holds one question as Gson maps it from JSON, with its sequence, text, type id and answer, and
 * is Parcelable so it can travel between Android components.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class QuestionListItem(
    @SerializedName("sequence")
    val sequence: Int = 0,

    @SerializedName("answer")
    var answer: Answer = Answer(),

    @SerializedName("text")
    val text: String = "",

    @SerializedName("questionTypeId")
    val questionTypeId: Int = 0,

    @SerializedName("requireYesAnswerExplanation")
    val requireYesAnswerExplanation: Boolean = false
) : Parcelable {

    /**
     * Returns a copy with only the answer replaced, leaving this item unchanged.
     */
    fun updateAnswer(newAnswer: Answer): QuestionListItem =
        copy(answer = newAnswer)
}
