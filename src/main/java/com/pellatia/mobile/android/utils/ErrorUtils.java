package com.pellatia.mobile.android.utils;

import android.content.Context;
import android.widget.Toast;

import com.pellatia.mobile.android.R;

/**
 * Tells the user that a web call failed: no connection (status 0), or the status it failed with.
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    public static void handleStatusCode(Context context, int statusCode) {
        String message = statusCode == 0 ? context.getString(R.string.no_internet_connection)
                : context.getString(R.string.aal_request_failed, statusCode);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
