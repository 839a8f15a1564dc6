package com.pellatia.shared.recyclerview.itemdecoration;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * DividerItemDecoration is a {@link RecyclerView.ItemDecoration} that can be used as a divider
 * between items of a {@link LinearLayoutManager}. It supports
 * both {@link #HORIZONTAL_LIST} and {@link #VERTICAL_LIST} orientation
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * These equal LinearLayoutManager's constants, so the layout manager's orientation value can be
   * passed in directly.
   */
  public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
  public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

  private final int[] ATTRS = new int[]{android.R.attr.listDivider};

  private Drawable mDivider;

  private int mOrientation;

  /**
   * Default divider will be used
   */
  public DividerItemDecoration(Context context, int orientation) {
    final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
    // This is null when the theme defines no listDivider; the platform's dark horizontal divider
    // is used instead.
    mDivider = styledAttributes.getDrawable(0);
    if(mDivider == null) {
      Resources res = context.getResources();
      Drawable placeHolder = ResourcesCompat.getDrawable(res, android.R.drawable.divider_horizontal_dark, null);
      mDivider = DrawableCompat.wrap(placeHolder);
    }
    // The TypedArray is released once the drawable has been read, and must not be used after this.
    styledAttributes.recycle();
    setOrientation(orientation);
  }

  /**
   * Custom divider will be used
   */
  public DividerItemDecoration(Context context, int orientation, int resId) {
    Resources res = context.getResources();
    Drawable placeHolder = ResourcesCompat.getDrawable(res, resId, null);
    mDivider = DrawableCompat.wrap(placeHolder);
    setOrientation(orientation);
  }

  /**
   * Draw the top of first item in the list, usually this is not needed, therefore
   * returning false is fine, if you need to draw the top, then implement this method
   * to return true.
   *
   * @return  true if you need to draw the top of first item in the list else false
   */
  protected boolean drawFirstItemTop() {
    return false;
  }

  /**
   * Draws vertical divider for the list.
   * @param c canvas to draw on
   * @param parent RecyclerView
   */
  public void drawHorizontal(Canvas c, RecyclerView parent) {
    int top = parent.getPaddingTop();
    int bottom = parent.getHeight() - parent.getPaddingBottom();

    // Every attached child gets a divider, except the last adapter item unless drawLastItem() returns true.
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // The divider begins past the child's right margin and follows its translation, so it moves
      // with animated items.
      final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
      // The thickness comes from widthVertical(), not from the drawable's intrinsic width.
      // leftMargin() trims only the left edge.
      final int right = left + widthVertical();
      mDivider.setBounds(left + leftMargin(), top, right, bottom);
      if (parent.getChildAdapterPosition(child) != parent.getAdapter().getItemCount() - 1 || drawLastItem()) {
        mDivider.draw(c);
      }

      if(i == 0 && drawFirstItemTop()) {
        // Adds a 1 px line from y 0 to y 1 when drawFirstItemTop() returns true.
        mDivider.setBounds(left + leftMargin(), 0, right, 1);
        mDivider.draw(c);
      }
    }
  }

  protected boolean drawLastItem() {
    return false;
  }

  /**
   *  Draws horizontal divider for the list
   * @param c canvas to draw on
   * @param parent RecyclerView
   */
  public void drawVertical(Canvas c, RecyclerView parent) {
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    // Every attached child gets a divider, except the last adapter item unless drawLastItem() returns true.
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // The divider begins below the bottom margin and follows translationY, so it moves with
      // animated items.
      final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
      // The drawn thickness comes from height(), 1 px by default, while getItemOffsets reserves
      // the drawable's intrinsic height.
      final int bottom = top + height();
      mDivider.setBounds(left + leftMargin(), top, right - rightMargin(), bottom);
      if (parent.getChildAdapterPosition(child) != parent.getAdapter().getItemCount() - 1 || drawLastItem()) {
        mDivider.draw(c);
      }

      if(i == 0 && drawFirstItemTop()) {
        mDivider.setBounds(left + leftMargin(), 0, right - rightMargin(), 1);
        mDivider.draw(c);
      }
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // "Last" means the last adapter position. That item gets no offset unless drawLastItem()
    // returns true.
    boolean last = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    if (!last || (last && drawLastItem())) {
      if (mOrientation == VERTICAL_LIST) {
        final int bottom = mDivider.getIntrinsicHeight();
        outRect.set(0, 0, 0, bottom);
      } else {
        final int right = mDivider.getIntrinsicWidth();
        outRect.set(0, 0, right, 0);
      }
    }
  }

  /**
   * @return height of the divider drawn between items of a vertical list
   */
  protected int height() {
    return 1;
  }

  protected int leftMargin() {
    return 0;
  }

  /**
   * Redirects the draw call to {@link #drawVertical(Canvas, RecyclerView)} for {@link #VERTICAL_LIST}
   * and {@link #drawHorizontal(Canvas, RecyclerView)} for {@link #HORIZONTAL_LIST}
   */
  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // Any value other than VERTICAL_LIST draws horizontally; setOrientation admits only these two
    // values.
    if (mOrientation == VERTICAL_LIST) {
      drawVertical(c, parent);
    } else {
      drawHorizontal(c, parent);
    }
  }

  protected int rightMargin() {
    return 0;
  }

  public void setOrientation(int orientation) {
    if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
      throw new IllegalArgumentException("invalid orientation");
    }
    mOrientation = orientation;
  }

  /**
   * @return width of the divider drawn between items of a horizontal list
   */
  protected int widthVertical() {
    return 1;
  }

}
