/*
 * Adapts BindingViewModel items to data-binding view holders, and lets each layout id, which is
 * the view type, map to its own holder class registered when an item is added. The base adapter
 * builds a holder by reflection from the class getViewHolderClass returns, and this class then
 * calls onCreated on it. On bind, the holder's onBind is tried first, the model's onBind is the
 * fallback, and pending bindings are flushed at the end.
 */
package com.pellatia.shared.recyclerview.adapter.databinding;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.shared.recyclerview.adapter.viewholder.BindingViewHolder;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * VM - model that will be bound to the view holder's binding.
 */
public class BindingRecyclerAdapter<VM extends BindingViewModel>
        extends RecyclerAdapter<VM, BindingViewHolder> {
    /**
     * Keyed by layout id, which is also the view type, so registering a second class for a layout
     * that is already mapped replaces it for every item using that layout.
     */
    private HashMap<Integer, Class> mViewComponentClassMap = new HashMap<>();

    private OnAdapterDetachedListener mListener;

    public BindingRecyclerAdapter() {
        super(BindingViewHolder.class);
    }

    public BindingRecyclerAdapter(ArrayList<VM> models) {
        super(BindingViewHolder.class, models);
    }

    public BindingRecyclerAdapter(@LayoutRes int itemContainerLayoutId) {
        super(BindingViewHolder.class, itemContainerLayoutId);
    }

    public BindingRecyclerAdapter(Class<BindingViewHolder> viewHolderClass) {
        super(viewHolderClass);
    }

    public BindingRecyclerAdapter(Class<BindingViewHolder> viewHolderClass, ArrayList<VM> items) {
        super(viewHolderClass, items);
    }

    public BindingRecyclerAdapter(Class<BindingViewHolder> viewHolderClass, @LayoutRes int itemContainerLayoutId) {
        super(viewHolderClass, itemContainerLayoutId);
    }

    public <VC extends BindingViewHolder> void add(VM model, Class<VC> vc) {
        super.add(model);
        mViewComponentClassMap.put(model.getLayoutId(), vc);
    }

    public <VC extends BindingViewHolder> void add(int i, VM model, Class<VC> vc) {
        super.add(i, model);
        mViewComponentClassMap.put(model.getLayoutId(), vc);
    }

    @Override
    protected Class<BindingViewHolder> getViewHolderClass(int viewType) {
        // Items added through the inherited add(model), or passed to a constructor, have no entry
        // here. They fall back to the class given at construction, which is BindingViewHolder for
        // the constructors that take none.
        return mViewComponentClassMap.containsKey(viewType)
                ? mViewComponentClassMap.get(viewType)
                : super.getViewHolderClass(viewType);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup viewGroup, @LayoutRes int layoutId) {
        BindingViewHolder holder = super.onCreateViewHolder(viewGroup, layoutId);
        // Runs once per new holder, after its constructor has bound the item view, and not on each
        // rebind.
        holder.onCreated();
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (mListener != null) {
            Log.i(mListener.getClass().getSimpleName(), "adapter detached");
            mListener.onAdapterDetached(recyclerView);
        }
    }

    /// Implementation of this method doesn't actually check the view type of the recycled ViewHolder
    /// because all the view holder points to the same data binding object anyway
    // We only need to pass the new model to the binding object to re-bind it
    @Override
    protected void populateViewHolder(BindingViewHolder viewHolder, VM model, int position) {
        ViewDataBinding binding = viewHolder.binding;

        // A true result means the holder set up the binding itself, so the model's onBind is
        // skipped.
        boolean onBindResult = viewHolder.onBind(model);
        if (!onBindResult) {
            model.onBind(binding);
        }

        // Flushes the binding now rather than on the next frame, so a recycled row shows the new
        // model's values before it is measured and drawn.
        if (binding.hasPendingBindings()) {
            binding.executePendingBindings();
        }
    }

    public void setOnAdapterDetachListener(OnAdapterDetachedListener listener) {
        mListener = listener;
    }

    public interface OnAdapterDetachedListener {
        void onAdapterDetached(RecyclerView recyclerView);
    }
}
