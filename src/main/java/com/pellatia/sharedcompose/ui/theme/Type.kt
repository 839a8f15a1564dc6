/*
 * Sets up text styling on the outfit_* font resources. It defines one FontFamily that maps five
 * weights and a Material Typography that keeps each default slot but swaps in that family.
 * Extension functions on Typography each build a new TextStyle with fixed size, line height and
 * letter spacing. They never read the receiver, so any Typography instance returns the same style.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.pellatia.sharedcompose.R

/**
 * Compose picks the file whose FontWeight matches the request; other weights, such as Thin,
 * resolve to the closest listed one.
 */
val costarFontFamily = FontFamily(
    listOf(
        Font(R.font.outfit_regular, FontWeight.Normal),
        Font(R.font.outfit_bold, FontWeight.Bold),
        Font(R.font.outfit_light, FontWeight.Light),
        Font(R.font.outfit_medium, FontWeight.Medium),
        Font(R.font.outfit_semibold, FontWeight.SemiBold),
    )
)

/**
 * Material's default scale, used only as the source for the sizes, weights and spacing copied
 * below.
 */
private val defaultTypography = Typography()

/**
 * copy keeps each default size, weight and spacing and replaces only fontFamily, so every slot
 * keeps Material's metrics.
 */
@Deprecated("Replaced by text styles in Typography.kt")
val costarTypography = Typography(
    h1 = defaultTypography.h1.copy(fontFamily = costarFontFamily),
    h2 = defaultTypography.h2.copy(fontFamily = costarFontFamily),
    h3 = defaultTypography.h3.copy(fontFamily = costarFontFamily),
    h4 = defaultTypography.h4.copy(fontFamily = costarFontFamily),
    h5 = defaultTypography.h5.copy(fontFamily = costarFontFamily),
    h6 = defaultTypography.h6.copy(fontFamily = costarFontFamily),
    subtitle1 = defaultTypography.subtitle1.copy(fontFamily = costarFontFamily),
    subtitle2 = defaultTypography.subtitle2.copy(fontFamily = costarFontFamily),
    body1 = defaultTypography.body1.copy(fontFamily = costarFontFamily),
    body2 = defaultTypography.body2.copy(fontFamily = costarFontFamily),
    button = defaultTypography.button.copy(fontFamily = costarFontFamily),
    caption = defaultTypography.caption.copy(fontFamily = costarFontFamily),
    overline = defaultTypography.overline.copy(fontFamily = costarFontFamily)
)

@Deprecated("use text styles from Typography.kt")
fun Typography.bodyLarge(): TextStyle {
    // A 24 sp line height over 16 sp text gives 1.5× spacing, and 0.16 sp is one hundredth of the
    // font size.
    val heightTextSize = 24.sp
    val textSize = 16.sp
    val letterSpacing = 0.16.sp

    return TextStyle(
        lineHeight = heightTextSize,
        fontSize = textSize,
        letterSpacing = letterSpacing,
        fontFamily = costarFontFamily,
        fontWeight = FontWeight.Normal
    )
}

/**
 * Same metrics as bodyLarge; only the weight differs.
 */
@Deprecated("use text styles from Typography.kt")
fun Typography.bodyLargeBold(): TextStyle {
    val heightTextSize = 24.sp
    val textSize = 16.sp
    val letterSpacing = 0.16.sp
    return TextStyle(
        lineHeight = heightTextSize,
        fontSize = textSize,
        fontFamily = costarFontFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = letterSpacing
    )
}

@Deprecated("use text styles from Typography.kt")
fun Typography.bodyLargeLight(): TextStyle {
    val heightTextSize = 24.sp
    val textSize = 16.sp
    val letterSpacing = 0.16.sp
    return TextStyle(
        lineHeight = heightTextSize,
        fontSize = textSize,
        fontFamily = costarFontFamily,
        fontWeight = FontWeight.Light,
        letterSpacing = letterSpacing
    )
}

@Deprecated("use text styles from Typography.kt")
fun Typography.bodyRegular(): TextStyle {
    // The float literals give the same TextUnit values as bodyRegularLight: a 20 sp line over 14
    // sp text is about 1.43×, with 0.14 sp spacing.
    val heightTextSize = 20f.sp
    val textSize = 14.sp
    val letterSpacing = 0.14f.sp
    return TextStyle(
        lineHeight = heightTextSize,
        fontSize = textSize,
        fontFamily = costarFontFamily,
        fontWeight = FontWeight.Normal,
        letterSpacing = letterSpacing
    )
}

@Deprecated("use text styles from Typography.kt")
fun Typography.bodyRegularLight(): TextStyle {
    val heightTextSize = 20.sp
    val textSize = 14.sp
    val letterSpacing = 0.14.sp
    return TextStyle(
        lineHeight = heightTextSize,
        fontSize = textSize,
        fontFamily = costarFontFamily,
        fontWeight = FontWeight.Light,
        letterSpacing = letterSpacing
    )
}

@Deprecated("use text styles from Typography.kt")
fun Typography.headerH3(): TextStyle {
    // The 28 sp line height sits only 4 sp above the 24 sp text, tighter than the body styles;
    // spacing stays at one hundredth of the size.
    val heightTextSize = 28.sp
    val textSize = 24.sp
    val letterSpacing = 0.24.sp
    return TextStyle(
        lineHeight = heightTextSize,
        fontSize = textSize,
        fontFamily = costarFontFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = letterSpacing
    )
}
