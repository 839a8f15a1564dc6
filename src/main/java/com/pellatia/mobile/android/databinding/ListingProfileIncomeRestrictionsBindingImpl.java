/*
 * Concrete income-restrictions binding that turns its three variables into one recycler setup
 * call. Each setter stores its value, sets its own dirty bit under the object lock, notifies its
 * property id and requests a rebind. executeBindings then takes and clears the bits and passes the
 * current adapter, layout manager and decoration together to BindingAdapter.setUpRecyclerView. Bit
 * 0x8 is set only by invalidateAll, so nested scrolling is switched off on the first pass and
 * after each full invalidation, not on ordinary variable changes.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class ListingProfileIncomeRestrictionsBindingImpl extends ListingProfileIncomeRestrictionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lets the view-mapping step find text and text2 by id and store them in slots 2 and 3;
        // the root and the recycler are found through their binding tags in slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.text2, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListingProfileIncomeRestrictionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array, one slot for each index 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListingProfileIncomeRestrictionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, since none of the three variables is watched for changes.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags once the views have been mapped.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Queues a first pass that both disables nested scrolling and sets up the recycler with
        // whatever values are present, null included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is enough on its own because it falls inside
                // executeBindings' 0xf mask: 0x8 & 0x8 disables nested scrolling, and 0x8 & 0xf
                // also runs the recycler setup.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter notifies. An unknown id returns false and leaves the
        // binding unchanged, and a value of the wrong type throws ClassCastException.
        if (25 == variableId) {
            setDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter) variable);
        }
        else if (70 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.StaggeredGridLayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration Decoration) {
        this.mDecoration = Decoration;
        synchronized(this) {
            // Guarded by the same lock that executeBindings uses to read and clear the bits, so a
            // set made during a pass survives for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.StaggeredGridLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the bits and clears them at once; a setter that runs while the pass is
            // going marks fresh bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.ItemDecoration decoration = mDecoration;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter adapter = mAdapter;
        androidx.recyclerview.widget.StaggeredGridLayoutManager layoutManager = mLayoutManager;
        if ((dirtyFlags & 0x8L) != 0) {
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setSupportNestedScrolling(this.recyclerView, false);
        }
        // 0xf covers all four bits, so a change to any one variable re-applies all three at once.
        // Example: after only setAdapter, the bits are 0x2; 0x2 & 0x8 is 0, so nested scrolling is
        // skipped, while 0x2 & 0xf is nonzero, so setup runs with the new adapter and the current
        // layout manager and decoration.
        if ((dirtyFlags & 0xfL) != 0) {
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.recyclerView, adapter, layoutManager, decoration);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): decoration
        flag 1 (0x2L): adapter
        flag 2 (0x4L): layoutManager
        flag 3 (0x8L): null
    flag mapping end*/
}
