package com.pellatia.shared.auth

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn without the underline; its colour comes from a colour span set beside it.
 */
abstract class CustomClickableSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
