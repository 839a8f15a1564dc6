/*
 * Builds the Material theme from shared color values, font-size constants and two fixed-color
 * helpers. CoStarTheme wraps content in MaterialTheme with the light palette, costarTypography and
 * the Shapes set from Shape.kt.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * primary and both variants match the dark palette; only secondary, background, surface and error
 * differ between the two.
 */
private val LightColorPalette = lightColors(
    primary = com.pellatia.sharedcompose.ui.theme.primary,
    primaryVariant = Color(0xFF9C684B),
    secondary = com.pellatia.sharedcompose.ui.theme.light_secondary,
    secondaryVariant = Color(0xFF0AC9F0),
    background = light_background,
    surface = light_surface,
    error = light_error,
)

private val DarkColorPalette = darkColors(
    primary = com.pellatia.sharedcompose.ui.theme.primary,
    primaryVariant = Color(0xFF9C684B),
    secondary = com.pellatia.sharedcompose.ui.theme.dark_secondary,
    secondaryVariant = Color(0xFF0AC9F0),
    background = dark_background,
    surface = dark_surface,
    error = dark_error,

)

val font12sp = 12.sp
val font14sp = 14.sp
val font16sp = 16.sp
val font18sp = 18.sp
val font20sp = 20.sp
val font22sp = 22.sp
val font24sp = 24.sp
val font28sp = 28.sp
val font30sp = 30.sp

@Composable
@JvmName("getWhiteOrBlack")
fun whiteOrBlack(): Color {
    return Color.White
}

@Composable
@JvmName("getBlackOrWhite")
fun blackOrWhite(): Color {
    return Color.Black

}

// The light palette is applied regardless of darkTheme.
@Composable
fun CoStarTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {

    MaterialTheme(
        colors = LightColorPalette,
        typography = costarTypography,
        shapes = Shapes,
        content = content
    )
}
