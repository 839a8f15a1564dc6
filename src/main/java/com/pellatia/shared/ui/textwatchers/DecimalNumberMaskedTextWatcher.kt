/*
 * Reformats a numeric or currency field after each edit. Mask symbols are stripped, the integer
 * part is rendered again through the DecimalFormat pattern passed in, and up to two typed decimals
 * are appended unchanged. The cursor moves by however much the text grew or shrank, any error on
 * the TextInputLayout is cleared, and the optional callback runs last. The companion holds the
 * pattern constants and cleanMaskedText for reading the raw number back.
 */
package com.pellatia.shared.ui.textwatchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.pellatia.shared.R
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.text.DecimalFormat

class DecimalNumberMaskedTextWatcher(
    val editText: EditText,
    private val inputLayout: TextInputLayout? = null,
    val format: String,
    private val afterTextChanged: (() -> Unit)? = null
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.isEmpty()) return
        inputLayout?.let { inputLayout ->
            if (inputLayout.error != null) {
                inputLayout.error = null
                inputLayout.isErrorEnabled = false
            }
        }

        editText.removeTextChangedListener(this)

        // Cursor and length are read before rewriting so the cursor can be shifted by the length
        // change. For example, "1234" with the cursor at 4 becomes "1,234" with the cursor at 5.
        val selectionStartIndex = editText.selectionStart

        val startLength = s.length

        val rawString = cleanMaskedText(s)

        var preDecimalValue = rawString
        var postDecimalValue = ""
        var dotValue = ""

        if (rawString.contains(PREFIX)) {

            // With several dots only the first two pieces are used. The decimals keep at most two
            // digits, so "12.345" gives "12.34".
            val postPreicals = rawString.split(PREFIX)

            preDecimalValue = postPreicals[0]

            postDecimalValue = postPreicals[1]

            if (postDecimalValue.length > 2) {
                postDecimalValue = postDecimalValue.substring(0, 2)
            }

            dotValue = PREFIX
        }

        var cashAmountBigDecimal: BigDecimal

        try {
            cashAmountBigDecimal = BigDecimal(preDecimalValue)
        } catch (e: NumberFormatException) {
            cashAmountBigDecimal = BigDecimal(0.0.toString())
        }

        val decimalFormat = DecimalFormat(format)

        val formattedStringWrapped = decimalFormat.format(cashAmountBigDecimal)

        val cashAmountString = formattedStringWrapped + dotValue + postDecimalValue

        editText.setText(cashAmountString)

        var gainOrLoss = cashAmountString.length - startLength

        val maxPetLenght = editText.context.resources.getInteger(R.integer.online_leasing_max_chars_for_pet_weight)

        // Beyond the resource length limit, or when the shifted position falls outside the text,
        // the cursor goes to 0.
        if (cashAmountString.length <= maxPetLenght) {
            var maxLenght = cashAmountString.length

            var newCursorIndex = 0

            if (selectionStartIndex + gainOrLoss <= maxLenght && selectionStartIndex + gainOrLoss >= 0) {
                newCursorIndex = selectionStartIndex + gainOrLoss
            }

            editText.setSelection(newCursorIndex)
        } else {
            editText.setSelection(0)
        }
        editText.addTextChangedListener(this)

        this.afterTextChanged?.invoke()
    }

    companion object {

        const val NUMBER_DECIMAL_FORMAT = "#,###,###,###.##"

        const val CURRENCY_DECIMAL_FORMAT = "\$#,###,###,###,###,###.##"

        const val CURRENCY_DECIMAL_FORMAT_NEW = "\$#,###,###,###,###,###.00"

        const val PREFIX = "."

        private const val REMOVE_CURRENCY_MASK_SYMBOLS = "[$,]"

        @JvmStatic
        fun cleanMaskedText(text: CharSequence): String = with(text.toString()) {
            replace(REMOVE_CURRENCY_MASK_SYMBOLS.toRegex(), "").trim { it <= ' ' }
        }
    }
}
