/*
 * Base view holder for items that run their own add and remove animations and report progress to
 * the given listener; both pre-animation hooks do nothing unless overridden.
 */
package com.pellatia.shared.v2.animators;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {
    public AnimateViewHolder(View view) {
        super(view);
    }

    public void preAnimateAddImpl() {
    }

    public void preAnimateRemoveImpl() {
    }

    public abstract void animateRemoveImpl(ViewPropertyAnimatorListener listener);

    public abstract void animateAddImpl(ViewPropertyAnimatorListener listener);
}
