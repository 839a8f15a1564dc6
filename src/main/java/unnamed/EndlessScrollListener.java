package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list is scrolled to its last row. One page is asked for at a
 * time: finish() allows the next, reset() starts again from the first page.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private boolean waiting;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int nextPage);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (waiting || dy <= 0) {
            return;
        }
        int last = layoutManager.findLastVisibleItemPosition();
        if (last >= layoutManager.getItemCount() - 1) {
            waiting = true;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public void finish() {
        waiting = false;
    }

    public void reset() {
        currentPage = 1;
        waiting = false;
    }
}
