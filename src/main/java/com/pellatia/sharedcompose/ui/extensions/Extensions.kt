/*
 * Shared Compose helpers: a weighted, bordered, clickable text cell for rows, a 40dp tab indicator
 * that slides to the center of the selected tab, a dashed rounded border drawn behind content,
 * date formatting by pattern, and a price-range formatter that copies the lower bound's currency
 * symbol onto the upper bound. The functions share no state.
 */
@file:JvmName("ExtensionsKt")

package com.pellatia.sharedcompose.ui.extensions

import android.annotation.SuppressLint
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Needs a Row, since weight comes from RowScope. The border sits outside the 4dp padding, and a
 * click anywhere on the padded area passes the cell's text to onClick.
 */
@Composable
fun RowScope.TextCell(
    text: String,
    fontSize: TextUnit = 14.sp,
    fontWeight : FontWeight? = FontWeight.Normal,
    color: Color = Color.Unspecified,
    rowWeight: Float,
    textAlign: TextAlign = TextAlign.Center,
    borderColor: Color = Color.Transparent,
    onClick: (String) -> Unit = {}
) {
    Text(
        text = text,
        modifier = Modifier
            .border(1.dp, borderColor)
            .weight(rowWeight)
            .padding(4.dp)
            .clickable { onClick(text) },
        textAlign = textAlign,
        style = MaterialTheme.typography.body2.copy(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight
        )
    )
}

fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        value = currentTabPosition
    }
) {
    val tabWidth = 40.dp

    // Centers the indicator under the tab. A tab at left 100dp with width 80dp gives 100 + 40 - 20
    // = 120dp, so the indicator spans 120 to 160dp. Moves between tabs animate over 200ms.
    val indicatorOffset by animateDpAsState(
        targetValue = currentTabPosition.left + (currentTabPosition.width / 2) - (tabWidth / 2),
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)
    )

    fillMaxWidth()
        .wrapContentSize(Alignment.TopStart)
        .offset(x = indicatorOffset)
        .width(tabWidth)
}

/**
 * Converts the lengths to pixels once per composition from the current density. It then strokes a
 * rounded rectangle over the full size, with dashes that alternate the on and off lengths starting
 * from phase 0.
 */
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.dashedBorder(
    strokeWidth: Dp,
    color: Color,
    on: Dp,
    off: Dp,
    cornerRadius: Dp = 0.dp
) = composed(
    factory = {

        val density = LocalDensity.current
        val strokeWidthPx = density.run { strokeWidth.toPx() }
        val onGapWidthPx = density.run { on.toPx() }
        val offGapWidthPx = density.run { off.toPx() }
        val cornerRadiusPx = density.run { cornerRadius.toPx() }

        this.then(
            Modifier.drawBehind {
                drawRoundRect(
                    color = color,
                    topLeft = Offset.Zero,
                    size = size,
                    cornerRadius =  CornerRadius(x = cornerRadiusPx, y = cornerRadiusPx),
                    style = Stroke(
                        width = strokeWidthPx,
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(onGapWidthPx, offGapWidthPx), 0f
                        )
                    )
                )
            }
        )
    }
)

/**
 * Creates a new formatter on each call, using the default locale. An invalid pattern throws
 * IllegalArgumentException.
 */
fun Date.dateToString(format: String): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(this).toString()
}


fun String?.formatRentOrPriceRange(): String? {
    // The delimiter is matched as plain text, not as a regular expression. Limit 2 leaves any
    // later " - " inside the second part.
    val priceRegex = " - "
    val parts = this?.let { rentOrPriceRange ->
        if (rentOrPriceRange.contains(priceRegex)) rentOrPriceRange.split(priceRegex, limit = 2) else null
    }

    if (parts?.size == 2) {
        val firstPart = parts[0]
        val secondPart = parts[1]
        val secondPartFirstChar = secondPart.trim().firstOrNull()

        // Reformats only when the upper bound starts with a digit, meaning it has no symbol of its
        // own, so "$1 - $2" is returned unchanged.
        if (secondPartFirstChar?.isDigit() == true) {
            val firstPartTrimmed = firstPart.trim()

            val currencySymbol = firstPartTrimmed.firstOrNull { char ->
                !(char.isDigit() || char == ',' || char == '.' || char.isWhitespace())
            }

            // For "€1,000 - 2,000", the symbol '€' gives "€1,000 - €2,000". With no symbol, as in
            // "1,000 - 2,000", a dollar sign is added: "1,000 - $2,000". The first part keeps its
            // original spacing.
            return if (currencySymbol != null) {
                val secondPartTrimmed = secondPart.trim()
                val amount = "$currencySymbol$secondPartTrimmed"
                "$firstPart - $amount"
            } else {
                "$firstPart - \$${secondPart.trim()}"
            }
        }
    }

    // Null input, input without the delimiter, and an upper bound that does not start with a digit
    // all come back as given.
    return this
}
