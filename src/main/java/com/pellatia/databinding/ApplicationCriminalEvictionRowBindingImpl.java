/*
 * Binds the five variables of the criminal and eviction row to its views. Each setter stores its
 * value, ORs in its own dirty bit under the lock, notifies property listeners and requests a
 * rebind. executeBindings takes and clears the bits in one locked step. If any bit is set, it
 * writes the title, record count and caution text and sets the visibility of the caution and the
 * state note. The constructor fills six view slots plus the root and calls invalidateAll, so the
 * first frame binds everything.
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
public class ApplicationCriminalEvictionRowBindingImpl extends ApplicationCriminalEvictionRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 6; each number must match the bindings index cast for that view in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_total_title, 1);
        sViewsWithIds.put(R.id.tv_total_records, 2);
        sViewsWithIds.put(R.id.tv_caution_message, 3);
        sViewsWithIds.put(R.id.text_nj_body, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at the start; the constructor's invalidateAll replaces them with the rebind
     * bit only.
     */
    private long mDirtyFlags = -1L;

    public ApplicationCriminalEvictionRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ApplicationCriminalEvictionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so that setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is bit 5, one above the five variable bits 0x1 to 0x10.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, since there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. False means the id is not a variable of this layout, and a
        // value of the wrong type fails at the cast.
        if (BR.model == variableId) {
            setModel((com.pellatia.onlineleasing.myapplications.ui.viewmodels.CriminalEvictionViewModel) variable);
        }
        else if (BR.totalTitle == variableId) {
            setTotalTitle((java.lang.String) variable);
        }
        else if (BR.totalRecords == variableId) {
            setTotalRecords((java.lang.String) variable);
        }
        else if (BR.cautionMessage == variableId) {
            setCautionMessage((java.lang.String) variable);
        }
        else if (BR.isStateNJ == variableId) {
            setIsStateNJ((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.CriminalEvictionViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set under the lock so the bit cannot slip between the read and the clear in
            // executeBindings; the other setters follow the same pattern with 0x2, 0x4, 0x8 and
            // 0x10.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setTotalTitle(@Nullable java.lang.String TotalTitle) {
        this.mTotalTitle = TotalTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.totalTitle);
        super.requestRebind();
    }

    public void setTotalRecords(@Nullable java.lang.String TotalRecords) {
        this.mTotalRecords = TotalRecords;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.totalRecords);
        super.requestRebind();
    }

    public void setCautionMessage(@Nullable java.lang.String CautionMessage) {
        this.mCautionMessage = CautionMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cautionMessage);
        super.requestRebind();
    }

    public void setIsStateNJ(@Nullable java.lang.Boolean IsStateNJ) {
        this.mIsStateNJ = IsStateNJ;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isStateNJ);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so field changes never trigger a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the clear happens inside the lock, a setter that runs during this pass sets
            // a fresh bit and schedules the next pass.
            mDirtyFlags = 0;
        }
        com.pellatia.onlineleasing.myapplications.ui.viewmodels.CriminalEvictionViewModel model = mModel;
        java.lang.String totalTitle = mTotalTitle;
        java.lang.String totalRecords = mTotalRecords;
        java.lang.String cautionMessage = mCautionMessage;
        java.lang.Boolean isStateNJ = mIsStateNJ;
        // 0x3f covers bits 0 to 5, so a change to any one variable, the model included, rewrites
        // all three texts and both visibilities; the tabs and recyclerView get nothing from this
        // pass.
        if ((dirtyFlags & 0x3fL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalTitle, totalTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalRecords, totalRecords);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCautionMessage, cautionMessage);
            // Null or "" hides the caution, while a single space is not empty and stays visible.
            this.tvCautionMessage.setVisibility(cautionMessage == null || cautionMessage.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
            // The short-circuit avoids unboxing null: null and FALSE both give GONE, and only TRUE
            // shows the note.
            this.textNjBody.setVisibility(isStateNJ != null && isStateNJ ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): totalTitle
        flag 2 (0x4L): totalRecords
        flag 3 (0x8L): cautionMessage
        flag 4 (0x10L): isStateNJ
        flag 5 (0x20L): null
    flag mapping end*/
}
