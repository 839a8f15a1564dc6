package com.pellatia.mobile.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pellatia.mobile.android.R;

/**
 * What the user is told when the phone permission was refused for good: first why calling needs
 * it, with a way to the app's settings (after which the "dialogFlag" preference is false), then
 * only that calling is not allowed.
 */
public final class CallPermissionDialogs {

    private CallPermissionDialogs() {
    }

    public static void showPermissionDialog(Context context) {
        PreferenceUtils.putBoolean("dialogFlag", false);
        new AlertDialog.Builder(context)
                .setTitle(R.string.call_permission_title)
                .setMessage(R.string.call_permission_message)
                .setPositiveButton(R.string.call_permission_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .setNegativeButton(R.string.call_permission_not_now, null)
                .show();
    }

    public static void showPermissionDenied(Activity activity) {
        Toast.makeText(activity, R.string.call_permission_denied, Toast.LENGTH_LONG).show();
    }
}
