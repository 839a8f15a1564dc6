package com.pellatia.shared.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pellatia.shared.R;
import com.pellatia.shared.ui.dialog.AlertDialogFragment;

/**
 * Confirmation and message dialogs of the older screens, built on {@link AlertDialogFragment}
 * (positive button first). A title or message id of 0 or less means none.
 */
public final class DialogHelper {
    private static final String TAG = "DialogHelper";
    private static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public static void showConfirmDialog(FragmentManager fm, String title, String message, String okText,
                                         String cancelText, View.OnClickListener onOk) {
        if (fm == null) return;
        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(title);
        f.setMessage(message);
        f.setPositiveButton(okText, onOk);
        f.setNegativeButton(cancelText, null);
        f.show(fm, TAG);
    }

    public static void showConfirmDialog(Context c, FragmentManager fm, @StringRes int titleId, @StringRes int messageId,
                                         @StringRes int negativeTextId, @StringRes int positiveTextId,
                                         View.OnClickListener onNegative, View.OnClickListener onPositive) {
        if (fm == null || c == null) return;
        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(c, titleId);
        f.setMessage(c, messageId);
        f.setPositiveButton(c, positiveTextId, onPositive);
        f.setNegativeButton(c, negativeTextId, onNegative);
        f.show(fm, TAG);
    }

    public static void showConfirmationDialog(Context c, FragmentManager fm, @StringRes int titleId, @StringRes int messageId,
                                              @StringRes int positiveTextId, @StringRes int negativeTextId,
                                              View.OnClickListener onPositive) {
        showConfirmDialog(c, fm, titleId, messageId, negativeTextId, positiveTextId, null, onPositive);
    }

    public static void showDialog(Context c, FragmentManager fm, @StringRes int messageId, @StringRes int buttonTextId,
                                  View.OnClickListener onClick) {
        if (fm == null || c == null) return;
        AlertDialogFragment f = new AlertDialogFragment();
        f.setMessage(c, messageId);
        f.setPositiveButton(c, buttonTextId, onClick);
        f.show(fm, TAG);
    }

    /**
     * A message with a title and one button that closes it (the older sign-in screens).
     */
    public static void showDialog(FragmentManager fm, String title, String message, String buttonText) {
        if (fm == null) return;
        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(title);
        f.setMessage(message);
        f.setPositiveButton(buttonText, null);
        f.show(fm, TAG);
    }

    public static void showDialog(FragmentManager fm, String title, String message) {
        showDialog(fm, title, message, Resources.getSystem().getString(android.R.string.ok));
    }

    public static void showMessage(FragmentManager fm, String title, String message) {
        showDialog(fm, title, message);
    }

    public static void showDialog(Context c, FragmentManager fm, @StringRes int titleId, @StringRes int messageId) {
        if (fm == null || c == null) return;
        showDialog(fm, titleId > 0 ? c.getString(titleId) : null, c.getString(messageId), c.getString(R.string.lbl_ok));
    }

    public void showConfirmDialog(Context c, String title, String message, String yesText, String noText,
                                  DialogInterface.OnClickListener onYes) {
        if (c == null) return;
        new AlertDialog.Builder(c, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yesText, onYes)
                .setNegativeButton(noText, null)
                .show();
    }

    /**
     * A titled message with one button; with cancelable false it closes only through the button.
     */
    public static void showDialog(Context c, FragmentManager fm, @StringRes int titleId, @StringRes int messageId,
                                  @StringRes int buttonTextId, View.OnClickListener onClick, boolean cancelable) {
        if (fm == null || c == null) return;
        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(c, titleId);
        f.setMessage(c, messageId);
        f.setPositiveButton(c, buttonTextId, onClick);
        f.setCancelable(cancelable);
        f.show(fm, TAG);
    }
}
