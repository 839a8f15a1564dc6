/*
 * Gives a composable a tinted shadow by setting its layer's shadow elevation and both its ambient
 * and spot shadow colors to one color.
 */
package com.pellatia.sharedcompose.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.coloredShadow(
    color: Color,
    blurRadius: Dp = 0.dp
): Modifier = this
    .graphicsLayer {
        // The default radius of 0dp means no shadow is cast.
        this.shadowElevation = blurRadius.toPx()
        this.ambientShadowColor = color
        this.spotShadowColor = color
    }
    .drawWithContent {
        this.drawContent()
    }
