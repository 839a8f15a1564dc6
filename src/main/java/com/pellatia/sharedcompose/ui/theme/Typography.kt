/*
 * Defines the app's Compose Material 2 text styles in two layers. CoStarTypography keeps
 * Material's default sizes, weights and spacing for its thirteen standard slots and changes only
 * the font family to costarFontFamily. The many Typography extension properties each build a fixed
 * TextStyle and never read their receiver, so MaterialTheme.typography.headerH1 gives the same
 * style whatever Typography the theme supplies; only slots such as h1 or body1 follow
 * CoStarTypography. Each getter has no backing field, so it builds a new TextStyle on every
 * access, and a preview composable renders most of these styles inside CoStarTheme.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Material 2's stock type scale; within this file only CoStarTypography reads it, copying one slot
 * at a time as the base for each style.
 */
private val defaultTypography = Typography()

/**
 * Each copy replaces only fontFamily, so h1, for example, keeps Material's default size, weight
 * and letter spacing. Any slot left out of this call would take Typography's own default style
 * with its default font rather than costarFontFamily.
 */
val CoStarTypography = Typography(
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

/**
 * Annotated for the Android Studio preview, with showBackground drawing a background behind the
 * mostly black text. bodyLarge and bodyLargeBold each appear twice under different labels.
 * badgeSmall, badgeSmallBold, badgeLarge, badgeLargeBold, bodyLg and bodyLgBold are not rendered
 * here.
 */
@Preview("Typography Styles", showBackground = true)
@Composable
internal fun TypographyPreview() {
    // The extension styles ignore the Typography receiver, so apart from buttonDefault, which has
    // no color of its own, their look depends only on their fixed values and not on what the theme
    // provides.
    CoStarTheme {
        // The 12dp padding and the 8dp Spacer after each sample keep neighbours apart, which
        // matters because many styles set lineHeight equal to fontSize and add no leading of their
        // own.
        Column(Modifier.padding(12.dp)) {
            // headerXLarge is 40sp text on a 48sp line, the tallest line height of any style in
            // this file.
            Text(text = "Header XLarge", style = MaterialTheme.typography.headerXLarge)
            Spacer(Modifier.height(8.dp))

            Text(text = "Header H1", style = MaterialTheme.typography.headerH1)
            Spacer(Modifier.height(8.dp))

            Text(text = "Header H2", style = MaterialTheme.typography.headerH2)
            Spacer(Modifier.height(8.dp))

            Text(text = "Header H3", style = MaterialTheme.typography.headerH3)
            Spacer(Modifier.height(8.dp))

            Text(text = "Header H4", style = MaterialTheme.typography.headerH4)
            Spacer(Modifier.height(8.dp))

            Text(text = "Header H5", style = MaterialTheme.typography.headerH5)
            Spacer(Modifier.height(8.dp))

            // These first bodyLarge and bodyLargeBold samples use the same styles as the later
            // "Body Large Light" and "Body Large Bold" samples, so the output appears twice.
            Text(text = "Body Large", style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(8.dp))

            Text(text = "Body Large Bold", style = MaterialTheme.typography.bodyLargeBold)
            Spacer(Modifier.height(8.dp))

            Text(text = "Body Large Normal", style = MaterialTheme.typography.bodyLargeNormal)
            Spacer(Modifier.height(8.dp))

            // bodyMd sets its line height equal to its 16sp size, so when this long text wraps the
            // lines sit closer than bodyLarge's, which uses the same size on a 24sp line.
            Text(
                style = MaterialTheme.typography.bodyMd,
                text = "This is a paragraph of text that shows regular body text using bodyMd."
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodyMdBold,
                text = "This is a paragraph of text that shows bold body text using bodyMdBold"
            )
            Spacer(Modifier.height(8.dp))

            // The sample text states 14sp, which matches bodyRegular's fontSize. bodySm, further
            // down, is also 14sp but uses a 14sp line instead of a 20sp one.
            Text(
                style = MaterialTheme.typography.bodyRegular,
                text = "This is a paragraph of text that shows regular non-bold text using bodyRegular Text " +
                        "size is default 14 sp"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodyRegularBold,
                text = "This is a paragraph of text that shows bold 14 sp text using bodyRegularBold"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodySm,
                text = "This is a paragraph of text that shows regular smaller text using " +
                        "bodySm Text size is default 14 sp"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodySmBold,
                text = "This is a paragraph of text that shows bold smaller text using " +
                        "bodySmBold Text size is default 14 sp"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodyXLarge,
                text = "This is a paragraph of text that shows regular xlarge text using bodyXLarge"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodyXLargeBold,
                text = "This is bold a paragraph of text that shows bold xlarge text using bodyXLargeBold"
            )
            Spacer(Modifier.height(8.dp))

            // displayLg at 28sp, displayXL at 40sp and displayXXL at 48sp each use a line height
            // equal to their size.
            Text(
                style = MaterialTheme.typography.displayLg,
                text = "Display Large"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.displayXL,
                text = "Display XL"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.displayXXL,
                text = "Display XXL"
            )
            Spacer(Modifier.height(8.dp))

            // headlineXL holds the same values as displayLg, so this sample looks identical to the
            // "Display Large" one.
            Text(
                style = MaterialTheme.typography.headlineXL,
                text = "Headline XL"
            )
            Spacer(Modifier.height(8.dp))

            // headlineMd and headlineLg have identical values, so this sample and the next one
            // render the same.
            Text(
                style = MaterialTheme.typography.headlineMd,
                text = "Headline Md"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.headlineLg,
                text = "Headline LG"
            )
            Spacer(Modifier.height(8.dp))

            // The title samples appear in the order XL, Md, Lg, so their sizes run 18sp, 15sp,
            // then 16sp rather than in size order.
            Text(
                style = MaterialTheme.typography.titleXL,
                text = "Title XL"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.titleMd,
                text = "Title MD"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.titleLg,
                text = "Title LG"
            )
            Spacer(Modifier.height(8.dp))

            // bodyRegularNormal and bodyRegularHeavy differ only in weight: Normal versus Bold.
            Text(
                style = MaterialTheme.typography.bodyRegularNormal,
                text = "Body regular normal"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodyRegularHeavy,
                text = "Body Regular Heavy"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodySmall,
                text = "Body small light"
            )
            Spacer(Modifier.height(8.dp))

            // The label says Medium because bodySmallBold uses FontWeight.Medium, not Bold.
            Text(
                style = MaterialTheme.typography.bodySmallBold,
                text = "Body small Medium"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodySmallNormal,
                text = "Body small Normal"
            )
            Spacer(Modifier.height(8.dp))

            // Every Bold label style uses FontWeight.SemiBold, and the Light ones use Light.
            Text(
                style = MaterialTheme.typography.labelSmLight,
                text = "Label Small Light"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.labelSmBold,
                text = "Label Small Bold"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.labelLgLight,
                text = "Label LG Light"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.labelLgBold,
                text = "Label LG Bold"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.labelMdLight,
                text = "Label M Light"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.labelMdBold,
                text = "Label M Bold"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodyLarge,
                text = "Body Large Light"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.bodyLargeBold,
                text = "Body Large Bold"
            )
            Spacer(Modifier.height(8.dp))

            // The bulleted list styles use a 30sp line and the plain list styles a 36sp line, so
            // the gap after this pair differs from the gap after the next pair.
            Text(
                style = MaterialTheme.typography.listsBulletedListBold,
                text = "List bulleted Large Bold"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.listsBulletedList,
                text = "List bulleted Large Light"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.listsListBold,
                text = "List Large Bold"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.listsList,
                text = "List Large Light"
            )
            Spacer(Modifier.height(8.dp))

            // metaCaption and metaOverline render the same as labelSmBold and labelMdBold, because
            // their values match.
            Text(
                style = MaterialTheme.typography.metaCaption,
                text = "Meta Caption Bold"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.metaOverline,
                text = "Meta Overline Bold"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.inputRegularBold,
                text = "Input regular Bold"
            )
            Spacer(Modifier.height(8.dp))

            Text(
                style = MaterialTheme.typography.inputRegular,
                text = "Input regular Light"
            )
            Spacer(Modifier.height(8.dp))

            // This is the only sample not drawn in black; inputError uses textDanger.
            Text(
                style = MaterialTheme.typography.inputError,
                text = "Input Error Light"
            )
            Spacer(Modifier.height(8.dp))

            // buttonDefault sets no color, so Material's Text takes its color from
            // LocalContentColor here.
            Text(
                style = MaterialTheme.typography.buttonDefault,
                text = "Button Default"
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Worked numbers: 20sp text on a 28sp line leaves 8sp of leading, a ratio of 1.4. The 0.2sp letter
 * spacing is 1% of the size, the same rule the bodyLarge, bodyRegular and bodySmall families
 * follow. All values are in sp, so they scale together with the user's font size setting.
 */
val Typography.bodyXLarge
    get() = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        letterSpacing = 0.2.sp,
        lineHeight = 28.00.sp,
        color = black
    )

/**
 * The line height equals the 40sp font size, so wrapped lines sit exactly one size apart.
 * letterSpacing is set to an explicit 0sp rather than left unspecified.
 */
val Typography.displayXL
    get() = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        lineHeight = 40.sp,
        letterSpacing = 0.sp,
        color = black,
    )

/**
 * At 48sp this is the largest font size in the file; only the size and line height differ from
 * displayXL.
 */
val Typography.displayXXL
    get() = TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        lineHeight = 48.sp,
        letterSpacing = 0.sp,
        color = black
    )

/**
 * Holds the same values as headlineXL. The two are separate getters, so editing one leaves the
 * other unchanged.
 */
val Typography.displayLg
    get() = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 28.sp,
        color = black
    )

/**
 * Although named XL, this is 28sp, well below displayXL's 40sp and the same as displayLg.
 */
val Typography.headlineXL
    get() = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 28.sp,
        color = black
    )

