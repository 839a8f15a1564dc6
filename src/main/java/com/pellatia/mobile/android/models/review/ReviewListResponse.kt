package com.pellatia.mobile.android.models.review

import com.google.gson.annotations.SerializedName
import com.pellatia.shared.models.review.ReviewDetail

/**
 * The reviews of one listing (url_reviews_for_listing_profile).
 */
data class ReviewListResponse(
    @SerializedName("reviews") val reviews: List<ReviewDetail> = emptyList()
)
