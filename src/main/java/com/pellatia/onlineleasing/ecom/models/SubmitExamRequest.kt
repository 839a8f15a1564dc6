/*
 * Gson request body that submits exam answers for a listing's unit, and the secondary constructor
 * builds it from a GetExamResponse by copying its exam data and adding both keys.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class SubmitExamRequest(
    @SerializedName("unitKey")
    val unitKey: String? = null,

    @SerializedName("timeStamp")
    val timeStamp: String? = null,

    @SerializedName("evaluation")
    val evaluation: String? = null,

    @SerializedName("questions")
    val questions: List<TUQuestionsItem>? = null,

    @SerializedName("listingKey")
    val listingKey: String? = null,

    @SerializedName("guid")
    val guid: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("token")
    val token: String? = null
) {
    /**
     * Drops null entries from the exam's questions, so [q1, null, q2] is sent as [q1, q2], and
     * unitKey may be null but listingKey may not.
     */
    constructor(
        getExamResponse: GetExamResponse,
        unitKey: String?,
        listingKey: String
    ) : this(
        unitKey,
        getExamResponse.data.timeStamp,
        getExamResponse.data.evaluation,
        getExamResponse.data.questions.filterNotNull(),
        listingKey,
        getExamResponse.data.guid,
        getExamResponse.data.email,
        getExamResponse.data.token
    )
}
