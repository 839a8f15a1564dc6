package com.pellatia.mobile.android.utils;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Gives views that are built outside a fragment (map info windows) the app's texts.
 */
public class ResourceProvider {
    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }
}
