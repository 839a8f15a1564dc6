/*
 * Renders a whole message as one tappable line of text styled as a link. The two composables
 * differ only in how they build the style: the first derives it from body2 with a given colour and
 * size, while the second takes a full style and can override its colour. Both ignore where the tap
 * landed and just call onClick.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.pellatia.sharedcompose.ui.theme.textLink

@Composable
@Preview(showBackground = true)
fun TextWithLink(
    modifier: Modifier = Modifier,
    message: String = "Message Here",
    linkTextColor: Color = textLink,
    textSize: TextUnit = 14.sp,
    onClick: () -> Unit = {},
) {
    // With no spans or annotations, the whole message shares one style and a tap anywhere on it
    // counts.
    val annotatedText = AnnotatedString(message)

    // The copy keeps body2's other settings, such as font family and line height.
    val textStyle = MaterialTheme.typography.body2.copy(
        color = linkTextColor,
        fontSize = textSize,
        fontWeight = FontWeight.W400
    )

    // Remembering the wrapper keyed on onClick reuses it across recompositions until a different
    // onClick arrives.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = textStyle,
        onClick = remember(onClick) {
            { _ ->
                onClick()
            }
        }
    )
}

/**
 * Passing Color.Red as linkTextColor overrides textLink through the merge, while textSize has no
 * parameter here and comes only from textStyle.
 */
@Composable
@Preview(showBackground = true)
fun TextWithLinkAlt(
    modifier: Modifier = Modifier,
    message: String = "Message Here",
    textStyle: TextStyle = MaterialTheme.typography.body2.copy(
        color = textLink,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400
    ),
    linkTextColor: Color = Color.Unspecified,
    onClick: () -> Unit = {},
) {
    // An unspecified linkTextColor keeps the colour of textStyle.
    ClickableText(
        text = AnnotatedString(message),
        modifier = modifier,
        style = textStyle.merge(TextStyle(color = linkTextColor)),
        onClick = remember(onClick) {
            { _ ->
                onClick()
            }
        }
    )
}
