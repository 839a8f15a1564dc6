/*
 * Draws table-style grid lines around RecyclerView items from one drawable, whose intrinsic height
 * is the line thickness in both directions. getItemOffsets reserves that thickness below every
 * item and above the first two adapter positions. onDraw paints the horizontal lines into that
 * space beneath the items. onDrawOver paints the vertical lines on top of the item content,
 * running from the first children down to the second-to-last child.
 */
package com.pellatia.shared.recyclerview.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class TableItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Its intrinsic height also serves as the width of the vertical lines.
     */
    private Drawable mDivider;

    /**
     * the drawable we are retrieving must have its intrinsic height set to work
     */
    public TableItemDecoration(Context context, @DrawableRes int drawableResource) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResource);
        mDivider = drawable;
    }

    private void drawDividerAbove(Canvas canvas, View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int left = view.getLeft();
        final int right = view.getRight();
        final int top = view.getTop() - params.topMargin;
        // The line grows upward from the item's top edge into the reserved space: top 100, margin
        // 0 and height 2 give y 98 to 100.
        final int bottom = top - mDivider.getIntrinsicHeight();
        mDivider.setBounds(left, bottom, right, top);
        mDivider.draw(canvas);
    }

    private void drawDividerBelow(Canvas canvas, View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int left = view.getLeft();
        final int right = view.getRight();
        final int top = view.getBottom() + params.bottomMargin;
        // Grows downward from the bottom margin: bottom 300, margin 4 and height 2 give y 304 to
        // 306.
        final int bottom = top + mDivider.getIntrinsicHeight();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(canvas);
    }

    private void drawDividerLeft(Canvas canvas, View viewLeft, View viewRight) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewLeft.getLayoutParams();
        final int top = viewLeft.getTop();
        final int bottom = viewRight.getBottom();
        final int left = viewLeft.getLeft() - params.leftMargin;
        // Starts at the left margin edge and extends right, so left 0 with thickness 2 covers x 0
        // to 2 over the item itself.
        final int right = left + mDivider.getIntrinsicHeight();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(canvas);
    }

    private void drawDividerRight(Canvas canvas, View startView, View endView) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) startView.getLayoutParams();
        final int top = startView.getTop();
        final int bottom = endView.getBottom();

        final int right = startView.getRight();
        // Extends left from startView's right edge, so the line lies inside that view.
        final int left = right - mDivider.getIntrinsicHeight();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(canvas);
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int dividerSize = mDivider.getIntrinsicHeight();
        final int position = parent.getChildAdapterPosition(view);
        // Only adapter positions 0 and 1 get space above; every item gets space below.
        if (position == 0 || position == 1) {
            outRect.top = dividerSize;
        }
        outRect.bottom = dividerSize;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            drawDividerBelow(c, childView);
            // Uses the child index, not the adapter position, so the first two attached views get
            // a line above.
            if (i == 0 || i == 1) {
                drawDividerAbove(c, childView);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int childCount = parent.getChildCount();
        // Nothing is drawn with one child or none. B is the second-to-last child, so with 6
        // children each vertical line ends at child 4's bottom.
        if (childCount > 1) {
            final View childViewA = parent.getChildAt(0);
            final View childViewB = parent.getChildAt(childCount - 2);
            drawDividerLeft(c, childViewA, childViewB);
            View childViewC = parent.getChildAt(1);
            // Right-edge lines are drawn for child 1 and then child 0.
            drawDividerRight(c, childViewC, childViewB);
            childViewC = parent.getChildAt(0);
            drawDividerRight(c, childViewC, childViewB);
        }
    }
}
