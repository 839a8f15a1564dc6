package com.pellatia.shared.v2.animators;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator whose subclasses say how a row enters and leaves (preAnimateAddImpl, animateAddImpl,
 * animateRemoveImpl); moves and changes are animated as by DefaultItemAnimator. The listeners put the
 * row back to its resting state and tell the RecyclerView the animation finished.
 */
public abstract class BaseItemAnimator extends DefaultItemAnimator {

    protected Interpolator mInterpolator = new LinearInterpolator();

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        dispatchRemoveStarting(holder);
        animateRemoveImpl(holder);
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        preAnimateAddImpl(holder);
        dispatchAddStarting(holder);
        animateAddImpl(holder);
        return false;
    }

    private static void reset(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    protected class DefaultAddVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override public void onAnimationStart(View view) { }

        @Override public void onAnimationCancel(View view) { reset(view); }

        @Override
        public void onAnimationEnd(View view) {
            reset(view);
            dispatchAddFinished(holder);
        }
    }

    protected class DefaultRemoveVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override public void onAnimationStart(View view) { }

        @Override public void onAnimationCancel(View view) { reset(view); }

        @Override
        public void onAnimationEnd(View view) {
            reset(view);
            dispatchRemoveFinished(holder);
        }
    }
}
