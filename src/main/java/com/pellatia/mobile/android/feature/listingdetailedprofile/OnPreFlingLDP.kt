/*
 * On fling, closes the dragged screen or springs it back depending on its vertical offset.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun onPreFlingLDP(
    offsetY: Animatable<Float, AnimationVector1D>,
    activity: ListingDetailedProfileActivity,
    height: MutableState<Int>
) {
    // Integer division sets the threshold: with height 1000, an offset above 250 slides fully down
    // in 300 ms and closes the screen, otherwise it springs back to zero.
    if (offsetY.value > height.value / 4) {
        // Close
        offsetY.animateTo(
            targetValue = height.value.toFloat(),
            animationSpec = tween(
                durationMillis = 300
            )
        )
        activity.closeLDPScreen()
    } else {
        // Reset
        offsetY.animateTo(0f, spring())
    }
}
