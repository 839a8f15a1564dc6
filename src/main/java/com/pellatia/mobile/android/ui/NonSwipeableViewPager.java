/*
 * A ViewPager that ignores touch, so pages change only through code. It also keeps a lazily
 * created cache of findViewById results keyed by view id.
 */
package com.pellatia.mobile.android.ui;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

public final class NonSwipeableViewPager extends ViewPager {
    private HashMap _$_findViewCache;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children still receive touches, but the pager never intercepts or handles them, so
        // swipes do not change pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);

        // A null lookup is stored as null and fails this check again, so a missing id is searched
        // on every call.
        if (view == null) {
            _$_findViewCache.put(i, view = findViewById(i));
        }
        return view;
    }

    /**
     * Call after the pager's children are replaced, or the cache can return views no longer in the
     * hierarchy.
     */
    public void clearCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
