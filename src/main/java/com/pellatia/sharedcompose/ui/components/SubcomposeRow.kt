/*
 * Lays children out in one horizontal line and gives them a shared height. A SubcomposeLayout
 * subcomposes the content under slot 0, measures each child with the parent's constraints, and
 * sums their widths while keeping the tallest height. With two or more children, it subcomposes
 * the content again under slot 1, remeasures with that height as the minimum, and recomputes the
 * totals before placing the children side by side.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

@Composable
fun SubcomposeRow(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {
        SubcomposeRow {
            // The default wraps a Row in a nested SubcomposeRow, so the outer layout sees a single
            // child and keeps its first measurement.
            Row {
                Text(text = "Hello")
                HorizontalSpacer()
                Text(text = "This is some very long text that will overflow and cause the width to increase beyond the height, which is fixed at 20. This text is intended to demonstrate how the layout behaves when the text width exceeds the height constraint, ensuring that the text within regular row gets ellipsized")
            }
        }
    }
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        var placeables: List<Placeable> =
            subcompose(0, content).map {
                // These sizes feed the shared height, and this list is replaced whenever the
                // second pass runs.
                it.measure(constraints)
            }

        placeables.forEachIndexed { index, placeable ->
            println("Index: $index, placeable width: ${placeable.width}, height: ${placeable.height}")
        }

        // For widths 50 and 80 with heights 20 and 30, the total becomes 130 by 30.
        var totalSize: IntSize = IntSize.Zero
        placeables.forEach {
            totalSize = IntSize(
                totalSize.width + it.width,
                maxOf(totalSize.height, it.height)
            )
        }

        // A second slot key yields fresh measurables, because each measurable from slot 0 may be
        // measured only once per layout pass.
        if (placeables.isNotEmpty() && placeables.size > 1) {
            //text measure again
            placeables = subcompose(1, content).map {
                // The width bound is taken from the parent's constraints.
                it.measure(
                    constraints =
                        Constraints(
                            maxWidth = constraints.maxWidth,
                            minHeight = totalSize.height, // every item is at least as tall as the tallest one
                            maxHeight = constraints.maxHeight
                        )
                )
            }
            totalSize = IntSize.Zero
            placeables.forEach {
                totalSize = IntSize(
                    totalSize.width + it.width,
                    maxOf(totalSize.height, it.height)
                )
            }
        }

        // Each child starts where the previous one ends, and placeRelative mirrors these offsets
        // in right-to-left layouts.
        layout(totalSize.width, totalSize.height) {
            var xPosition = 0
            placeables.forEach { placeable ->
                placeable.placeRelative(xPosition, 0)
                xPosition += placeable.width
            }
        }
    }
}

/**
 * A fixed horizontal gap between two items of a row.
 */
@Composable
fun HorizontalSpacer(width: Dp = 8.dp) {
    Spacer(modifier = Modifier.width(width))
}