/**
 * headlineMd and headlineLg are both 24sp Medium on a 24sp line, so the two names give the same
 * style.
 */
val Typography.headlineMd
    get() = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 24.sp,
        color = black
    )

val Typography.headlineLg
    get() = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 24.sp,
        color = black
    )

/**
 * The title group sizes are titleXL 18sp, titleLg 16sp and titleMd 15sp, each with a line height
 * equal to its size and zero spacing.
 */
val Typography.titleXL
    get() = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 18.sp,
        color = black
    )

val Typography.titleMd
    get() = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 15.sp,
        color = black
    )

val Typography.titleLg
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
        color = black
    )

/**
 * Matches bodyRegular in size, spacing and its 20sp line and differs only in being
 * FontWeight.Normal. bodyRegularHeavy below uses Bold, which is heavier than bodyRegularBold's
 * Medium.
 */
val Typography.bodyRegularNormal
    get() = TextStyle(
        color = black,
        letterSpacing = 0.14.sp,
        fontSize = 14.sp,
        fontFamily = costarFontFamily,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.00.sp
    )

val Typography.bodyRegularHeavy
    get() = TextStyle(
        color = black,
        letterSpacing = 0.14.sp,
        fontSize = 14.sp,
        fontFamily = costarFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.00.sp
    )

