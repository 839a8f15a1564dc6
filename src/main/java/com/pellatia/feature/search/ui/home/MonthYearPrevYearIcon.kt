/*
 * Works like the next-year icon: invoking the instance emits a left chevron whose colour depends
 * only on the flag given at construction.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.pellatia.sharedcompose.ui.theme.bgPrimary
import com.pellatia.sharedcompose.ui.theme.gray400

// Year-carousel chevron for the previous year; greyed out when disabled.
internal class MonthYearPrevYearIcon(
    private val isPrevYearDisabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // AutoMirrored icons flip in right-to-left layouts, so the arrow points toward the
        // layout's start edge rather than always pointing left.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "Previous year",
            tint = if (isPrevYearDisabled) {
                gray400
            } else {
                bgPrimary
            },
        )
    }
}
