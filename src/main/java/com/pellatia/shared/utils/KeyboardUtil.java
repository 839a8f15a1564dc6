/*
 * Shows or hides the soft keyboard through the system InputMethodManager. Every hide path ends in
 * hideKeyboardFrom, which needs only a window token. So the activity's decor view stands in when
 * no view is focused or given. A null activity, context or view makes each call return without
 * doing anything.
 */
package com.pellatia.shared.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an activity or one of its views.
 */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    /** Hides the keyboard opened for the activity's focused view (or its window). */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Any attached view of the window carries the same window token, so the decor view is
            // enough to hide input.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboardFrom(activity, view);
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null) return;
        hideKeyboardFrom(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A flags value of 0 hides the keyboard however it was opened, not only when it was
            // shown implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        if (activity == null || view == null) return;
        // Focus is requested first, because showSoftInput acts on the view that is receiving
        // input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
