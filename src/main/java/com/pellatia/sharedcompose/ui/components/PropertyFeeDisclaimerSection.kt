/*
 * Renders a fee disclaimer as one full-width, start-aligned text block. The title and a colon
 * appear in bold small body style, then the disclaimer in regular small body style, both in the
 * light default text colour.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.pellatia.sharedcompose.ui.theme.bodySmall
import com.pellatia.sharedcompose.ui.theme.bodySmallBold
import com.pellatia.sharedcompose.ui.theme.textDefaultLight

@Composable
fun PropertyFeeDisclaimerSection(
    modifier: Modifier = Modifier,
    title: String,
    disclaimer: String,
    note: String? = null,
) {
    val endTitle = ": "
    val finalTitle = (title + endTitle)
    val startDisclaimer = "\n"
    // The takeIf guard stops a null note from showing as the literal text "null" after the
    // newline. It also drops an empty note, so in both cases the disclaimer ends the text.
    val finalNote = (startDisclaimer + note).takeIf { note?.isNotEmpty() == true }

    Text(modifier = modifier.fillMaxWidth(),
        textAlign = TextAlign.Start,
        lineHeight = 21.sp,
        text = buildAnnotatedString {
            withStyle(
                style = MaterialTheme.typography.bodySmallBold.copy(
                    color = textDefaultLight
                ).toSpanStyle()
            ) {
                append(finalTitle)
            }
            withStyle(
                style = MaterialTheme.typography.bodySmall.copy(
                    color = textDefaultLight
                ).toSpanStyle()
            ) {
                append(disclaimer)
                if (finalNote != null) {
                    append(finalNote)
                }
            }
        })
}
