package com.pellatia.mobile.android.models.review

import com.google.gson.annotations.SerializedName
import com.pellatia.shared.models.review.ReviewDetail

/**
 * The answer to a posted review (url_review_post): whether it was taken, its key, and the review as stored.
 */
data class ReviewSetResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("key") val key: String? = null,
    @SerializedName("review") val review: ReviewDetail? = null
)
