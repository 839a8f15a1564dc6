/*
 * Runnable that hides the soft keyboard for the activity's window; it does nothing when the
 * activity has no input method manager.
 */
package com.pellatia.mobile.android.activities

import android.view.inputmethod.InputMethodManager

class MainActivityHideKeyboardRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.inputMethodManager?.hideSoftInputFromWindow(
            activity.window.decorView.windowToken,
            0
        )
    }

}
