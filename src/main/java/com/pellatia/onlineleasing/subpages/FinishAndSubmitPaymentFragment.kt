package com.pellatia.onlineleasing.subpages

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.EditText

/**
 * Touches within the right padding, where the end compound drawable sits, are consumed. The
 * callback fires only on ACTION_UP; touches elsewhere keep normal editing.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.onRightDrawableClicked(onClicked: (edt: EditText) -> Unit) {
        this.setOnTouchListener { v, event ->
            var hasConsumed = false
            if (v is EditText) {
                if (event.x >= v.width - v.totalPaddingRight) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        onClicked(this)
                    }
                    hasConsumed = true
                }
            }
            hasConsumed
        }
    }
