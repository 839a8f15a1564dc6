/*
 * Holds one answer to a question as an optional yes/no choice and comment, tagged with its
 * question type id.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Answer(

    @SerializedName("choice")
    var choice: Boolean? = null,

    @SerializedName("comment")
    var comment: String? = null,

    @SerializedName("questionTypeId")
    val questionTypeId: Int = 0,

    @Transient
    var hasError: Boolean = false,

    @Transient
    var filthList: List<String> = arrayListOf(),
) : Parcelable
