/*
 * Request body for writing a review, mapped by Gson to the annotated JSON keys.
 */
package com.pellatia.mobile.android.models.review

import com.google.gson.annotations.SerializedName

/**
 * Only rating is optional, and it defaults to null.
 */
data class WriteReviewRequest(
    @SerializedName("key")
    val key: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("rating")
    val rating: Int? = null
)
