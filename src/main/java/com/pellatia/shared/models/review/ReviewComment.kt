/*
 * Holds one review comment, with its text, title, language and creation date, read from JSON by
 * Gson and passed between Android components as a Parcelable.
 */
package com.pellatia.shared.models.review

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field may be null. Only title is a var, so it can change after parsing.
 */
@Parcelize
data class ReviewComment(
        @SerializedName("text") val text: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("lang") val lang: String? = null,
        @SerializedName("createdDate") val createdDate: String? = null,
):Parcelable
