/*
 * Produces an animated shimmer placeholder: a full-width block of a given height filled with a
 * diagonal light-grey gradient whose end point sweeps back and forth. getSimmerBrush builds the
 * brush from the animated value, and ShowSimmerEffectScreen paints it over a Spacer that fills its
 * inner surface.
 */
package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The middle stop is fainter than the two ends, so it shows as a pale band moving along the
 * gradient.
 */
private val simmerEffectColors = listOf(
    Color.LightGray.copy(alpha = 0.5f),
    Color.LightGray.copy(alpha = 0.1f),
    Color.LightGray.copy(alpha = 0.5f)
)

@Composable
internal fun ShowSimmerEffectScreen(height: Dp) {
    Surface(
        modifier = Modifier
            .wrapContentSize(),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
        ) {
            // A Spacer has no size of its own, so fillMaxSize takes the surface's bounds and the
            // shimmer brush paints that whole area.
            Spacer(modifier = Modifier.background(brush = getSimmerBrush()).fillMaxSize())
        }
    }
}
@Composable
fun getSimmerBrush(): Brush {
    val transition = rememberInfiniteTransition()
    // Runs from 0 to 2000 over 1000 ms and then back again, so one sweep out and back takes 2000
    // ms. Reading its value here recomposes the caller on every frame, which builds a new brush
    // each time.
    val gradientAnimation = transition.animateFloat(
        initialValue = 0f, targetValue = 2000f,
        infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
    val start = Offset(10f, 10f)
    // The start stays fixed while the end slides along the diagonal. At a value of 1000 the
    // gradient spans (10,10) to (1000,1000), which puts the faint middle stop near (505,505).
    val end = Offset(gradientAnimation.value, gradientAnimation.value)

    return Brush.linearGradient(
        start = start,
        end = end,
        colors = simmerEffectColors
    )

}
