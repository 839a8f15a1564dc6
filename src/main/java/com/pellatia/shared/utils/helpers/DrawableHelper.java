/*
 * Recolors or tints drawables. applyColor resolves a color resource through the context and writes
 * it into the drawable's paint or fill. tint applies the color as a tint on a wrapper and returns
 * that wrapper.
 */
package com.pellatia.shared.utils.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableHelper {

    private DrawableHelper(){}

    @SuppressLint("ResourceType")
    public static void applyColor(Context context, Drawable drawable, @ColorInt int colorResId) {
        // Only these three types are handled; any other drawable is left unchanged, with no error.
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable)drawable).getPaint().setColor(ContextCompat.getColor(context,colorResId));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable)drawable).setColor(ContextCompat.getColor(context,colorResId));
        }else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable)drawable).setColor(ContextCompat.getColor(context,colorResId));
        }
    }


    public static Drawable tint(Drawable drawable, int colorFilter) {
        Drawable mutatedDrawable = DrawableCompat.wrap(drawable);
        // Mutating first keeps the tint off other drawables loaded from the same resource, so
        // callers must display the returned wrapper.
        DrawableCompat.setTint(mutatedDrawable.mutate(), colorFilter);
        // SRC_ATOP paints the tint only where the drawable already has pixels, so transparent
        // areas stay transparent.
        DrawableCompat.setTintMode(mutatedDrawable, PorterDuff.Mode.SRC_ATOP);
        return mutatedDrawable;
    }

}