/**
 * 12sp on an 18sp line gives 6sp of leading. bodySmallNormal uses a 20sp line at the same size, so
 * mixing the two changes the line spacing.
 */
val Typography.bodySmall
    get() = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        color = black,
        lineHeight = 18.00.sp,
        letterSpacing = 0.12.sp
    )

val Typography.bodySmallBold
    get() = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        color = black,
        lineHeight = 18.00.sp,
        letterSpacing = 0.12.sp
    )

val Typography.bodySmallNormal
    get() = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = costarFontFamily,
        lineHeight = 20.00.sp,
        color = black,
        letterSpacing = 0.12.sp
    )

/**
 * Badge styles set lineHeight equal to fontSize, 10sp for this pair and 12sp for the large pair,
 * and keep letter spacing at 1% of the size, such as 0.1sp at 10sp.
 */
val Typography.badgeSmallBold
    get() = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = costarFontFamily,
        lineHeight = 10.0.sp,
        letterSpacing = 0.1.sp,
        color = black
    )

val Typography.badgeSmall
    get() = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = costarFontFamily,
        lineHeight = 10.0.sp,
        letterSpacing = 0.1.sp,
        color = black
    )

/**
 * The large badge pair matches the small pair except that it is 12sp everywhere and uses 0.12sp
 * spacing.
 */
