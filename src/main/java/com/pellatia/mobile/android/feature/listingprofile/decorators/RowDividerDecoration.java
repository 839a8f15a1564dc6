/*
 * Draws a divider drawable across the rows of a RecyclerView, inset on both sides by a padding.
 * onDrawOver recomputes the horizontal bounds from the parent width on each pass. It then draws a
 * divider under every visible child except the last, plus optional ones above the first child and
 * below the last. getItemOffsets reserves the divider's height beneath the final adapter item.
 */
package com.pellatia.mobile.android.feature.listingprofile.decorators;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;

public class RowDividerDecoration extends RecyclerView.ItemDecoration {

  private final Drawable mDivider = ContextCompat.getDrawable(ApartmentsApp.getContext(), R.drawable.line_divider);

  private int mLeft;
  private int mRight;
  private int mPadding = 0;
  /**
   * By default no divider is drawn above the first child, and one is drawn below the last.
   */
  private boolean mDecorateAboveFirstItem = false;
  private boolean mDecorateBelowLastItem = true;

  public RowDividerDecoration() {
  }

  public RowDividerDecoration(boolean decorateAboveFirstItem, boolean decorateBelowLastItem) {
    this();
    this.mDecorateAboveFirstItem = decorateAboveFirstItem;
    this.mDecorateBelowLastItem = decorateBelowLastItem;
  }

  public RowDividerDecoration(int padding) {
    this();
    this.mPadding = padding;
  }

  private void drawDividerAbove(Canvas c, View child) {
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    final int top = child.getTop() + params.topMargin;
    final int bottom = top + mDivider.getIntrinsicHeight();
    mDivider.setBounds(mLeft, top, mRight, bottom);
    mDivider.draw(c);
  }

  private void drawDividerBelow(Canvas c, View child) {
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    // The divider's top sits at the child's bottom plus its bottom margin, and it spans the
    // drawable's intrinsic height.
    final int top = child.getBottom() + params.bottomMargin;
    final int bottom = top + mDivider.getIntrinsicHeight();
    mDivider.setBounds(mLeft, top, mRight, bottom);
    mDivider.draw(c);
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    // This check uses the adapter position, so space is added only under the item at itemCount - 1
    // whatever the flags say, while the draw loop works on visible child indices.
    if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
      outRect.bottom = mDivider.getIntrinsicHeight();
    }
  }

  @Override
  public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    mLeft = mPadding;
    // The inset is symmetric: a width of 1080 with padding 16 gives bounds from 16 to 1064.
    mRight = parent.getWidth() - mLeft;

    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (i == 0 && mDecorateAboveFirstItem) {
        drawDividerAbove(c, child);
      }
      if (i != parent.getChildCount() - 1) {
        drawDividerBelow(c, child);
      }
      if (i == parent.getChildCount() - 1 && mDecorateBelowLastItem) {
        drawDividerBelow(c, child);
      }
    }
  }
}
