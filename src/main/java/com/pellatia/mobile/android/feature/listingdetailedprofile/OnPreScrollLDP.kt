/*
 * Moves the screen offset by the scroll delta at once, clamped at zero so it never passes its
 * resting position.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

// Scroll Mechanisms
suspend fun onPreScrollLDP(offsetY: Animatable<Float, AnimationVector1D>, delta: Float) {
    offsetY.snapTo((offsetY.value + delta).coerceAtLeast(0f))
}
