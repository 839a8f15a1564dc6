/*
 * Reformats a birth-date field after each edit. Slashes and spaces are dropped, then a slash goes
 * after each of the first two character pairs, so "01121990" becomes "01/12/1990".
 */
package com.pellatia.shared.ui.textwatchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class BirthDateMaskedTextWatcher(val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Detached so that the setText below does not call this method again.
        editText.removeTextChangedListener(this)
        var datePart = String(s.toString().toCharArray()).replace("/", "").replace(" ", "")
        var updatedText = if (datePart.length < 5) {
            // The lookahead adds a slash only when more characters follow, so "0112" gives
            // "01/12".
            datePart.replace("(.{2})(?=.)".toRegex(), "$0/")
        } else {
            datePart.substring(0, 4).replace("(.{2})".toRegex(), "$0/") + datePart.substring(4, datePart.length)
        }
        editText.setText(updatedText)
        editText.setSelection(editText.text.length)
        editText.addTextChangedListener(this)
    }
}
