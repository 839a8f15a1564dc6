/*
 * Base for view models that show their items in a grid. It owns an adapter of DataPointViewModel
 * items and a GridLayoutManager, and exposes both as bindable properties. Subclasses give the span
 * count and may change the orientation or the span width of each item. The span lookup asks the
 * adapter for each position's view type, treats it as a layout id, and maps it through
 * getSpanSizeForViewType.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import androidx.annotation.LayoutRes;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.feature.listingprofile.viewmodels.unitbreakdown.DataPointViewModel;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.viewmodel.BindingViewModel;

public abstract class GridViewModel<T extends ViewDataBinding> extends BindingViewModel<T> {

    private final BindingRecyclerAdapter<DataPointViewModel> mData;
    private final GridLayoutManager mManager;

    protected GridViewModel() {
        mData = new BindingRecyclerAdapter<>();
        // getSpanCount and getOrientation run here, inside the base constructor, before subclass
        // field initializers; the layout is never reversed.
        mManager = new GridLayoutManager(null, getSpanCount(), getOrientation(), getIsReversedLayout());

        GridViewModel<T>.SpanSizeLookup lookup = createSpanSizeLookup();
        mManager.setSpanSizeLookup(lookup);
    }

    protected abstract int getSpanCount();

    protected int getOrientation() {
        return GridLayoutManager.VERTICAL;
    }

    private boolean getIsReversedLayout(){
        return false;
    }

    /**
     * By default every item takes one span; an override can, for example, make a layout id fill
     * the whole row by returning the span count.
     */
    protected int getSpanSizeForViewType(@LayoutRes int layoutId) {
        return 1;
    }

    private GridViewModel<T>.SpanSizeLookup createSpanSizeLookup() {
        return new SpanSizeLookup(this, mData);
    }

    private class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private final RecyclerView.Adapter adapter;
        private final GridViewModel viewModel;

        SpanSizeLookup(GridViewModel model, RecyclerView.Adapter adapter) {
            viewModel = model;
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            @LayoutRes int layoutId = adapter.getItemViewType(position);
            return viewModel.getSpanSizeForViewType(layoutId);
        }
    }

    @Bindable
    public GridLayoutManager getLayoutManager() {
        return mManager;
    }

    @Bindable
    public BindingRecyclerAdapter<DataPointViewModel> getAdapter() {
        return mData;
    }

}
