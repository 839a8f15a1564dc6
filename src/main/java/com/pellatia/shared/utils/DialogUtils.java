/*
 * Static entry points that build and show alert dialogs in two ways. Most overloads fill in an
 * AlertDialogFragment, or an AlertDialogSingleChoices, with a title, a message, button labels and
 * click listeners, then show it through the given FragmentManager under the shared TAG. The
 * full-width overloads instead build an AppCompat AlertDialog with the AlertDialogTheme style,
 * show it, and then stretch its buttons to the width returned by getScreenWidth. A null
 * FragmentManager, and in many overloads a null Context, makes the call return without showing
 * anything.
 */
package com.pellatia.shared.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pellatia.shared.R;
import com.pellatia.shared.ui.dialog.AlertDialogFragment;
import com.pellatia.shared.ui.dialog.AlertDialogSingleChoices;

public class DialogUtils {
    /**
     * Every fragment-based dialog here is shown under this one tag, so a FragmentManager lookup by
     * tag cannot tell these dialogs apart.
     */
    public static final String TAG = "DialogUtils";

    /**
     * Builds the dialog straight from the Context, with no fragment. A null title is turned into
     * an empty string first. The single button, labelled with the platform yes string, only
     * dismisses the dialog.
     */
    public static void showAlert(String title, String message, Context ctx) {
        if (title == null) title = "";

        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> dialog.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Shows alert dialog with list of items
     *
     * @param context    The application's environment
     * @param resTitleId The resource of dialog title
     * @param adapter    Array adapter of String items.
     */
    public static void showAlertDialogWithList(Context context, @StringRes int resTitleId, ArrayAdapter adapter) {
        // A null Context ends the call without showing anything. The adapter is given a null click
        // listener, so tapping a row reaches no callback from this method.
        if (context == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alertDialog = builder.setTitle(resTitleId).setAdapter(adapter, null).create();
        alertDialog.show();
    }

    /**
     * The title and message are raw strings passed through as given, and no buttons are set here.
     */
    public static void showAlertDialog(FragmentManager fm, String title, String message) {
        if (fm == null) return;

        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(title);
        f.setMessage(message);
        f.show(fm, TAG);
    }

    public static void showAlertDialog(Context c, FragmentManager fm, @StringRes int resTitleId, @StringRes int resMessageDrawableId, @StringRes int resPositiveButtonId, boolean cancelable) {
        // Delegates with a null listener, so the positive button gets no click callback of its
        // own.
        showAlertDialog(c, fm, resTitleId, resMessageDrawableId, resPositiveButtonId, null, cancelable);
    }

    /**
     * The caller's OK action is wired to the negative button slot, labelled with the platform ok
     * string. The positive slot shows cancel and has no listener.
     */
    public static void showConfirmDialog(Context c, FragmentManager fm, @StringRes int resTitleId, @StringRes int resMessageId, View.OnClickListener onOkListener) {
        if (fm == null) return;

        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(c, resTitleId);
        f.setMessage(c, resMessageId);
        f.setNegativeButton(c, android.R.string.ok, onOkListener);
        f.setPositiveButton(c, android.R.string.cancel, null);
        f.show(fm, TAG);
    }

    /**
     * This overload and the full-width ones are the only ones that pass a cancelable flag on; the
     * other overloads leave the dialog's default.
     */
    public static void showAlertDialog(Context c, FragmentManager fm, @StringRes int resTitleId, @StringRes int resMessageDrawableId, @StringRes int resPositiveButtonId, View.OnClickListener listener, boolean cancelable) {
        if (fm == null) return;

        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(c, resTitleId);
        f.setMessage(c, resMessageDrawableId);
        f.setPositiveButton(c, resPositiveButtonId, listener);
        f.setCancelable(cancelable);
        f.show(fm, TAG);
    }

    public static void showAlertDialog(Context c, FragmentManager fm, @StringRes int resTitleId, @StringRes int resMessageDrawableId, @StringRes int resPositiveButtonId, @StringRes int resNegativeButtonId, View.OnClickListener listener, View.OnClickListener listenerNegative) {
        // The message and both button labels are string resources resolved through c, so a null
        // Context also stops the call.
        if (fm == null || c == null) return;

        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(c, resTitleId);
        f.setMessage(c, resMessageDrawableId);
        f.setPositiveButton(c, resPositiveButtonId, listener);
        f.setNegativeButton(c, resNegativeButtonId, listenerNegative);
        f.show(fm, TAG);
    }

    /**
     * String-based version of the confirm layout: positiveButtonId labels the negative slot, which
     * carries listener, and the positive slot shows cancel wired to OnCloseClickListener.
     */
    public static void showConfirmDialog(Context c, FragmentManager fm, String title, String message, int positiveButtonId, View.OnClickListener listener,View.OnClickListener OnCloseClickListener) {
        if (fm == null) return;

        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(title);
        f.setMessage(message);
        f.setNegativeButton(c, positiveButtonId, listener);
        f.setPositiveButton(c, android.R.string.cancel, OnCloseClickListener);
        f.show(fm, TAG);
    }

    public static void showAlertDialogNoTitle(Context c, FragmentManager fm, @StringRes int resMessageDrawableId,
                                              @StringRes int resPositiveButtonId, @StringRes int resNegativeButtonId,
                                              View.OnClickListener listenerNegative) {
        // Delegates with a null positive listener, so only the negative button reports clicks to
        // the caller.
        showAlertDialogNoTitle(c, fm, resMessageDrawableId, resPositiveButtonId, resNegativeButtonId, null, listenerNegative);
    }

    /**
     * No title is set; the message, both labels and both listeners are applied as given.
     */
    public static void showAlertDialogNoTitle(Context c, FragmentManager fm, @StringRes int resMessageDrawableId,
                                              @StringRes int resPositiveButtonId, @StringRes int resNegativeButtonId, View.OnClickListener listener,
                                              View.OnClickListener listenerNegative) {
        if (fm == null || c == null) return;

        AlertDialogFragment f = new AlertDialogFragment();
        f.setMessage(c, resMessageDrawableId);
        f.setPositiveButton(c, resPositiveButtonId, listener);
        f.setNegativeButton(c, resNegativeButtonId, listenerNegative);
        f.show(fm, TAG);
    }

    /**
     * Same as the resource-based version above, except that the message is a raw string.
     */
    public static void showAlertDialogNoTitle(Context c, FragmentManager fm, String message,
                                              @StringRes int resPositiveButtonId, @StringRes int resNegativeButtonId, View.OnClickListener listener,
                                              View.OnClickListener listenerNegative) {
        if (fm == null || c == null) return;

        AlertDialogFragment f = new AlertDialogFragment();
        f.setMessage(message);
        f.setPositiveButton(c, resPositiveButtonId, listener);
        f.setNegativeButton(c, resNegativeButtonId, listenerNegative);
        f.show(fm, TAG);
    }

    /**
     * Builds an AppCompat dialog rather than a fragment, so fm is only checked for null and is
     * never used to show the dialog.
     */
    public static void showAlertDialogNoTitle(Context c, FragmentManager fm, @StringRes int resMessageDrawableId, @StringRes int resPositiveButtonId,
                                              DialogInterface.OnClickListener positiveButtonClickListener) {

        if (fm == null || c == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(c, R.style.AlertDialogTheme);
        builder.setMessage(resMessageDrawableId);
        builder.setPositiveButton(resPositiveButtonId, positiveButtonClickListener);
        AlertDialog alert = builder.create();
        // The dialog is shown before getButton is called because its button views are created when
        // it is shown. Both buttons are then set to the display width in pixels; on a screen 1080
        // pixels wide, each gets a width of 1080.
        alert.show();

        TextView positiveButton = (TextView) alert
                .getButton(DialogInterface.BUTTON_POSITIVE);

        TextView negativeButton = (TextView) alert
                .getButton(DialogInterface.BUTTON_NEGATIVE);

        positiveButton.setWidth(DialogUtils.getScreenWidth(c));
        negativeButton.setWidth(DialogUtils.getScreenWidth(c));
    }

    /**
     * Two-button version of the same approach, with a separate DialogInterface listener for each
     * button.
     */
    public static void showAlertDialogNoTitle(Context c, FragmentManager fm, @StringRes int resMessageDrawableId, @StringRes int resPositiveButtonId,
                                              @StringRes int resNegativeButtonId, DialogInterface.OnClickListener positiveButtonClickListener,
                                              DialogInterface.OnClickListener negativeButtonClickListener) {

        if (fm == null || c == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(c, R.style.AlertDialogTheme);
        builder.setMessage(resMessageDrawableId);
        builder.setPositiveButton(resPositiveButtonId, positiveButtonClickListener);
        builder.setNegativeButton(resNegativeButtonId, negativeButtonClickListener);

        AlertDialog alert = builder.create();
        alert.show();

        TextView positiveButton = (TextView) alert
                .getButton(DialogInterface.BUTTON_POSITIVE);

        TextView negativeButton = (TextView) alert
                .getButton(DialogInterface.BUTTON_NEGATIVE);

        positiveButton.setWidth(DialogUtils.getScreenWidth(c));
        negativeButton.setWidth(DialogUtils.getScreenWidth(c));
    }

    /**
     * Labels and listeners map straight through: okButtonText goes on the positive slot and
     * negativeText on the negative slot.
     */
    public static void showAlertDialog(FragmentManager fm, String title, String message, String okButtonText, String negativeText, View.OnClickListener positiveButtonListener, View.OnClickListener negativeButtonListener) {
        if (fm == null) return;

        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(title);
        f.setMessage(message);
        f.setPositiveButton(okButtonText, positiveButtonListener);
        f.setNegativeButton(negativeText, negativeButtonListener);
        f.show(fm, TAG);
    }

    /**
     * The order is swapped here: okButtonText and okButtonListener go on the negative slot, and
     * cancelButtonText goes on the positive slot with no listener.
     */
    public static void showAlertDialog(FragmentManager fm, String title, String message, String okButtonText, String cancelButtonText, View.OnClickListener okButtonListener) {
        if (fm == null) return;

        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(title);
        f.setMessage(message);
        f.setNegativeButton(okButtonText, okButtonListener);
        f.setPositiveButton(cancelButtonText, null);
        f.show(fm, TAG);
    }

    /**
     * The options come from a string array resource, and selectedItemPosition is the row checked
     * at first. The nullable callback is handed to the dialog as it is.
     */
    public static void showAlertDialogWithSingleChoiceItems(Context context, FragmentManager fm, @StringRes int resTitleId,
                                                            @ArrayRes int resOptionsArrayId, int selectedItemPosition,
                                                            @StringRes int okButtonTextResId, @StringRes int cancelButtonTextResId,
                                                            @Nullable AlertDialogSingleChoices.Callback onPositiveButtonClick) {
        if (fm == null) return;

        AlertDialogSingleChoices dialog = new AlertDialogSingleChoices();
        dialog.setSingleChoiceItems(context, resOptionsArrayId);
        dialog.setTitle(context, resTitleId);
        dialog.setSelectedItemPosition(selectedItemPosition);
        dialog.setPositiveText(context, okButtonTextResId);
        dialog.setNegativeText(context, cancelButtonTextResId);
        dialog.setPositiveButtonListener(onPositiveButtonClick);

        dialog.show(fm, TAG);

    }


    public static void showAlertDialogWithFullWidthButton(Context context, FragmentManager fm, String title, String message,
                                                          String positiveText, String negativeText,
                                                          DialogInterface.OnClickListener positiveButtonClickListener,
                                                          boolean cancelable) {
        // Wraps the plain message in a SpannableString so that both overloads share the Spanned
        // version below.
        showAlertDialogWithFullWidthButton(context, fm, title, new SpannableString(message), positiveText, negativeText, positiveButtonClickListener, cancelable);
    }


    /**
     * The negative button gets no listener, so only positiveButtonClickListener reaches the
     * caller. The cancelable flag decides whether the back key or a tap outside the dialog can
     * close it.
     */
    public static void showAlertDialogWithFullWidthButton(Context c, FragmentManager fm, String title, Spanned message,
                                                          String positiveText, String negativeText,
                                                          DialogInterface.OnClickListener positiveButtonClickListener,
                                                          boolean cancelable) {
        if (fm == null || c == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(c, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveButtonClickListener);
        builder.setNegativeButton(negativeText, null);
        builder.setCancelable(cancelable);

        AlertDialog alert = builder.create();
        alert.show();

        TextView positiveButton = (TextView) alert.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView negativeButton = (TextView) alert.getButton(DialogInterface.BUTTON_NEGATIVE);

        // The screen width is looked up separately for each button from the display metrics.
        positiveButton.setWidth(DialogUtils.getScreenWidth(c));
        negativeButton.setWidth(DialogUtils.getScreenWidth(c));
    }

    /**
     * okButtonTextColor is an ARGB color int handed to the fragment, and the negative button is
     * given no listener.
     */
    public static void showAlertDialog(Context c, FragmentManager fm, @StringRes int resTitleId, @StringRes int resMessageDrawableId, @StringRes int resPositiveButtonId, @StringRes int resNegativeButtonId, View.OnClickListener okButtonClickListener, @ColorInt int okButtonTextColor) {
        if (fm == null || c == null) return;

        AlertDialogFragment f = new AlertDialogFragment();
        f.setTitle(c, resTitleId);
        f.setMessage(c, resMessageDrawableId);
        f.setButtonTextColor(okButtonTextColor);
        f.setPositiveButton(c, resPositiveButtonId, okButtonClickListener);
        f.setNegativeButton(c, resNegativeButtonId, null);
        f.show(fm, TAG);

    }

    /**
     * Reads the default display's metrics through the window service on each call and returns the
     * width in pixels, not in density-independent units.
     */
    private static int getScreenWidth(Context c) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }
}
