/*
 * Infers whether the soft keyboard is open from the content view's height on each global layout. A
 * shrink marks it open, a growth marks it closed, and an equal height leaves the flag as it is.
 */
package com.pellatia.mobile.android.activities

import android.view.View
import android.view.ViewTreeObserver

class MainActivityKeyboardVisibilityListener(private val contentView: View, private val activity: MainActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private var previousHeight = 0

    override fun onGlobalLayout() {
        val height = contentView.height

        // The first layout only records the height, because there is nothing yet to compare it
        // with.
        if (previousHeight != 0) {
            if (previousHeight > height) { // Keyboard opened
                activity.isKeyBoardVisible = true
            } else if (previousHeight < height) { // Keyboard closed
                activity.isKeyBoardVisible = false
            }
        }
        previousHeight = height
    }

}
