package com.pellatia.shared.centralauth.idvision.models

import com.google.gson.annotations.SerializedName

/**
 * The choice picked for one exam question.
 */
data class Answer(
    @SerializedName("Key") val key: String?,
    @SerializedName("QuestionName") val questionName: String?
)
