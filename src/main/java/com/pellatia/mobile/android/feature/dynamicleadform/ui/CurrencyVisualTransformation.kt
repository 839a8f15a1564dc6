/*
 * Shows digit-only input with comma thousands grouping while the stored text stays raw, and maps
 * cursor offsets between raw and displayed strings. filter formats once per call, and the mapping
 * closes over both strings, so it only fits that text. Input that does not parse as a Long is
 * displayed unchanged.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.min

/**
 * VisualTransformation that formats numeric input with comma separators.
 * Transforms raw input like "1234" into display format "1,234".
 */
class CurrencyVisualTransformation : VisualTransformation {
    /**
     * Empty text skips formatting and uses the identity mapping, since there is nothing to
     * translate.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        if (raw.isEmpty()) {
            return TransformedText(AnnotatedString(""), OffsetMapping.Identity)
        }

        val formatted = formatCurrency(raw)
        
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Counts raw characters the display lost, such as leading zeros: "0012" shows as
                // "12", so dropped is 2 and raw offsets 0 to 2 all map to 0.
                val dropped = raw.length - formatted.count { it != ',' }
                val kept = offset - min(dropped, offset)
                var seen = 0
                var i = 0
                // Walks the display until kept non-comma characters are passed, stepping over
                // commas: for "1234" shown as "1,234", offset 1 gives 1 and offset 4 gives 5.
                while (i < formatted.length && seen < kept) {
                    if (formatted[i] != ',') seen++
                    i++
                }
                return i
            }

            override fun transformedToOriginal(offset: Int): Int {
                val displayOffset = offset
                // Subtracting the commas left of the cursor undoes the grouping, e.g. display
                // offset 3 in "1,234" gives raw offset 2.
                val separatorsBefore = formatted.take(displayOffset).count { it == ',' }
                return displayOffset - separatorsBefore
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }

    private fun formatCurrency(input: String): String {
        if (input.isBlank()) return ""
        return try {
            val longValue = input.toLongOrNull()
            if (longValue != null) {
                DecimalFormat("#,###", DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ',' }).format(longValue)
            } else {
                input
            }
        } catch (e: Exception) {
            input
        }
    }
}
