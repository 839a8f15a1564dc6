/*
 * Slides the screen up once: the offset snaps to the measured height, animates to zero over 500
 * ms, then marks the animation played.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun loadLDPScreenSlideIn(
    offsetY: Animatable<Float, AnimationVector1D>,
    height: MutableState<Int>,
    isAnimationPlayed: MutableState<Boolean>
) {
    // Skipped while height is unmeasured (zero or below) or after a completed run.
    when {
        height.value <= 0 -> return
        isAnimationPlayed.value -> return
    }

    offsetY.snapTo(targetValue = height.value.toFloat())
    offsetY.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 500
        )
    )
    // Set only after the animation finishes, so a cancelled slide plays again on the next call.
    isAnimationPlayed.value = true
}
