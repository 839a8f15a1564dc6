package com.pellatia.mobile.android.models.review

import com.google.gson.annotations.SerializedName

/**
 * Body of url_review_mark_helpful: the review's key and whether the reader found it helpful.
 */
data class ReviewSetHelpfulnessRequest(
    @SerializedName("key") val key: String,
    @SerializedName("isHelpful") val isHelpful: Boolean
)
