/*
 * Draws a horizontal row with an icon followed by a line of text, in two variants. LeadingIconText
 * takes a vector icon, sizes it from iconSize and puts a caller-chosen gap before the text, while
 * leaving the text's colour to its style. The preview shows that variant inside CoStarTheme. The
 * deprecated TextWithIconLeft takes a painter, stretches across the full width, makes the whole
 * row clickable, and tints the icon and the text alike.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.black

/**
 * The icon has a null content description, so only the text carries meaning for accessibility
 * services; tint falls back to the ambient LocalContentColor.
 */
@Composable
fun LeadingIconText(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    text: String,
    textStyle: TextStyle,
    tint: Color = LocalContentColor.current,
    iconSize: Dp = 32.dp,
    spacing: Dp = 8.dp,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
) {
        // vertical decides how the icon and the text line up when their heights differ, such as a
        // 32dp icon beside one line of text.
        Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = vertical) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = tint
            )
            // The spacer is always placed, so a spacing of 0.dp puts the text flush against the
            // icon.
            Spacer(Modifier.width(spacing))
            Text(
                text = text,
                style = textStyle,
            )
        }
}

@Preview(showBackground = true)
@Composable
fun PreviewTextWithIconLeft() {
    CoStarTheme {
        // Modifier.width(IntrinsicSize.Max) sizes the row to exactly what the icon, spacer and
        // text need, here 24dp + 8dp + the text width.
        LeadingIconText(
            textStyle = MaterialTheme.typography.subtitle1,
            icon = Icons.Default.Receipt,
            text = "Rent",
            modifier = Modifier.width(IntrinsicSize.Max),
            iconSize = 24.dp,
            spacing = 8.dp,
            tint = black
        )
    }
}

/**
 * The default style uses a positive BaselineShift, which raises the text slightly, so it sits
 * higher beside the 12dp icon.
 */
@Deprecated("Use LeadingIconText instead")
@Composable
fun TextWithIconLeft(
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    tint: Color = black,
    style: TextStyle = MaterialTheme.typography.subtitle2.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        baselineShift = BaselineShift(0.3f)
    ),
    iconModifier: Modifier = Modifier.size(12.dp),
    textModifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // fillMaxWidth and clickable are chained after the caller's modifier, so the tap target spans
    // the whole row; with the default empty onClick the row still takes clicks.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon reuses the text as its content description.
        Icon(
            painter = painter,
            contentDescription = text,
            modifier = iconModifier,
            tint = tint
        )
        // The 4dp gap is fixed here, unlike the spacing parameter of LeadingIconText.
        Spacer(modifier = Modifier.width(4.dp))
        // 2dp of padding above and below makes the text box 4dp taller than the text itself.
        Box(
            modifier = Modifier.padding(top = 2.dp, bottom = 2.dp),
            contentAlignment = Alignment.Center
        ) {
            // Text shares the icon's tint, which overrides any colour set in style.
            Text(
                text = text,
                modifier = textModifier,
                color = tint,
                style = style,
                textAlign = TextAlign.Center
            )
        }
    }
}
