/*
 * Draws table cells for use inside a Row: each cell takes the width share given by its weight, so
 * sibling cells split the row in proportion. TableCell shows nullable body text with an optional
 * tap handler. TableCellHeader shows header text, and when a painter is given it puts the text and
 * a small tinted icon side by side in a nested Row.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.ui.theme.TextLink

@Composable
fun RowScope.TableCell(
    text: String?,
    weight: Float,
    textAlign: TextAlign = TextAlign.Center,
    color: Color = Color.Transparent,
    style: TextStyle = MaterialTheme.typography.body1,
    softWrap: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // The clickable modifier is added only when a handler exists, so plain cells are not click
    // targets.
    val clickModifier = if (onClick != null) Modifier.clickable { onClick() } else Modifier
    // Null text is shown as "--". The border is drawn before the padding, so it outlines the whole
    // cell. Weights are relative: cells weighted 1f and 2f get one third and two thirds of the
    // row.
    Text(
        text = text ?: "--",
        modifier = Modifier
            .border(1.dp, color)
            .weight(weight)
            .padding(top = 12.dp, bottom = 12.dp)
            .then(clickModifier),
        textAlign = textAlign,
        softWrap = softWrap,
        style = style
    )
}

@Composable
fun RowScope.TableCellHeader(
    text: String,
    weight: Float,
    textAlign: TextAlign = TextAlign.Center,
    color: Color = Color.Transparent,
    icon: Painter? = null,
    style: TextStyle = MaterialTheme.typography.h6,
    onIconClick: (() -> Unit)? = null
) {

    // When icon is non-null, let returns Unit, so the elvis fallback runs only when icon is null.
    // In the icon case the Row holds the weight, and a tap anywhere in it calls onIconClick if one
    // is set.
    icon?.let {
        Row(
            modifier = Modifier
                .weight(weight)
                .clickable { onIconClick?.invoke() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This Text has no weight, so it keeps its natural width and the icon sits right after
            // it.
            Text(
                text = text,
                modifier = Modifier
                    .border(1.dp, color, RoundedCornerShape(4.dp))
                    .padding(top = 12.dp, bottom = 12.dp),
                textAlign = textAlign,
                style = style
            )
            // A null contentDescription leaves the icon out of accessibility announcements.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = TextLink
            )
        }
    } ?: Text(
        text = text,
        modifier = Modifier
            .border(1.dp, color, RoundedCornerShape(4.dp))
            .weight(weight)
            .padding(top = 12.dp, bottom = 12.dp)
            .clickable { onIconClick?.invoke() },
        textAlign = textAlign,
        style = style
    )
}
