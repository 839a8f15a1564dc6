/*
 * Clears any error shown on the given TextInputLayout as soon as the watched field changes.
 */
package com.pellatia.shared.ui.textwatchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class RemoveErrorIfNotEmptyTextWatcher(
    val editText: EditText,
    private val inputLayout: TextInputLayout
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        editText.removeTextChangedListener(this)

        // Runs on every edit, whether the text is empty or not, and also turns off the layout's
        // error slot.
        if (inputLayout.error != null) {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }

        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
