/*
 * Static helpers that turn dp values and resource ids into pixel sizes, colors and drawables, tint
 * drawables, read the display size and style TextView text, each working from the Context passed
 * in. Tinting wraps and mutates a drawable before setting the tint. The resource-id version of
 * getTintedDrawable loads the drawable and hands it to the Drawable overload. The text helpers
 * either apply a text appearance style or color one range of a string inside a TextView.
 */
package com.pellatia.shared.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class UIUtils {

    /*Converts the given DP to actual pixels*/
    @SuppressWarnings("WeakerAccess")
    public static int getPixelSizeFromDP(float size, Context context) {
        // applyDimension multiplies by the display density and the cast truncates: 10 dp at
        // density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
    }

    public static int getPixelSizeFromDimenRes(@DimenRes int pixelSizeResId, Context context) {
        // getDimension already returns pixels for the current display; the cast drops the fraction
        // rather than rounding, so 27.9 becomes 27.
        return (int) context.getResources().getDimension(pixelSizeResId);
    }

    public static int getColor(Context context, @ColorRes int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int drawable) {
        return ContextCompat.getDrawable(context, drawable);
    }

    /**
     * This util method will tint the given drawableResId to the colorResId provided.
     *
     * @return Returns the tinted Drawable
     */
    public static Drawable getTintedDrawable(Context context, @DrawableRes int drawableResId, @ColorRes int colorResId) {
        final Drawable drawable = getDrawable(context, drawableResId);
        return getTintedDrawable(context, drawable, colorResId);
    }

    public static Drawable getTintedDrawable(Context context, Drawable drawable, @ColorRes int colorResId) {
        // Wrapping lets DrawableCompat apply the tint on every API level. mutate gives this
        // drawable its own state, so the tint doesn't spread to other drawables loaded from the
        // same resource.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable.mutate(), getColor(context, colorResId));
        return wrapDrawable;
    }

    /**
     * Will update the color of all the provided drawables
     */
    public static void tintDrawables(int colorResId, Drawable... drawables) {
        // Null entries in the varargs are skipped, so callers can pass optional drawables
        // directly.
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                final Drawable wrapedDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(wrapedDrawable.mutate(), colorResId);
            }
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Fills a new DisplayMetrics from the default display of the window service, giving its
        // pixel size and density.
        WindowManager windowmanager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowmanager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void updateTextViewStyle(Context context, TextView textView, int style) {
        textView.setTextAppearance(style);
    }

    public static float getScreenHeight(Context context) {
        final WindowManager windowmanager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowmanager.getDefaultDisplay().getMetrics(metrics);
        // Returns the height in pixels of the default display, widened to float.
        return metrics.heightPixels;
    }

    public static void setSpannedTextColor(Context context, String sourceString, int color, int startIndex, int endIndex, TextView textView) {
        Spannable WordToSpan = new SpannableString(sourceString);
        // color is a color resource id resolved through ContextCompat. startIndex is inclusive and
        // endIndex exclusive, and EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
        // uncolored. A range outside the string makes setSpan throw.
        WordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(WordToSpan, TextView.BufferType.SPANNABLE);
    }
}
