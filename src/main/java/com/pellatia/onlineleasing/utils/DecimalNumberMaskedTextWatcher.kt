/*
 * Reformats an EditText's text as a grouped number after each change, keeps at most two fraction
 * digits and keeps the cursor near where it was. afterTextChanged strips the mask, splits at the
 * decimal point, formats the whole part with the given DecimalFormat pattern, appends the point
 * and fraction again, then writes the result back and moves the cursor. The watcher removes itself
 * while it writes, so its own setText does not call it again. It then adds itself back and runs
 * the optional afterTextChanged lambda.
 */
package com.pellatia.onlineleasing.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.pellatia.R
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.text.DecimalFormat

class DecimalNumberMaskedTextWatcher(val editText: EditText,
                                     private val inputLayout: TextInputLayout? = null,
                                     val format: String, private val afterTextChanged: (() -> Unit)? = null)
    : TextWatcher {

    companion object {
        const val CURRENCY_DECIMAL_FORMAT_NEW = "$#,###,###,###,###,###.00"
        const val CURRENCY_DECIMAL_FORMAT = "$#,###,###,###,###,###.##"
        const val NUMBER_DECIMAL_FORMAT = "#,###,###,###.##"
        const val PREFIX = "."
        private const val REMOVE_CURRENCY_MASK_SYMBOLS = "[$,]"

        @JvmStatic
        fun cleanMaskedText(s: CharSequence): String {
            return s.toString().replace(REMOVE_CURRENCY_MASK_SYMBOLS.toRegex(), "")
                .trim { it <= ' ' }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrEmpty()) {
            inputLayout?.apply {
                if (error != null) {
                    error = null
                    isErrorEnabled = false
                }
            }
            editText.removeTextChangedListener(this)
            // This is the cursor position in the text as the user left it, which is later shifted
            // by the change in length.
            val selectionStart = editText.selectionStart
            val sLength = s.length

            var decimalSymbol = ""
            var fraction = ""
            val cleanString = cleanMaskedText(s)
            var part0 = cleanString
            // if we have decimals separator
            var value = BigDecimal(0.0.toString())
            // For example, "12.345" with NUMBER_DECIMAL_FORMAT gives part0 "12" and fraction "34",
            // so the result is "12.34". Only the first two pieces of the split are used.
            if (cleanString.contains(".")) {
                // split it to two parts
                val cleanStringSplitted = cleanString.split(".")
                // whole part
                part0 = cleanStringSplitted[0]
                // fraction part
                fraction = cleanStringSplitted[1]
                decimalSymbol = "."
                if (fraction.length > 2)
                    fraction = fraction.substring(0, 2)
            }
            // If the whole part is empty, as with the input ".5", or is not a number, value stays
            // zero instead of the parse failing.
            try {
                value = BigDecimal(part0)
            } catch (e: NumberFormatException) {
            }

            val currencyDecimalFormat = DecimalFormat(format)
            // The point and fraction are appended without formatting, so a point the user has just
            // typed survives: "12." stays "12.".
            val resultString = currencyDecimalFormat.format(value) + decimalSymbol + fraction
            editText.setText(resultString)

            val lengthAfter = resultString.length
            val lengthDiff = resultString.length - sLength
            val maxChars = editText.context.resources.getInteger(R.integer.online_leasing_max_chars_for_pet_weight)
            if (resultString.length <= maxChars) {
                // For example, "1234" with NUMBER_DECIMAL_FORMAT becomes "1,234", so the length
                // difference is +1 and a cursor at 4 moves to 5.
                var newPosition = selectionStart + lengthDiff
                // A position outside the new text falls back to the start.
                if (newPosition < 0 || newPosition > lengthAfter) {
                    newPosition = 0
                }
                editText.setSelection(newPosition)
            } else {
                // If the result is longer than the resource limit, the cursor goes to the start.
                editText.setSelection(0)
            }
            editText.addTextChangedListener(this)
            // This runs only when the text is non-empty, after the listener has been added back.
            afterTextChanged?.invoke()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }


}
