package com.pellatia.mobile.android.adapters.v2.viewholders.base;

/**
 * Generic click listener for RecyclerView cells
 */
public interface IRecyclerViewClickListener<T> {
    /**
     * clickType tells which control was hit, for example ResultListViewHolder.CLICK_TYPE_CALL.
     */
    void onCellTapped(int position, T item, int clickType);
}
