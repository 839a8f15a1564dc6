/*
 * Sets corner rounding: a Material Shapes set that CoStarTheme hands to MaterialTheme, plus a
 * radius scale from 0 to 100 dp, each also wrapped in a RoundedCornerShape for direct use.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)

/**
 * Design tokens.
 */
val RadiusZero = 0.dp
val RadiusXs = 4.dp
val RadiusSm = 8.dp
val RadiusMd = 10.dp
val RadiusLg = 20.dp
/**
 * RoundedCornerShape caps each corner at half the shorter side, so 100 dp renders fully rounded
 * ends on most controls.
 */
val RadiusXl = 100.dp

val ShapeRadiusZero = RoundedCornerShape(RadiusZero)
val ShapeRadiusXs = RoundedCornerShape(RadiusXs)
val ShapeRadiusSm = RoundedCornerShape(RadiusSm)
val ShapeRadiusMd = RoundedCornerShape(RadiusMd)
val ShapeRadiusLg = RoundedCornerShape(RadiusLg)
val ShapeRadiusXl = RoundedCornerShape(RadiusXl)

@Preview(name = "Radius Tokens", showBackground = true)
@Composable
fun RadiusTokensPreview() {
    CoStarTheme {

    }
}
