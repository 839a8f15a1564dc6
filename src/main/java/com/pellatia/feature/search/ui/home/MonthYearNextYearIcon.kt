/*
 * Renders the next-year chevron icon. Its tint is fixed by the disabled flag passed to the
 * constructor, and calling the instance as a function emits the icon.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.pellatia.sharedcompose.ui.theme.bgPrimary
import com.pellatia.sharedcompose.ui.theme.gray400

internal class MonthYearNextYearIcon(
    private val isNextYearDisabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = "Next year",
            tint = if (isNextYearDisabled) {
                // Being disabled only greys the tint here; the icon is still drawn.
                gray400
            } else {
                bgPrimary
            },
        )
    }
}
