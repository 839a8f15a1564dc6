/*
 * Queues RecyclerView removals, moves and additions as the animate calls arrive.
 * runPendingAnimations then starts all of them in one pass and tracks each until it reports
 * finished. Three pending lists and the running list form the shared state, and isRunning stays
 * true while any of them holds an entry. Every finish path removes its holder, dispatches the
 * matching finished call, and then lets dispatchFinishedWhenDone report the batch once all four
 * lists are empty.
 */
package com.pellatia.shared.v2.animators;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose subclasses say how an item enters (preAnimateAddImpl, animateAddImpl) and
 * leaves (animateRemoveImpl). Removals run first, then moves, then additions; changes are not
 * animated. Holders that are {@link AnimateViewHolder}s animate themselves.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    protected Interpolator mInterpolator = new LinearInterpolator();

    /**
     * The pending lists are filled by the animate calls and emptied by runPendingAnimations or
     * endAnimation.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<MoveInfo> pendingMoves = new ArrayList<>();
    /**
     * Holds holders whose animation has started. An entry leaves only through a listener's end
     * callback or endAnimation, so an animation that never ends keeps isRunning true.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    /**
     * Deltas are the target position minus the drawn start position. The view is offset back by
     * them until the move animation brings the translation to zero.
     */
    private static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int deltaX;
        final int deltaY;

        MoveInfo(RecyclerView.ViewHolder holder, int deltaX, int deltaY) {
            this.holder = holder;
            this.deltaX = deltaX;
            this.deltaY = deltaY;
        }
    }

    public BaseItemAnimator() {
        // With change animations off, RecyclerView may keep the same holder for an updated item.
        // It then reports position shifts through animateMove.
        setSupportsChangeAnimations(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * A non-AnimateViewHolder removal must end by calling dispatchRemoveFinished and removing the
     * holder from running, as DefaultRemoveVpaListener does. Otherwise the batch never reports
     * finished.
     */
    protected abstract void animateRemoveImpl(final RecyclerView.ViewHolder holder);

    protected void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
    }

    protected abstract void animateAddImpl(final RecyclerView.ViewHolder holder);

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        // Ending any earlier animation first keeps a holder from being queued twice or from
        // keeping a stale transform.
        endAnimation(holder);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateRemoveImpl();
        }
        // Returning true asks RecyclerView to call runPendingAnimations later.
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateAddImpl();
        } else {
            preAnimateAddImpl(holder);
        }
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        // The current translation is added so an interrupted move starts from where the view is
        // drawn. For example, fromY 100 with translationY -20 gives 80. With toY 200, deltaY is
        // 120, so the view is offset by -120 and appears to stay at 80.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // No distance means nothing to animate. The move is finished at once, and false means no
        // run is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(new MoveInfo(holder, deltaX, deltaY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // Changes complete immediately. The old holder is reported as old, and a distinct new
        // holder is reported separately as new.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            // Added before starting so the end listener's removal finds it. All three groups start
            // in this same call without waiting for one another.
            running.add(holder);
            if (holder instanceof AnimateViewHolder) {
                ((AnimateViewHolder) holder).animateRemoveImpl(new DefaultRemoveVpaListener(holder));
            } else {
                animateRemoveImpl(holder);
            }
        }
        pendingRemovals.clear();
        for (final MoveInfo move : pendingMoves) {
            running.add(move.holder);
            ViewCompat.animate(move.holder.itemView)
                    .translationX(0)
                    .translationY(0)
                    .setDuration(getMoveDuration())
                    .setListener(new VpaListenerAdapter() {
                        @Override
                        public void onAnimationStart(View view) {
                            dispatchMoveStarting(move.holder);
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            // The property animator belongs to the view and is reused, so the
                            // listener is cleared. Otherwise a later animation of this view would
                            // rerun this move's callbacks.
                            ViewCompat.animate(view).setListener(null);
                            running.remove(move.holder);
                            dispatchMoveFinished(move.holder);
                            // Checked after each end, so the batch is reported finished only when
                            // the last animation ends.
                            dispatchFinishedWhenDone();
                        }
                    })
                    .start();
        }
        pendingMoves.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            running.add(holder);
            if (holder instanceof AnimateViewHolder) {
                ((AnimateViewHolder) holder).animateAddImpl(new DefaultAddVpaListener(holder));
            } else {
                animateAddImpl(holder);
            }
        }
        pendingAdditions.clear();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        ViewCompat.animate(item.itemView).cancel();
        // A pending entry never started, so its view is reset and it is reported finished here
        // instead of by a listener.
        if (pendingRemovals.remove(item)) {
            clear(item.itemView);
            dispatchRemoveFinished(item);
        }
        if (pendingAdditions.remove(item)) {
            clear(item.itemView);
            dispatchAddFinished(item);
        }
        // Walking backwards keeps indices valid while entries are removed by position.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == item) {
                clear(item.itemView);
                dispatchMoveFinished(item);
                pendingMoves.remove(i);
            }
        }
        running.remove(item);
        // Ending one holder may empty everything, in which case the batch is reported finished.
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !running.isEmpty();
    }

    @Override
    public void endAnimations() {
        // Iterates over copies because endAnimation removes entries from these lists while the
        // loop runs.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (MoveInfo move : new ArrayList<>(pendingMoves)) {
            endAnimation(move.holder);
        }
        // Running animations are only cancelled here. dispatchAnimationsFinished is then called
        // unconditionally.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        dispatchAnimationsFinished();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Restores the alpha, translation and scale defaults, so a recycled or cancelled view is not
     * shown half-animated.
     */
    private static void clear(View view) {
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
    }

    private static class VpaListenerAdapter implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    /** Ends an addition: the view is reset when cancelled, and the animator told it is done. */
    protected class DefaultAddVpaListener extends VpaListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        public DefaultAddVpaListener(final RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(holder);
        }

        @Override
        public void onAnimationCancel(View view) {
            clear(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            clear(view);
            // Cleared for the same reason as in the move listener: the view's animator is reused
            // by later animations.
            ViewCompat.animate(view).setListener(null);
            // Removal from running must come before dispatchFinishedWhenDone, or isRunning would
            // still see this holder.
            running.remove(holder);
            dispatchAddFinished(holder);
            dispatchFinishedWhenDone();
        }
    }

    /** Ends a removal: the recycled view is reset, and the animator told it is done. */
    protected class DefaultRemoveVpaListener extends VpaListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        public DefaultRemoveVpaListener(final RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(holder);
        }

        @Override
        public void onAnimationCancel(View view) {
            clear(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            clear(view);
            ViewCompat.animate(view).setListener(null);
            running.remove(holder);
            dispatchRemoveFinished(holder);
            dispatchFinishedWhenDone();
        }
    }
}
