package com.pellatia.shared.utils;

import android.app.Activity;
import android.view.View;

/**
 * Hides the soft keyboard opened for a view of the activity.
 */
public final class KeyboardUtility {
    private KeyboardUtility() {
    }

    public static void hideKeyboard(Activity activity, View view) {
        KeyboardUtil.hideKeyboard(activity, view);
    }
}
