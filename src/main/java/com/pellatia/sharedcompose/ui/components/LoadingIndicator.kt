/*
 * Draws an indeterminate spinner of eight rounded bars set around a circle, each fading between a
 * minimum and a maximum alpha. One infinite transition yields a fraction running from 0 to 1. Each
 * bar offsets that fraction by its index, folds it into a 0-1-0 triangle wave and maps it onto the
 * alpha range. The eight alphas are then passed to a draw routine inside a sized Canvas, which
 * indexes them with the same loop counter.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.ui.theme.grey800

import kotlin.math.cos
import kotlin.math.sin

private const val DefaultAnimationDuration = 1000
private const val DefaultMaxAlpha = 1f
private const val DefaultMinAlpha = 0.4f
private val DefaultRectWidth = 4.dp
private val DefaultRectHeight = 8.dp
private val DefaultRectCornerRadius = 16.dp
private val DefaultDiameter = 40.dp

/**
 * LineSpinFade loader progress indicator
 */
@Composable
@Preview(showBackground = true)
internal fun LineSpinFadeLoaderProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = grey800,
    durationMillis: Int = DefaultAnimationDuration,
    rectWidth: Dp = DefaultRectWidth,
    rectHeight: Dp = DefaultRectHeight,
    rectCornerRadius: Dp = DefaultRectCornerRadius,
    diameter: Dp = DefaultDiameter,
    maxAlpha: Float = DefaultMaxAlpha,
    minAlpha: Float = DefaultMinAlpha,
    reverse: Boolean = false
) {
    // The delegated value is read inside the draw lambda below, so each animation frame reaches
    // the canvas as a redraw.
    val fraction by fraction(
        transition = rememberInfiniteTransition(),
        durationMillis = durationMillis
    )
    ProgressIndicator(modifier = modifier, diameter = diameter, onDraw = {
        drawIndeterminateLineSpinFadeLoaderIndicator(
            rectWidth = rectWidth.toPx(),
            rectHeight = rectHeight.toPx(),
            rectCornerRadius = rectCornerRadius.toPx(),
            alpha = List(8) { index ->
                lerp(
                    minAlpha, maxAlpha, getShiftedFraction(
                        fraction = if (reverse) 1f - fraction else fraction,
                        shift = 0.1f * index
                    )
                )
            },
            color = color
        )
    })
}

/**
 * Hosts any DrawScope routine in a square, focusable Canvas of the given diameter, marked with
 * indeterminate progress semantics.
 */
@Composable
@Suppress("LongParameterList")
internal fun ProgressIndicator(modifier: Modifier, diameter: Dp, onDraw: DrawScope.() -> Unit) {
    Canvas(
        modifier = modifier
            .progressSemantics()
            .size(diameter)
            .focusable(),
        onDraw = onDraw
    )
}

/**
 * Draws a LineSpinFadeLoader progress indicator.
 */
private fun DrawScope.drawIndeterminateLineSpinFadeLoaderIndicator(
    rectWidth: Float,
    rectHeight: Float,
    rectCornerRadius: Float,
    alpha: List<Float>,
    color: Color
) {
    // Bar i is anchored at angle i*45 degrees on an ellipse whose radii are half the canvas width
    // and height. Index 0 sits on the right edge, and because y grows downward the indices advance
    // clockwise.
    repeat(8) { index ->
        val x =
            size.width * cos(Math.PI.toFloat() / 4 * index)
        val xPosition = x / 2

        val y =
            size.height * sin(Math.PI.toFloat() / 4 * index)
        val yPosition = y / 2

        // 360 / 8 is integer division and gives 45. The extra 90 degrees turns the bar, which is
        // laid out hanging down from its anchor, to point at the centre; for index 0 it ends up
        // extending leftward.
        val angle = index * (360 / 8) + 90f

        val translatePoint = center + Offset(xPosition, yPosition)
        withTransform({
            rotate(angle, translatePoint)
        }) {
            // Moving left by half the width centres the bar on the anchor, so the rotation pivots
            // about the middle of its outer end.
            val lineWidthOffset = Offset(-rectWidth / 2f, 0f)

            val animatedLineTopLeft = center + lineWidthOffset + Offset(xPosition, yPosition)
            val animatedLineSize = Size(rectWidth, rectHeight)

            drawRoundRect(
                color = color,
                topLeft = animatedLineTopLeft,
                size = animatedLineSize,
                alpha = alpha[index],
                cornerRadius = CornerRadius(rectCornerRadius)
            )
        }
    }
}

/**
 * Returns a State that repeatedly animates from 0 to 1 on the given
 * transition, using the given duration, delay and easing.
 */
@Composable
internal fun fraction(
    transition: InfiniteTransition,
    durationMillis: Int,
    delayMillis: Int = 0,
    easing: Easing = LinearEasing,
): State<Float> {
    val value = 1f
    // With no delay the keyframes reduce to a linear ramp from 0 at 0 ms to 1 at durationMillis,
    // and each repeat restarts at 0.
    val fraction = transition.animateFloat(
        initialValue = 0f,
        targetValue = value,
        animationSpec = infiniteRepeatable(
            keyframes {
                // A delay lengthens the cycle: the value holds 0 for half the delay, ramps over
                // durationMillis, then holds 1. For example, 1000 ms with a 200 ms delay gives 0
                // until 100 ms and 1 from 1100 ms to 1200 ms.
                this.durationMillis = durationMillis + delayMillis
                0f at delayMillis / 2 with easing
                value at delayMillis / 2 + durationMillis
                value at delayMillis + durationMillis
            }
        ),
        label = ""
    )
    return fraction
}

/**
 * Wraps the sum into [0,1), mirrors values above 0.5 and doubles the result, which gives a
 * triangle wave peaking at phase 0.5. For example, 0.9 + 0.3 wraps to 0.2 and returns 0.4.
 */
internal fun getShiftedFraction(fraction: Float, shift: Float): Float {
    val value = 1f
    return ((fraction + shift) % value)
        .let { factor ->
            if (factor > 0.5f) value - factor else factor
        }.times(2)
}

/**
 * Calculates the linear interpolation between two values [start] and [stop]
 * by the value [fraction].
 *
 * Usually, [fraction] is in `[0, 1]` range, but values less than 0 or greater
 * than 1 can be used for somewhat interesting cases like overshooting the [start].
 *
 * @return a number in the range `[start, stop]`. If [fraction] is 0, [start] is
 * returned, if [fraction] is 1, [stop] is returned. Otherwise, a linearly interpolated
 * number between [start] and [stop] by [fraction]. [start] is returned if both [start]
 * and [stop] are NaN.
 */
internal fun lerp(start: Float, stop: Float, fraction: Float): Float =
    start + fraction * (stop - start)
