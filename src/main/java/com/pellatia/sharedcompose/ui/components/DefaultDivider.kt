/*
 * Wraps the Material Divider with the theme's defaultDividerColor and a 1 dp thickness as
 * defaults, passing the caller's modifier through, and gives a preview that shows one inside a
 * box.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.ui.theme.defaultDividerColor

/**
 * Default divider.
 *
 * @param modifier The divider's modifier.
 * @param color The divider's color.
 * @param thickness The divider's thickness in Dp.
 */
@Composable
fun DefaultDivider(
    modifier: Modifier = Modifier,
    color: Color = defaultDividerColor,
    thickness: Dp = 1.dp
) {
    Divider(
        modifier = modifier,
        color = color,
        thickness = thickness
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewDefaultDivider() {
    // fillMaxWidth runs before size(50.dp), so the width stays the full width it set and size in
    // effect only fixes the height at 50 dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .size(50.dp),
        contentAlignment = Alignment.Center
    ) {
        // padding(16.dp) insets the divider on each side, so it is drawn 32 dp narrower than the
        // box.
        DefaultDivider(
            modifier = Modifier
                .padding(16.dp)
        )
    }
}
