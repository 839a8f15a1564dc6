package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Margins around the cards of a list: the first card gets the leading margin before it, every
 * card the item margin around it, and the last one the trailing margin after it (in pixels).
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int leadingMargin;
    private final int itemMargin;
    private final int trailingMargin;

    public MarginDecoration(int orientation, int leadingMargin, int itemMargin, int trailingMargin) {
        this.orientation = orientation;
        this.leadingMargin = leadingMargin;
        this.itemMargin = itemMargin;
        this.trailingMargin = trailingMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.set(itemMargin, itemMargin, itemMargin, itemMargin);
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (position == 0) outRect.top += leadingMargin;
            if (position == count - 1) outRect.bottom += trailingMargin;
        } else {
            if (position == 0) outRect.left += leadingMargin;
            if (position == count - 1) outRect.right += trailingMargin;
        }
    }
}
