/*
 * Defines the shared Compose color palette as top-level constants: numbered tonal scales per hue,
 * black at fixed alpha levels, and semantic tokens for text, backgrounds and borders. Those tokens
 * are assigned from palette entries or from one another, so editing one palette entry recolors
 * every token chained to it.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the literal as 0xAARRGGBB, so a leading FF means fully opaque.
 */
val Black = Color(0xFF000000)
val White = Color(0xFFFFFFFF)

// Colors
val Gray900 = Color(0xFF262626)
val Grey800 = Color(0xFF4C4C4C)
val Grey700 = Color(0xFF737373)
val Gray600 = Color(0xFF999999)
val Gray500 = Color(0xFFBFBFBF)
val Gray400 = Color(0xFFD2D2D2)
val Gray300 = Color(0xFFE3E3E3)
val Gray200 = Color(0xFFF5F5F5)
val Gray100 = Color(0xFFFAFAFA)

val Green900 = Color(0xFF1A3100)
val Green800 = Color(0xFF284A01)
val Green700 = Color(0xFF356201)
val Green600 = Color(0xFF367B01)
val Green500 = Color(0xFF5C9A05)
val Green400 = Color(0xFF367B01)
val Green300 = Color(0xFFA6D36A)
val Green200 = Color(0xFFD2EBB2)
val Green100 = Color(0xFFF2F9E9)

val Red900 = Color(0xFF900E00)
val Red800 = Color(0xFFAD1100)
val Red700 = Color(0xFFBC3020)
val Red600 = Color(0xFFCC4E40)
val Red500 = Color(0xFFDB6D60)
val Red400 = Color(0xFFEB8B80)
val Red300 = Color(0xFFFAAAA0)
val Red200 = Color(0xFFFDCFC9)
val Red100 = Color(0xFFFFF3F1)

val Orange900 = Color(0xFF262626)
val Orange800 = Color(0xFF4C4C4C)
val Orange700 = Color(0xFF737373)
val Orange600 = Color(0xFF999999)
val Orange500 = Color(0xFFBFBFBF)
val Orange400 = Color(0xFFD2D2D2)
val Orange300 = Color(0xFFE3E3E3)
val Orange200 = Color(0xFFF5F5F5)
val Orange100 = Color(0xFFFAFAFA)

val Yellow900 = Color(0xFFE9A602)
val Yellow800 = Color(0xFFFDB502)
val Yellow700 = Color(0xFFFEC11F)
val Yellow600 = Color(0xFFFEC72D)
val Yellow500 = Color(0xFFFFD958)
val Yellow400 = Color(0xFFFFE27F)
val Yellow300 = Color(0xFFFFEAA5)
val Yellow200 = Color(0xFFFFF3CC)
val Yellow100 = Color(0xFFFFFCF3)

val Purple900 = Color(0xFF441A87)
val Purple800 = Color(0xFF6734BA)
val Purple700 = Color(0xFF8557CF)
val Purple600 = Color(0xFFA37AE4)
val Purple500 = Color(0xFFB898EB)
val Purple400 = Color(0xFFCCB5F2)
val Purple300 = Color(0xFFD9C9F4)
val Purple200 = Color(0xFFE5DCF5)
val Purple100 = Color(0xFFF6F3FC)

val Blue900 = Color(0xFF004A6A)
val Blue800 = Color(0xFF036089)
val Blue700 = Color(0xFF0576A7)
val Blue600 = Color(0xFF0F8AC0)
val Blue500 = Color(0xFF189ED9)
val Blue400 = Color(0xFF54BBE6)
val Blue300 = Color(0xFF90D8F2)
val Blue200 = Color(0xFFDCF3FB)
val Blue100 = Color(0xFFF5FBFC)

/**
 * Each suffix is the alpha byte. For example, 0x7F is 127 of 255, about 50% black, and 0x1E is 30
 * of 255, about 12%.
 */
val BlackOpacity7F = Color(0x7F000000)

val BlackOpacityB3 = Color(0xB3000000)

val BlackOpacityC0 = Color(0xC0000000)

val BlackOpacityDD = Color(0xDD000000)

val BlackOpacityCC = Color(0xCC000000)

val BlackOpacity8A = Color(0x8A000000)

val BlackOpacity61 = Color(0x61000000)

val BlackOpacity40 = Color(0x40000000)

val BlackOpacity1E = Color(0x1E000000)

/**
 * Text tokens reuse palette entries, and the background and border tokens below reuse these in
 * turn, so one change spreads along each chain.
 */
val TextDefault = Black
val TextDefaultLight = Grey800
val TextInverse = White
val TextDisabled = TextDefaultLight
val TextDisabledLight = Gray500
val TextPrimary = Green600
val TextDanger = Red800
val TextLink = Blue700

val BgDefault = TextInverse
val BgDefaultHover = Green100
/**
 * BgPrimary is Green600 by way of TextPrimary, and BorderPrimary, BorderSuccess and Primary all
 * follow this same chain.
 */
val BgPrimary = TextPrimary
val BgPrimaryHover = Green800
val BgPrimaryLight = BgDefaultHover
val BgSecondary = Green400
val BgLight = Gray100
/**
 * BgDark resolves through TextDisabled and TextDefaultLight to Grey800 (0xFF4C4C4C), and
 * BorderDark reuses it, so these tokens share one gray.
 */
val BgDark = TextDisabled
val BgDisabled = TextDisabledLight
val BgDisabledLight = Gray200
val BgSuccess = BgPrimaryLight
val BgDanger = Red100
val BgDangerDark = TextDanger
val BgDangerDarkHover = Red900
val BgWarning = Yellow100
val BgInfo = Blue100
val BgInfoDark = TextLink

val BorderDefault = Gray400
val BorderDark = BgDark
val BorderPrimary = BgPrimary
val BorderSuccess = BorderPrimary
val BorderInverse = BgDefault
val BorderDanger = BgDangerDark
val BorderWarning = Yellow600
val BorderInfo = Blue600
val BorderDisabled = BgDisabled

val Primary = BorderSuccess
/**
 * Alpha 0x80 is 128 of 255, about 50%, while BlackOverlay's 0x66 is 102 of 255, exactly 40%.
 */
val TransparentBlack = Color(color = 0x80000000)
val BlackOverlay = Color(color = 0x66000000)

val GrayLight = Color(color = 0xFFCCCCCC)
val Accent = BgInfoDark
val GreenAvacado = Color(color = 0xFF367B01)
/**
 * Both use Gray500's RGB with partial alpha. Their alphas, 0xB3 (179) and 0xB2 (178), differ by
 * one step, about 70% each.
 */
val DefaultDividerColor = Color(color = 0xB3BFBFBF)
val SeparatorLineColor = Color(color = 0xB2BFBFBF)

val light_secondary = Color(0xFF356B00)
val light_error = Color(0xFFB3261E)
val light_background = Color(0xFFFBFDFD)
val light_surface = Color(0xFFFBFDFD)

val light_blue_background = Color(0xFFDCF3FB)

val dark_secondary = Color(0xFF94D957)
val dark_error = Color(0xFFF2B8B5)
val dark_background = Color(0xFF191C1D)
val dark_surface = Color(0xFF191C1D)

/**
 * PromotionBackground resolves to Blue100, and CeruleanDark is Blue700, the same value that
 * TextLink and Accent resolve to.
 */
val PromotionBackground = BgInfo
val CeruleanDark = Blue700
