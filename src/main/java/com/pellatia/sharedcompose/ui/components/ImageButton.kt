/*
 * Draws a flat, pill-shaped outlined button with a white background and primary-coloured content,
 * holding an optional tinted icon followed by bold text. The icon is drawn only when a non-zero
 * drawable id is given, so the same composable serves text-only buttons. Clicks go straight to the
 * caller's onClick.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.sharedcompose.ui.theme.buttonDefault
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.primary
import com.pellatia.sharedcompose.ui.theme.white

/**
 * modifier has no default and must always be passed; textSize replaces the font size that the
 * buttonDefault style would otherwise give.
 */
@Composable
fun ImageButton(
    text: String = "Message Here",
    textSize: TextUnit = 14.sp,
    modifier: Modifier,
    resId: Int = 0,
    onClick: () -> Unit = { },
) {
    // All three elevations are zero, so the button casts no shadow even when pressed or disabled
    // and relies on its border for an outline.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
    )
    val stroke = BorderStroke(1.dp, defaultDividerColor)
    // An Int argument is a percentage; 50 percent of the shorter side rounds each end into a
    // semicircle.
    val shape = RoundedCornerShape(50)
    val colors = ButtonDefaults.textButtonColors(
        backgroundColor = white,
        contentColor = primary,
    )
    Button(
        onClick = { onClick() },
        modifier = modifier,
        elevation = elevation,
        shape = shape,
        border = stroke,
        colors = colors
    ) {
        // Android resource ids are never 0, so 0 marks "no icon" and keeps painterResource from
        // being called with it.
        if (resId != 0) {
            Image(
                painter = painterResource(resId),
                contentDescription = null,
                modifier = Modifier
                    .height(20.dp)
                    .padding(end = 3.dp),
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(primary)
            )
        }

        // Within the button's row the text is centred vertically to line up with the 20dp icon;
        // the explicit size and bold weight override the style's values.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            fontSize = textSize,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.buttonDefault
        )
    }
}
