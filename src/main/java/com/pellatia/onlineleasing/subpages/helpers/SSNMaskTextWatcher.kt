/*
 * Reformats an EditText into a 3-2-4 hyphenated pattern on every change. It rebuilds the text from
 * the dash-free digits and shifts the cursor by how much the text grew or shrank.
 */
package com.pellatia.onlineleasing.subpages.helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SSNMaskTextWatcher(val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(editable: CharSequence?, start: Int, before: Int, count: Int) {
        val str = editable.toString()
        val cursorPos = editText.selectionStart
        val originalSize = str.length

        val unformatted = StringBuilder(str.replace("-",""))

        // When a deletion leaves exactly 3 or 6 characters (count 0), no dash is added, so
        // backspacing over a hyphen sticks. Typing turns "1234" into "123-4".
        if (unformatted.length >= 3 && !(unformatted.length == 3 && count == 0)) {
            val string = unformatted.substring(0,3).plus("-").plus(unformatted.substring(3, unformatted.length))
            unformatted.clear()
            unformatted.append(string)
        }
        if (unformatted.length >= 6 && !(unformatted.length == 6 && count == 0)) {
            val string = unformatted.substring(0,6).plus("-").plus(unformatted.substring(6, unformatted.length))
            unformatted.clear()
            unformatted.append(string)
        }

        // The watcher is detached around setText, since setText would fire onTextChanged again.
        editText.removeTextChangedListener(this)
        editText.setText(unformatted.toString())

        val formattedSize = unformatted.length

        // In the "1234" to "123-4" case the cursor moves from 4 to 5. Positions outside the new
        // text reset to 0.
        val index = cursorPos + (formattedSize - originalSize)
        editText.setSelection(if (index < 0 || index > formattedSize) 0 else index)

        editText.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {}
}
