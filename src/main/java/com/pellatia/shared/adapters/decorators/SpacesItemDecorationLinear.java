package com.pellatia.shared.adapters.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Custom decoration for RecyclerView with a LinearLayoutManager.
 */

public class SpacesItemDecorationLinear extends RecyclerView.ItemDecoration {

  /**
   * Source retention means this is a lint check only. At runtime any other int reaches the default
   * branch, and the item gets no offsets.
   */
  @IntDef({HORIZONTAL_LIST,
      VERTICAL_LIST})
  @Retention(RetentionPolicy.SOURCE)
  @interface LinearOrientation {}

  public static final int HORIZONTAL_LIST = 0;
  public static final int VERTICAL_LIST = 1;

  private final int mOrientation;

  // Spaces to external boundaries
  private final int mSpaceFirstItemStart; // top or left
  private final int mSpaceLastItemEnd; // right or bottom

  private final int mSpaceBetweenItems;

  // inner spaces:
  private final int mMarginOnEdge1; // top or left
  private final int mMarginOnEdge2; // bottom or right

  /**
   * @param orientation HORIZONTAL_LIST, VERTICAL_LIST
   * @param spaceFirstItemStart space before the first list item (top or left).
   * @param spaceBetweenItems space placed after each item that is not the last one.
   * @param spaceLastItemEnd space after the last list item (bottom or right).
   * @param marginOnEdge1 side margin (top for horizontal lists, left for vertical lists).
   * @param marginOnEdge2 side margin (bottom for horizontal lists, right for vertical lists).
   */
  public SpacesItemDecorationLinear(@LinearOrientation int orientation, int spaceFirstItemStart,
      int spaceBetweenItems, int spaceLastItemEnd,
      int marginOnEdge1,
      int marginOnEdge2) {
    mOrientation = orientation;
    mSpaceFirstItemStart = spaceFirstItemStart;
    mSpaceLastItemEnd = spaceLastItemEnd;
    mSpaceBetweenItems = spaceBetweenItems;
    mMarginOnEdge1 = marginOnEdge1;
    mMarginOnEdge2 = marginOnEdge2;
  }

  /**
   * @param orientation HORIZONTAL_LIST, VERTICAL_LIST
   * @param spaceFirstItemStart space before the first list item (top or left).
   * @param spaceBetweenItems space placed after each item that is not the last one.
   * @param spaceLastItemEnd space after the last list item (bottom or right).
   */
  public SpacesItemDecorationLinear(@LinearOrientation int orientation, int spaceFirstItemStart,
      int spaceBetweenItems, int spaceLastItemEnd) {
    // Side margins default to 0, so items sit flush with the list's cross-axis edges.
    this(orientation, spaceFirstItemStart, spaceBetweenItems, spaceLastItemEnd, 0, 0);
  }

  /**
   * @param orientation HORIZONTAL_LIST, VERTICAL_LIST
   * @param space space to place between items (same space also for outer boundaries and side margins).
   */
  public SpacesItemDecorationLinear(@LinearOrientation int orientation, int space) {
    // One value is used everywhere. With space 8, there is 8 before the first item, 8 between
    // items, 8 after the last and 8 on both sides.
    this(orientation, space, space, space, space, space);
  }

  /**
   * Each gap is filled only by the earlier item's trailing side, so spaces between items are never
   * doubled. A list of one item gets both the start space and the end space.
   */
  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {

    switch (mOrientation) {
      case HORIZONTAL_LIST:
        // Add left padding only for the first item & right end padding only for the last item
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.left = mSpaceFirstItemStart;
        }
        outRect.top = mMarginOnEdge1;
        outRect.bottom = mMarginOnEdge2;

        // An adapter must be attached here. The last position is count - 1, so with 5 items,
        // position 4 gets mSpaceLastItemEnd and positions 0 to 3 get mSpaceBetweenItems.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
          outRect.right = mSpaceLastItemEnd;
        } else {
          outRect.right = mSpaceBetweenItems;
        }
        break;
      case VERTICAL_LIST:
        // Add top padding only for the first item &  bottom padding only for the last item
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = mSpaceFirstItemStart;
        }

        outRect.left = mMarginOnEdge1;
        outRect.right = mMarginOnEdge2;

        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
          outRect.bottom = mSpaceLastItemEnd;
        } else {
          outRect.bottom = mSpaceBetweenItems;
        }
        break;
      default:
        break;
    }
  }
}
