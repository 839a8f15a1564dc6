/*
 * Draws one horizontal dashed line along the top edge of its canvas, across the full width. Dash,
 * gap, stroke width and color can be adjusted, and a preview shows it at full width with vertical
 * padding.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.ui.theme.borderDefault

@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    dashLength: Dp = 5.dp,
    gapLength: Dp = 1.dp,
    strokeWidth: Dp = 3.dp,
    color: Color = borderDefault
) {
    Canvas(modifier = modifier) {
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = strokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(dashLength.toPx(), gapLength.toPx())
            )
        )
    }
}

@Preview
@Composable
private fun DashedDividerPreview() {
    DashedDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    )
}
