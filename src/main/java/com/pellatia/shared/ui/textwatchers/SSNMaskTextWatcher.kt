/*
 * Formats a social-security-style field as the user types. Dashes are stripped and put back after
 * the third and fifth characters, so "123456789" becomes "123-45-6789". The text is then written
 * back and the cursor is moved by the length change.
 */
package com.pellatia.shared.ui.textwatchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SSNMaskTextWatcher(val editText: EditText) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(editable: CharSequence?, start: Int, before: Int, count: Int) {
        val result: String
        val originalText = editable.toString()

        val selectionStartIndex = editText.selectionStart

        val startLength = originalText.length

        result = originalText.replace("-", "")

        var edittedText = result

        if (edittedText.length >= 3) {
            // count == 0 means a deletion. When a deletion leaves exactly three characters the
            // dash is skipped, so backspacing over it is not undone.
            if (edittedText.length != 3 || count != 0) {
                edittedText = "${edittedText.substring(0, 3)}-${edittedText.substring(
                    3,
                    edittedText.length
                )}"
            }
        }

        if (edittedText.length >= 6) {
            // Index 6 already counts the first dash, so this dash follows the fifth character.
            if (edittedText.length != 6 || count != 0) {
                edittedText = "${edittedText.substring(0, 6)}-${edittedText.substring(
                    6,
                    edittedText.length
                )}"
            }
        }

        editText.removeTextChangedListener(this)

        editText.setText(edittedText)

        var gainOrLoss = edittedText.length - startLength

        var maxLenght = edittedText.length

        var newCursorIndex = 0

        // A shifted position outside the text resets the cursor to 0.
        if (selectionStartIndex + gainOrLoss <= maxLenght && selectionStartIndex + gainOrLoss >= 0) {
            newCursorIndex = selectionStartIndex + gainOrLoss
        }

        editText.setSelection(newCursorIndex)

        editText.addTextChangedListener(this)
    }
}
