/*
 * Slides list items vertically by their own height. Removed items move down and fade out. Added
 * items are first placed below and made transparent, then slide up into place and fade in. Both
 * use the inherited durations and the interpolator passed in.
 */
package com.pellatia.shared.v2.animators;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator that slides added items in from below and removed items out downwards.
 */
public class SlideInUpAnimator extends BaseItemAnimator {

    public SlideInUpAnimator() {
    }

    public SlideInUpAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationY(holder.itemView.getHeight())
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .start();
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // For example, a 120 px item starts at translationY 120 and alpha 0, then animateAddImpl
        // moves it to 0 and 1. This must run first, or the add shows no slide.
        ViewCompat.setTranslationY(view, holder.itemView.getHeight());
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationY(0)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .start();
    }
}
