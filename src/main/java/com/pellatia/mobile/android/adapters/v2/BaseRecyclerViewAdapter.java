/*
 * Adapts a caller-owned list of items of type M for a RecyclerView and keeps a click listener that
 * subclasses pass to their rows. Each mutator changes the list first and then sends the matching
 * notify call, so the item count stays in step with the notifications.
 */
package com.pellatia.mobile.android.adapters.v2;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.adapters.v2.viewholders.base.BaseViewHolder;
import com.pellatia.mobile.android.adapters.v2.viewholders.base.IRecyclerViewClickListener;

import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<M, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * This is the caller's list, used as-is, so changes made outside the adapter also need a
     * notify call.
     */
    protected List<M> mData;
    protected IRecyclerViewClickListener<M> mListener;
    
    public BaseRecyclerViewAdapter(List<M> data, IRecyclerViewClickListener<M> listener) {
        this.mData = data;
        this.mListener = listener;
    }

    public void add(M object, int position) {
        mData.add(position, object);
        notifyItemInserted(position);
    }

    public void addAll(Collection<M> collection) {
        mData.addAll(collection);
        // The range start is computed after insertion. For example, 10 items plus 3 added gives 13
        // - 3 = 10, with a count of 3.
        notifyItemRangeInserted(mData.size() - collection.size(), collection.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Subclasses that use several row layouts override this method.
        return 0;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of failing.
        if (mData == null) {
            return 0;
        }

        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }
}
