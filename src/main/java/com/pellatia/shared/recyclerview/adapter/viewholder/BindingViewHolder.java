package com.pellatia.shared.recyclerview.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.shared.viewmodel.BindingBaseViewModel;

/**
 * A view holder whose binding is created from the item layout view.
 */
public class BindingViewHolder<T extends ViewDataBinding, VM extends BindingBaseViewModel>
        extends RecyclerView.ViewHolder {

    // All derived from this class will use this instance of the binding and
    // to bind their data-bindings as well as to bind listeners to afford
    // easy binding experience
    public final T binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
        this.binding = DataBindingUtil.bind(itemView);
    }

    public BindingViewHolder(ViewGroup container, View itemView) {
        // With a container, the container becomes itemView while the binding is created from the
        // inner item view.
        super(container);
        this.binding = DataBindingUtil.bind(itemView);
    }

    /**
     * Called once by BindingRecyclerAdapter right after creation. It does nothing by default.
     */
    public void onCreated() {

    }

    /**
     * @param viewModel we can implement this method instead of binding {@link BindingRecyclerAdapter.OnItemClickListener} for the item
     * @return set true in order to indicate that the binding was done OR return false, this will tell the Adapter
     * that the binding is NOT IMPLEMENTED - which, in turn, will cause that model's onBind(binding) method to be called (see
     * BindingRecyclerAdapter for the implementation)
     */
    public boolean onBind(VM viewModel) {
        // The default of false makes BindingRecyclerAdapter fall back to the model's
        // onBind(binding).
        return false;
    }
}
