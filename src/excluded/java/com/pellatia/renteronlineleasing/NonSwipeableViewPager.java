/*
 * A ViewPager that ignores all touch input, so user drags never change the page, and that keeps a
 * lazily created id-to-view map so repeated lookups of the same child skip findViewById.
 */
package com.pellatia.renteronlineleasing;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager that ignores swipe touch event
 *
 */
public final class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context ) {
        super(context);

    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HashMap viewCache;

    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View item = (View) viewCache.get(id);
        // On a miss the findViewById result is stored even when it is null, so a later call with
        // that id finds null and searches again; clearCache drops every entry.
        if (item == null) {
            item = findViewById(id);
            viewCache .put(id, item);
        }

        return item;
    }

    public void clearCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returning false here and in onTouchEvent means the pager neither takes gestures from its
     * children nor reacts to drags itself.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        /* never intercept touch event*/
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        /* never deal with touch event*/
        return false;
    }

}
