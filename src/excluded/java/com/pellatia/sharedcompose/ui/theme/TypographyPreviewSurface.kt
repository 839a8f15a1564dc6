/*
 * Shows TypographyPreviewList in the preview tool, on a Surface that supplies background and
 * content colors.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun TypographyPreviewSurface() {
    Surface {
        TypographyPreviewList()
    }
}
