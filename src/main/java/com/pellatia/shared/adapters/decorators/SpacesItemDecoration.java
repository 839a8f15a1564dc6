/*
 * Supplies per-item gaps to a RecyclerView from one space value, a layout mode and four side
 * flags. Both constructors store the space and flags, then pass the mode through setOrientation,
 * which rejects anything other than 0, 1 or 2. getItemOffsets reads this state for each item. In
 * horizontal-list mode only adapter position 0 gets a left gap, and in vertical-list mode only
 * position 0 gets a top gap. In grid mode every enabled side of every item gets the space.
 */
package com.pellatia.shared.adapters.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decoration that places spaces between items in a RecyclerView.
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

  public static final int HORIZONTAL_LIST = 0;

  public static final int VERTICAL_LIST = 1;

  public static final int GRID = 2;

  /**
   * Written unchanged into each enabled side of outRect, which RecyclerView reads as pixels.
   */
  private int mSpace;

  private int mOrientation;

  /**
   * A false flag leaves that side of outRect as it was passed in.
   */
  boolean mSpaceLeft;
  boolean mSpaceRight;
  boolean mSpaceBottom;
  boolean mSpaceTop;

  /**
   * Enables all four sides.
   */
  public SpacesItemDecoration(int space, int orientation) {
    mSpace = space;
    mSpaceLeft = true;
    mSpaceRight = true;
    mSpaceBottom = true;
    mSpaceTop = true;
    setOrientation(orientation);
  }

  public SpacesItemDecoration(int space, int orientation, boolean top, boolean bottom, boolean left,
      boolean right) {
    mSpace = space;
    mSpaceLeft = left;
    mSpaceRight = right;
    mSpaceBottom = bottom;
    mSpaceTop = top;
    setOrientation(orientation);
  }

  /**
   * Example with space 8 in HORIZONTAL_LIST and all flags true: item 0 gets left 8 and right 8,
   * and item 1 gets left 0 and right 8. The gap between neighbours is therefore 8, not 16.
   */
  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    switch (mOrientation) {
      case HORIZONTAL_LIST:
        if (mSpaceBottom) {
          outRect.bottom = mSpace;
        }
        if (mSpaceTop) {
          outRect.top = mSpace;
        }
        if (mSpaceRight) {
          outRect.right = mSpace;
        }
        if (mSpaceLeft) {
          // Add left padding only for the first item to avoid double space between items
          if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = mSpace;
          }
        }
        break;
      case VERTICAL_LIST:
        if (mSpaceLeft) {
          outRect.left = mSpace;
        }
        if (mSpaceRight) {
          outRect.right = mSpace;
        }
        if (mSpaceBottom) {
          outRect.bottom = mSpace;
        }
        if (mSpaceTop) {
          // Add top margin only for the first item to avoid double space between items
          if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mSpace;
          }
        }
        break;
      // Grid cells each add the space on every enabled side, so two neighbouring cells sit 2×space
      // apart while the outer edges get 1×space.
      case GRID:
        if (mSpaceBottom) {
          outRect.bottom = mSpace;
        }
        if (mSpaceTop) {
          outRect.top = mSpace;
        }
        if (mSpaceRight) {
          outRect.right = mSpace;
        }
        if (mSpaceLeft) {
          outRect.left = mSpace;
        }
        break;
      default:
        break;
    }
  }

  /**
   * The exception is thrown before the field is assigned, so an invalid value leaves the previous
   * mode in effect.
   */
  public void setOrientation(int orientation) {
    if (orientation != HORIZONTAL_LIST
        && orientation != VERTICAL_LIST
        && orientation != GRID) {
      throw new IllegalArgumentException("invalid orientation");
    }
    mOrientation = orientation;
  }
}
