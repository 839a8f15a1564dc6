/*
 * Gson-mapped payload with an evaluation, a list of TUQuestionsItem, guid, email and token;
 * properties are var so callers can reassign them, and evaluation starts as an empty string rather
 * than null.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class Data(

    @field:SerializedName("timeStamp")
    var timeStamp: String? = null,

    @field:SerializedName("evaluation")
    var evaluation: String? = "",

    @field:SerializedName("questions")
    var questions: List<TUQuestionsItem?> = emptyList(),

    @field:SerializedName("guid")
    var guid: String? = null,

    @field:SerializedName("email")
    var email: String? = null,

    @field:SerializedName("token")
    var token: String? = null
)
