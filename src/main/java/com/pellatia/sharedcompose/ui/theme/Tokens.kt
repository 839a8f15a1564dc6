/*
 * Top-level vals give the theme's colors, radii and shapes the lower-camel-case names that
 * composables use. They are grouped as base palette, text, background, border, other colors,
 * radius values and shapes.
 */
package com.pellatia.sharedcompose.ui.theme

/**
 * The design tokens under the lower-camel-case names the composables use; each is the token of
 * the same name in Color.kt / Shape.kt. grayShade8 is the 800 step of the grey ramp.
 */
val black = Black
val white = White

/**
 * Both the gray and grey spellings occur in these names, so reference each exactly as written.
 */
val gray300 = Gray300
val gray400 = Gray400
val gray500 = Gray500
val gray600 = Gray600
val gray900 = Gray900
val grey700 = Grey700
val grey800 = Grey800
/**
 * grey800 and grayShade8 both hold Grey800, so changing that token changes both.
 */
val grayShade8 = Grey800
val green100 = Green100
val green600 = Green600
val greenAvacado = GreenAvacado

val textDefault = TextDefault
val textDefaultLight = TextDefaultLight
val textInverse = TextInverse
val textDisabled = TextDisabled
val textDisabledLight = TextDisabledLight
val textPrimary = TextPrimary
val textDanger = TextDanger
val textLink = TextLink

val bgDefaultHover = BgDefaultHover
val bgPrimary = BgPrimary
val bgPrimaryLight = BgPrimaryLight
val bgLight = BgLight
val bgDisabled = BgDisabled
val bgSuccess = BgSuccess

val borderDefault = BorderDefault
val borderPrimary = BorderPrimary
val borderSuccess = BorderSuccess
val borderDanger = BorderDanger
val borderDisabled = BorderDisabled

val primary = Primary
val accent = Accent
val transparentBlack = TransparentBlack
val blackOverlay = BlackOverlay
val defaultDividerColor = DefaultDividerColor
val separatorLineColor = SeparatorLineColor

/**
 * The radius and shapeRadius groups use the same Zero to Xl steps, so a size change may need both
 * updated.
 */
val radiusZero = RadiusZero
val radiusXs = RadiusXs
val radiusSm = RadiusSm
val radiusMd = RadiusMd
val radiusLg = RadiusLg
val radiusXl = RadiusXl

val shapeRadiusZero = ShapeRadiusZero
val shapeRadiusXs = ShapeRadiusXs
val shapeRadiusSm = ShapeRadiusSm
val shapeRadiusMd = ShapeRadiusMd
val shapeRadiusLg = ShapeRadiusLg
val shapeRadiusXl = ShapeRadiusXl
