/*
 * A CoordinatorLayout behavior for the listing profile's floating action button. It hides the
 * button while a vertical nested scroll is in progress and shows it again once that scroll stops.
 * Horizontal scrolls are ignored entirely.
 */
package com.pellatia.mobile.android.feature.listingprofile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ListingProfileFABBehavior extends FloatingActionButton.Behavior {

    /**
     * This context-and-attributes signature is the one CoordinatorLayout uses to create a behavior
     * declared in layout XML.
     */
    public ListingProfileFABBehavior(Context context, AttributeSet attrs) {
    }

    /**
     * The test is equality, not a bit check, so a scroll that reports both axes (vertical |
     * horizontal) returns false. Returning false also means the two callbacks below are not called
     * for that scroll.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton child, View directTargetChild, View target,
                                       int nestedScrollAxes) {
        // Only react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               FloatingActionButton child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed,
                dyConsumed, dxUnconsumed, dyUnconsumed);
        // Hides on any vertical movement in either direction, since dyConsumed is never examined.
        if (child.isEnabled() && child.getVisibility() == View.VISIBLE) {
            child.hide();
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
                                   FloatingActionButton child, View target) {

        super.onStopNestedScroll(coordinatorLayout, child, target);
        // Shows the button whenever it is enabled, even if it was never hidden; a disabled button
        // is left as it is.
        if (child.isEnabled()) {
            child.show();
        }
    }
}
