package com.pellatia.mobile.android.utils

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat

/**
 * The app's launcher shortcuts for the signed-in and signed-out states. The current app offers no
 * shortcuts in either state, so both leave the launcher without dynamic shortcuts.
 */
object ShortcutHelper {

    fun setSignedInShortcuts(context: Context) {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    fun setSignedOutShortcuts(context: Context) {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }
}
