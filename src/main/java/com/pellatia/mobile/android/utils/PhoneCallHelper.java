/*
 * Asks before a phone call using one shared, stateless instance. The title names the person when a
 * name is given, the message is the number, and the caller's listener runs only on Call.
 */
package com.pellatia.mobile.android.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.pellatia.mobile.android.R;

/**
 * Asks before a call is placed: the number (and to whom, when given), with Call and Cancel.
 */
public class PhoneCallHelper {
    private static final PhoneCallHelper INSTANCE = new PhoneCallHelper();

    public static PhoneCallHelper getInstance() {
        return INSTANCE;
    }

    public void showCallDialog(Activity activity, String phoneNumber, String name, DialogInterface.OnClickListener onCall) {
        // Skipped for a missing or finishing activity, because a dialog there could not be
        // attached to a live window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(name) ? activity.getString(R.string.phone_call_dialog_title)
                        : activity.getString(R.string.phone_call_dialog_title_to, name))
                .setMessage(phoneNumber)
                .setPositiveButton(R.string.phone_call_dialog_call, onCall)
                .setNegativeButton(R.string.lbl_cancel, null)
                .show();
    }
}
