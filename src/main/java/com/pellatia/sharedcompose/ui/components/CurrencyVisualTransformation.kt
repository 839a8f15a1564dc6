/*
 * Shows a digit string as a dollar amount with comma grouping without changing the stored text, so
 * "1234" displays as "$1,234". filter builds the display string and an offset mapping that moves
 * the cursor between raw digit positions and formatted positions by counting only digits.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.max

class CurrencyVisualTransformation : VisualTransformation {

    private fun formatWithDollar(digits: String): String {
        // Non-numeric text or values beyond Long range give null, so the raw text follows "$"
        // ungrouped.
        val number = digits.toLongOrNull()
        return if (number != null) {
            val symbols = DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ',' }
            "$" + DecimalFormat("#,###", symbols).format(number)
        } else "$" + digits
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val original = text.text
        // Empty input shows nothing rather than a lone "$".
        if (original.isEmpty()) {
            return TransformedText(AnnotatedString(""), OffsetMapping.Identity)
        }

        val formatted = formatWithDollar(original)
        val formattedDigits = formatted.removePrefix("$")

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Count position in formatted string corresponding to the digit offset
                val digitsSeen = formattedDigits
                var count = 0
                var transformedIndex = 0
                transformedIndex++ // account for '$'
                for (i in digitsSeen.indices) {
                    val ch = digitsSeen[i]
                    // For "$1,234" and offset 2, the loop steps over '1', ',' and '2' and stops at
                    // index 4, just before '3'.
                    if (count == offset) break
                    transformedIndex++
                    if (ch.isDigit()) count++
                }
                return transformedIndex
            }

            override fun transformedToOriginal(offset: Int): Int {
                if (offset == 0) return 0
                var digitsBeforeCursor = 0
                // Offset 4 in "$1,234" takes "1,2", which holds two digits, so it returns 2.
                val prefix = formattedDigits.take(max(0, offset - 1)) // skip '$'
                for (ch in prefix) if (ch.isDigit()) digitsBeforeCursor++
                return digitsBeforeCursor
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
