/*
 * Draws one row with a label on the left and a value on the right, each kept to one line, then an
 * optional divider below it, and draws nothing when the value is null or empty.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
public fun LabelledCellWithValue(
    value: String?,
    label: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.body2,
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    hideDivider: Boolean = false
) {
    // Nothing is shown when there is no value to display
    if (!value.isNullOrEmpty()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f gives the label all width the value does not need, so the value keeps its
            // natural width at the right edge.
            Text(
                modifier = Modifier.weight(1f),
                text = label,
                maxLines = 1,
                style = style
            )

            // The isNullOrEmpty check above lets value be used here as a non-null String.
            Text(
                text = value,
                maxLines = 1,
                style = style
            )
        }

        // The divider sits below the row, and paddingStart and paddingEnd inset only the divider,
        // never the row.
        if (hideDivider.not()) {
            com.pellatia.sharedcompose.ui.components.DefaultDivider(
                modifier = Modifier.padding(start = paddingStart, end = paddingEnd),
                color = com.pellatia.sharedcompose.ui.theme.separatorLineColor
            )
        }
    }
}
