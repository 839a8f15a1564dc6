/*
 * Restores a view to its untransformed state: full opacity, unit scale, zero translation and
 * rotation, a centered pivot, and no interpolator on its property animator.
 */
package com.pellatia.shared.v2.animators;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewHelper {
    public static void clear(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // This is integer division, so a measured height of 101 gives a pivot of 50.
        view.setPivotY(view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view)
                .setInterpolator(null);
    }
}