val Typography.badgeLargeBold
    get() = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = costarFontFamily,
        lineHeight = 12.0.sp,
        letterSpacing = 0.12.sp,
        color = black
    )

val Typography.badgeLarge
    get() = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = costarFontFamily,
        lineHeight = 12.0.sp,
        letterSpacing = 0.12.sp,
        color = black
    )

/**
 * Same metrics as bodyXLarge. Every body style whose name ends in Bold uses FontWeight.Medium
 * rather than Bold.
 */
val Typography.bodyXLargeBold
    get() = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.2.sp,
        lineHeight = 28.00.sp,
        color = black
    )

/**
 * Worked numbers: 16sp on a 24sp line is a 1.5 ratio. bodyLargeBold and bodyLargeNormal keep these
 * metrics and change only the weight, to Medium or Normal in place of this Light.
 */
val Typography.bodyLarge
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        letterSpacing = 0.16.sp,
        lineHeight = 24.00.sp,
        color = black
    )

val Typography.bodyLargeBold
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.16.sp,
        lineHeight = 24.00.sp,
        color = black
    )

val Typography.bodyLargeNormal
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = costarFontFamily,
        letterSpacing = 0.16.sp,
        lineHeight = 24.00.sp,
        color = black
    )

/**
 * 14sp on a 20sp line with 0.14sp spacing. The four bodyRegular variants differ only in weight:
 * Light here, Medium for Bold, Normal for Normal and Bold for Heavy.
 */
val Typography.bodyRegular
    get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        letterSpacing = 0.14.sp,
        lineHeight = 20.00.sp,
        color = black
    )

val Typography.bodyRegularBold
    get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.14.sp,
        lineHeight = 20.00.sp,
        color = black
    )

/**
 * The Md, Lg and Sm body styles use zero letter spacing and a line height equal to their size (16,
 * 18 and 14sp). The bodyLarge, bodyRegular and bodySmall families instead add leading and 1%
 * spacing.
 */
val Typography.bodyMd
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
        color = black
    )

val Typography.bodyMdBold
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
        color = black
    )

/**
 * bodyLg is 18sp while bodyLarge is 16sp, so the two similar names give different sizes.
 */
val Typography.bodyLg
    get() = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 18.sp,
        color = black
    )

val Typography.bodyLgBold
    get() = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 18.sp,
        color = black
    )

val Typography.bodySm
    get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 14.sp,
        color = black
    )

val Typography.bodySmBold
    get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 14.sp,
        color = black
    )

/**
 * This is 16sp text, but its 0.14sp spacing and 20sp line height are the same as bodyRegular's
 * 14sp metrics, leaving 4sp of leading.
 */
val Typography.inputRegular
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        letterSpacing = 0.14.sp,
        lineHeight = 20.00.sp,
        color = black
    )

/**
 * Uses a 16sp line and 0.10sp spacing instead of inputRegular's 20sp and 0.14sp, so switching a
 * field between the two styles changes each line's height by 4sp.
 */
val Typography.inputRegularBold
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.10.sp,
        lineHeight = 16.00.sp,
        color = black
    )

/**
 * Drawn in textDanger rather than black. letterSpacing is not set, so it stays unspecified and
 * whatever default spacing applies where the style is used takes effect.
 */
val Typography.inputError
    get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        lineHeight = 14.00.sp,
        color = textDanger
    )

/**
 * This is the only style with no color and the only one that sets textAlign. Because the color is
 * unspecified, Material's Text falls back to LocalContentColor, so the surrounding content color
 * shows through. Centering is visible only when the Text is wider than its content.
 */
val Typography.buttonDefault
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = costarFontFamily,
        lineHeight = 16.00.sp,
        letterSpacing = 0.16.sp,
        textAlign = TextAlign.Center
    )

/**
 * A 36sp line on 16sp text leaves 20sp of leading per row. The bulleted pair below uses 30sp, so
 * bulleted rows are 6sp shorter than plain list rows.
 */
val Typography.listsList
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        lineHeight = 36.00.sp,
        color = black,
        letterSpacing = 0.16.sp
    )

