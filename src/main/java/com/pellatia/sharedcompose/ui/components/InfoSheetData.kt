package com.pellatia.sharedcompose.ui.components

/**
 * InfoSheetData
 *
 * This data class represents the content for a bottom sheet that displays
 * informational content.
 *
 */
data class InfoSheetData(
    val title: String,
    val description: String,
    val swipeIndicatorResId: Int
)
