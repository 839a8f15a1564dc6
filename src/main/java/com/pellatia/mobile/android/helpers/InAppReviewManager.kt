/*
 * Requests a Play in-app review flow and, if the request succeeds with a result, launches it over
 * the given activity. Because the flag lives in the companion, this happens at most once per
 * process across all instances.
 */
package com.pellatia.mobile.android.helpers

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewManager(val activity: Activity) {
    private val manager: ReviewManager = ReviewManagerFactory.create(activity)

    companion object {
        // The review flow is requested at most once per process
        private var wasReviewShown = false
    }

    fun launchReview() {
        if (wasReviewShown) return
        // The flag is set before the async request, so a failed request is not retried.
        wasReviewShown = true
        val request = manager.requestReviewFlow()
        request.addOnSuccessListener { result ->
            if (result != null) {
                manager.launchReviewFlow(activity, result)
            }
        }
    }
}
