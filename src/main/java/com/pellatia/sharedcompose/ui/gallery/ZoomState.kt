/*
 * Immutable zoom snapshot: scale, pan offset, and scale bounds defaulting to 1–4.
 */
package com.pellatia.sharedcompose.ui.gallery

import androidx.compose.ui.geometry.Offset

data class ZoomState(
    val scale: Float,
    val offset: Offset,
    val minScale: Float = 1f,
    val maxScale: Float = 4f
)
