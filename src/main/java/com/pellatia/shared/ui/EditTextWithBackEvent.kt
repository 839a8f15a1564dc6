package com.pellatia.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that reports when the user closes the soft keyboard with the Back key while it has
 * focus ([setOnKeyboardDismissed]).
 */
class EditTextWithBackEvent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var onKeyboardDismissed: (() -> Unit)? = null

    fun setOnKeyboardDismissed(listener: () -> Unit) {
        onKeyboardDismissed = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onKeyboardDismissed?.invoke()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
