/*
 * Lets a photo row be dragged up, down, left or right and dropped on another row, asking the
 * adapter's canMove about both the dragged row and the drop target, and hands each accepted step
 * to the adapter's move. Long-press dragging and swiping are both off, so a drag starts only when
 * ItemTouchHelper.startDrag is called for a row.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves a photo to where it is dragged, from its drag handle.
 */
public class PhotoTouchCallback extends ItemTouchHelper.Callback {

    private final BasePhotosAdapter adapter;

    public PhotoTouchCallback(BasePhotosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning no flags means this row cannot be picked up at all.
        if (!adapter.canMove(viewHolder.getBindingAdapterPosition())) {
            return 0;
        }
        // All four directions are allowed because the same callback also serves the grid of
        // photos.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so swiping never starts and onSwiped has nothing to do.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                          @NonNull RecyclerView.ViewHolder to) {
        // The target is checked too, so in the grid nothing can be dropped onto the "add a photo"
        // cell; returning false leaves the dragged row where it was.
        if (!adapter.canMove(to.getBindingAdapterPosition())) {
            return false;
        }
        adapter.move(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