val Typography.listsListBold
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        lineHeight = 36.00.sp,
        color = black,
        letterSpacing = 0.16.sp
    )

val Typography.listsBulletedList
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        lineHeight = 30.00.sp,
        color = black,
        letterSpacing = 0.16.sp
    )

val Typography.listsBulletedListBold
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        lineHeight = 30.00.sp,
        color = black,
        letterSpacing = 0.16.sp
    )

/**
 * Header sizes step down by 2sp, from H1 at 24sp to H5 at 16sp, each with spacing of 1% of the
 * size. Line heights are 28, 26, 22, 20 and 18sp, so the leading is 4sp for H1 and H2 and 2sp for
 * H3 to H5.
 */
val Typography.headerH1
    get() = TextStyle(
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        fontSize = 24.sp,
        color = black,
        lineHeight = 28.00.sp,
        letterSpacing = 0.24.sp
    )

val Typography.headerH2
    get() = TextStyle(
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        fontSize = 22.sp,
        color = black,
        lineHeight = 26.00.sp,
        letterSpacing = 0.22.sp
    )

val Typography.headerH3
    get() = TextStyle(
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        fontSize = 20.sp,
        color = black,
        lineHeight = 22.00.sp,
        letterSpacing = 0.20.sp
    )

val Typography.headerH4
    get() = TextStyle(
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        fontSize = 18.sp,
        color = black,
        lineHeight = 20.00.sp,
        letterSpacing = 0.18.sp
    )

val Typography.headerH5
    get() = TextStyle(
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        fontSize = 16.sp,
        color = black,
        lineHeight = 18.00.sp,
        letterSpacing = 0.16.sp
    )

/**
 * The same 40sp size as displayXL, but with a 48sp line and 0.40sp spacing where displayXL uses
 * 40sp and zero.
 */
val Typography.headerXLarge
    get() = TextStyle(
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        fontSize = 40.sp,
        color = black,
        lineHeight = 48.00.sp,
        letterSpacing = 0.40.sp
    )

/**
 * metaOverline at 15sp and metaCaption at 12sp hold the same values as labelMdBold and
 * labelSmBold: SemiBold, zero spacing and a line height equal to the size.
 */
val Typography.metaOverline
    get() = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontFamily = costarFontFamily,
        fontSize = 15.sp,
        color = black,
        lineHeight = 15.sp,
        letterSpacing = 0.sp,
    )

val Typography.metaCaption
    get() = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontFamily = costarFontFamily,
        fontSize = 12.sp,
        color = black,
        lineHeight = 12.sp,
        letterSpacing = 0.sp,
    )

/**
 * Labels come in Lg 16sp, Md 15sp and Sm 12sp sizes, all with zero spacing and a line equal to the
 * size. Each Bold variant uses SemiBold, heavier than the Medium of the body Bold styles, and each
 * Light variant uses Light.
 */
val Typography.labelLgBold
    get() = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontFamily = costarFontFamily,
        fontSize = 16.sp,
        color = black,
        lineHeight = 16.sp,
        letterSpacing = 0.sp,
    )

val Typography.labelLgLight
    get() = TextStyle(
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        fontSize = 16.sp,
        color = black,
        lineHeight = 16.sp,
        letterSpacing = 0.sp,
    )

val Typography.labelMdBold
    get() = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontFamily = costarFontFamily,
        fontSize = 15.sp,
        color = black,
        lineHeight = 15.sp,
        letterSpacing = 0.sp,
    )

val Typography.labelMdLight
    get() = TextStyle(
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        fontSize = 15.sp,
        color = black,
        lineHeight = 15.sp,
        letterSpacing = 0.sp,
    )

val Typography.labelSmBold
    get() = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontFamily = costarFontFamily,
        fontSize = 12.sp,
        color = black,
        lineHeight = 12.sp,
        letterSpacing = 0.sp,
    )

val Typography.labelSmLight
    get() = TextStyle(
        fontWeight = FontWeight.Light,
        fontFamily = costarFontFamily,
        fontSize = 12.sp,
        color = black,
        lineHeight = 12.sp,
        letterSpacing = 0.sp,
    )
