/*
 * Collects RecyclerView settings (layout manager, adapter, item decoration, and item animator with
 * durations) in fields and applies them together in build(). Every constructor except the one that
 * takes a layout manager starts with a vertical LinearLayoutManager or a grid. setOnScrollListener
 * acts on the view at once instead of waiting for build(). build() returns the builder, and each
 * further call to build() adds the decoration to the view again.
 */
package com.pellatia.shared.utils;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.shared.adapters.decorators.HorizontalDividerItemDecoration;
import com.pellatia.shared.adapters.decorators.SimpleDividerItemDecoration;
import com.pellatia.shared.v2.animators.SlideInDownAnimator;

public class RecyclerViewBuilder {

    /**
     * Pending settings read by build(). A null decoration or animator is skipped there, while a
     * null layoutManager or adapter is passed to the view as it is.
     */
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.ItemAnimator animator;
    /**
     * Durations in milliseconds, applied only when an animator has been set.
     */
    int addDuration;
    int removeDuration;
    RecyclerView.ItemDecoration decoration;

    public RecyclerViewBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        setDefaultLayoutManager(recyclerView.getContext());
    }

    public RecyclerViewBuilder(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        setDefaultLayoutManager(context);
    }

    /**
     * The layout manager is stored as given and handed to the view unchanged by build(), even if
     * it is null.
     */
    public RecyclerViewBuilder(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    /**
     * A columnNumber of zero or less falls back to a vertical list; 2 gives a two-column grid.
     */
    public RecyclerViewBuilder(RecyclerView recyclerView, Context context, int columnNumber) {
        this.recyclerView = recyclerView;
        if (columnNumber > 0) {
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, columnNumber);
            this.layoutManager = mLayoutManager;
        } else {
            setDefaultLayoutManager(context);
        }
    }

    public RecyclerViewBuilder setDecoration(RecyclerView.ItemDecoration decoration) {
        this.decoration = decoration;
        return this;
    }

    public RecyclerViewBuilder setDecorationSimple(Context context) {
        this.decoration = new SimpleDividerItemDecoration(context, LinearLayout.VERTICAL);
        return this;
    }

    public RecyclerViewBuilder setDecorationWithColor(Context context, @ColorInt int color, @DimenRes int size) {
        this.decoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(color)
                .sizeResId(size)
                .build();

        return this;
    }

    public RecyclerViewBuilder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public RecyclerViewBuilder setAnimator(RecyclerView.ItemAnimator animator, int addDuration, int removeDuration) {
        this.animator = animator;
        this.addDuration = addDuration;
        this.removeDuration = removeDuration;
        return this;
    }

    public RecyclerViewBuilder setDefaultAnimator() {
        return setAnimator(new SlideInDownAnimator(), 300, 300);
    }

    public RecyclerViewBuilder setDefaultLayoutManager(Context context) {
        this.layoutManager = new LinearLayoutManager(context);
        return this;
    }

    /**
     * Accepts only a LinearLayoutManager or a subclass of it, such as GridLayoutManager, while the
     * constructors accept any layout manager.
     */
    public RecyclerViewBuilder setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * The listener is added to the view immediately rather than in build(), and each call adds
     * another listener.
     */
    public RecyclerViewBuilder setOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
        return this;
    }

    public RecyclerViewBuilder build() {
        // The layout manager, decoration and animator are all applied before the adapter, so they
        // are in place when the adapter is attached.
        recyclerView.setLayoutManager(layoutManager);
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        if (animator != null) {
            recyclerView.setItemAnimator(animator);
            // The durations go to the animator the view now holds, which is the one just passed
            // in.
            recyclerView.getItemAnimator().setAddDuration(addDuration);
            recyclerView.getItemAnimator().setRemoveDuration(removeDuration);
        }
        recyclerView.setAdapter(adapter);
        return this;
    }
}
