/*
 * Builds a string with one styled range and shows it as clickable text inside a Column. The
 * caller's start and end pick the range that gets spanStyle and a string annotation. The Column
 * places the text using the given alignment and arrangement, and a tap anywhere on the text runs
 * onClick.
 */
package com.pellatia.mobile.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.pellatia.sharedcompose.ui.theme.costarFontFamily
import com.pellatia.sharedcompose.ui.theme.textLink

@Composable
fun SpannableTextWithClickEvent(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.body2,
    spanStyle: SpanStyle = SpanStyle(
        color = textLink,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = costarFontFamily,
        letterSpacing = 0.45.sp
    ),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center,
    start: Int,
    end: Int,
    onClick: () -> Unit = {},
) {
    // start is inclusive and end exclusive, so text "Read the terms" with start 9 and end 14
    // styles only "terms".
    val annotatedText = AnnotatedString.Builder(text)
        .apply {
            addStyle(spanStyle, start, end)
            addStringAnnotation("SpannableString", String(), start, end)
        }.toAnnotatedString()

    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        // The tap offset that ClickableText passes is dropped, so onClick gets no position.
        ClickableText(
            text = annotatedText,
            style = style,
            onClick = { onClick() }
        )
    }
}
