/*
 * Connects the tabs row layout to a TabsViewModel held in the model variable. The constructor
 * finds the title, the tab layout and the list by id through mapBindings, tags the root and marks
 * a full rebind. setModel and invalidateAll only set dirty bits under the object lock and request
 * a rebind. executeBindings then takes and clears those bits in one locked step.
 */
package com.pellatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.BR;
import com.pellatia.R;

/**
 * Written in the style of the generated bindings: every view with an id gets a slot (the root is
 * slot 0); each variable has a dirty bit, the last bit marks a full rebind.
 */
public class ApplicationTabsRowBindingImpl extends ApplicationTabsRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        // Slots 1 to 3 must match the order of the views passed to the superclass constructor.
        // Slot 0 is the root LinearLayout, which gives the array size of 4.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits start set, so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ApplicationTabsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ApplicationTabsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model id is recognised, and any other id returns false. A value that is not a
        // TabsViewModel fails the cast with a ClassCastException.
        if (BR.model == variableId) {
            setModel((com.pellatia.onlineleasing.myapplications.ui.viewmodels.TabsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.TabsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one synchronized block. A setModel that arrives
            // during the pass therefore sets its bit again and triggers a later pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pellatia.onlineleasing.myapplications.ui.viewmodels.TabsViewModel model = mModel;
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
