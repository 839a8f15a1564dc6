/*
 * Keeps at most one progress dialog in a shared instance and builds yes/no confirmations whose OK
 * listener the caller supplies. Each show dismisses the dialog before it, so a screen can show
 * progress again without closing it first. One dismissProgress call then clears whichever dialog
 * is up.
 */
package com.pellatia.mobile.android.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The one progress dialog of the add-a-listing flow (a second show replaces the first), and its
 * yes/no confirmations.
 */
public final class ProgressDialogHelper {

    private static final ProgressDialogHelper INSTANCE = new ProgressDialogHelper();

    private ProgressDialog progressDialog;

    private ProgressDialogHelper() {
    }

    public static ProgressDialogHelper getInstance() {
        return INSTANCE;
    }

    public void showProgress(Context context) {
        showProgressWithMessage(context, null, null);
    }

    public void showProgressWithMessage(Context context, String message, String title) {
        // Without this, an earlier dialog would stay on screen with nothing left that points to
        // it.
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        // Not cancellable, so back presses and outside taps leave it up until dismissProgress.
        progressDialog.setCancelable(false);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window was already gone with its activity
            }
        }
        // Cleared even when the dialog was not showing, so the helper keeps no old dialog or its
        // context.
        progressDialog = null;
    }

    public void showConfirmation(Context context, String title, String message, String okText, String cancelText,
                                 DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, onOk)
                .setNegativeButton(cancelText, null)
                .show();
    }
}
