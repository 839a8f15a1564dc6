package com.pellatia.mobile.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.pellatia.mobile.android.R;

import unnamed.RationaleRequest;

/**
 * The dialogs around a runtime permission: why it is asked (before the system asks again), and
 * the way to the app's settings once the user told the system not to ask again.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static void showRationaleDialog(Activity activity, @StringRes int messageId, RationaleRequest request) {
        new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton(R.string.lbl_ok, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.call_permission_not_now, (dialog, which) -> request.cancel())
                .setCancelable(false)
                .show();
    }

    /** onDenied, when given, runs if the user does not go to the settings. */
    public static void showNeverAskAgainDialog(Activity activity, @StringRes int messageId, Runnable onDenied) {
        new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton(R.string.call_permission_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.call_permission_not_now, (dialog, which) -> {
                    if (onDenied != null) {
                        onDenied.run();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
