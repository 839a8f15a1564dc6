/*
 * Binds a view model to a layout holding a RecyclerView and a Space. The view model arrives
 * through setVariable or setViewModel and is registered in observed slot 0. Its change events set
 * bits in mDirtyFlags. executeBindings then consumes those bits: it pushes the adapter and layout
 * manager into the recycler, hides the recycler and spacer when the adapter is empty, and, after
 * invalidateAll, turns off nested scrolling. All reads and writes of mDirtyFlags happen under
 * synchronized(this).
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.feature.listingprofile.viewmodels.GridViewModel;

public class ItemTier2UnitBreakdownBindingImpl extends ItemTier2UnitBreakdownBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.legacy.widget.Space mboundView2;

    public ItemTier2UnitBreakdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into an array, and the private constructor reads
        // indexes 0 to 2 of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTier2UnitBreakdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed slot, 0, used by
        // updateRegistration and onFieldChange. bindings[1] becomes gridRecycler.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.gridRecycler.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.legacy.widget.Space) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first binding pass sets up all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only 0x8 is set. It still falls in both masks used
                // by executeBindings (0x8 & 0xb = 0x8), so that pass redoes visibility, recycler
                // setup and the one-time nested-scrolling call.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this returns true until the first binding pass
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 145 is the only variable this layout accepts. Any other id returns false and stores
        // nothing.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.unitbreakdown.UnitBreakdownCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.unitbreakdown.UnitBreakdownCardViewModel ViewModel) {
        // Moves slot 0's change observer from the previous view model to this one. A null argument
        // leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.unitbreakdown.UnitBreakdownCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.unitbreakdown.UnitBreakdownCardViewModel ViewModel
, int fieldId) {
        // Field 0 marks the whole view model (0x1), field 1 marks the adapter (0x2) and field 70
        // marks 0x4. Returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means changes that arrive during
            // binding set fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pellatia.shared.recyclerview.adapter.databinding.RecyclerAdapter adapterViewModel = null;
        GridViewModel viewModel = mViewModel;
        boolean isEmptyAdapterViewModel = false;
        int viewModelAdapterIsEmptyViewGoneViewVisible = 0;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null view model, the adapter and layout manager stay null and isEmpty
                // stays false, so the views are shown.
                if (viewModel != null) {
                    // read viewModel.adapter
                    adapterViewModel = viewModel.getAdapter();
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.getLayoutManager();
                }


                // 0xb covers bits 0x1, 0x2 and 0x8 but not 0x4. With flags equal to 0x4,
                // visibility is skipped, yet setUpRecyclerView still runs because 0x4 & 0xf is
                // non-zero.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (adapterViewModel != null) {
                            // read viewModel.adapter.isEmpty
                            isEmptyAdapterViewModel = adapterViewModel.isEmpty();
                        }
                    if((dirtyFlags & 0xbL) != 0) {
                        if(isEmptyAdapterViewModel) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.adapter.isEmpty ? View.GONE : View.VISIBLE
                        viewModelAdapterIsEmptyViewGoneViewVisible = ((isEmptyAdapterViewModel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // The recycler and the spacer always share one visibility, GONE when the adapter
                // is empty and VISIBLE otherwise.
                this.gridRecycler.setVisibility(viewModelAdapterIsEmptyViewGoneViewVisible);
                this.mboundView2.setVisibility(viewModelAdapterIsEmptyViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on passes that follow invalidateAll, because only that method sets 0x8.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setSupportNestedScrolling(this.gridRecycler, false);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs when any of bits 0 to 3 is set and passes null as the last argument.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.gridRecycler, adapterViewModel, viewModelLayoutManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.adapter
        flag 2 (0x4L): viewModel.isEmpty
        flag 3 (0x8L): null
    flag mapping end*/
}
