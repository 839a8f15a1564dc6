/*
 * Formats card-number input as groups of four digits joined by hyphens. `afterTextChanged` strips
 * non-digits, chunks them, stores the result in `current` and writes it back into the editable.
 * Writing it back fires the watcher again; the text then equals `current`, which stops the loop.
 * For example, "123456" becomes "1234-56".
 */
package com.pellatia.onlineleasing.subpages.helpers

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

class CreditCardTextWatcher(val editText: EditText) : TextWatcher {
    companion object {
        private const val creditCardNumberLength = 16
        private val nonDigits: Regex = "[^\\d]".toRegex()
    }

    private var current: String = ""
    override fun afterTextChanged(s: Editable?) {
        // This equality check is the guard that ends the re-entry caused by the replace below.
        val isFormatting = s.toString() != this.current
        if (isFormatting) {
            val cleanString = s.toString().replace(nonDigits, "")

            if (cleanString.length <= creditCardNumberLength) {
                val result = cleanString.chunked(4).joinToString("-")
                current = result
                s?.filters = emptyArray<InputFilter>() // Reset the filters
            }
            // This also runs when there are more than 16 digits; `current` then keeps its last
            // accepted value, so a 17th digit is undone.
            s?.replace(0, s.length, current, 0, current.length)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

    }
}
