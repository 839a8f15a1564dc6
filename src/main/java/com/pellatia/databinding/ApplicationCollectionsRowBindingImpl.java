/*
 * Implements the collections row binding. It maps the root LinearLayout and three child views,
 * records which of four inputs changed in bits 0x1 to 0x8 plus a full-rebind bit 0x10, and on each
 * binding pass writes the title and value texts and picks the value's colour. Each setter stores
 * its input, sets its bit under the instance lock, notifies listeners for that property and
 * requests a rebind, and setVariable routes a BR id to the matching setter. executeBindings takes
 * and clears all bits at once, and because its mask covers every bit, it refreshes all three view
 * properties whichever input changed.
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
public class ApplicationCollectionsRowBindingImpl extends ApplicationCollectionsRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        // Slots 1 to 3 follow the order in which the private constructor casts them: title, list,
        // value.
        sViewsWithIds.put(R.id.tv_value, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 leaves every bit pending until invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public ApplicationCollectionsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 entries: the root in slot 0 plus the three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ApplicationCollectionsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit after the four input bits, so it never collides with a setter's
                // bit.
                mDirtyFlags = 0x10L;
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
        // Each branch casts without checking, so a value of the wrong type throws
        // ClassCastException, and an unknown id falls through to false.
        if (BR.fieldTitle == variableId) {
            setFieldTitle((java.lang.String) variable);
        }
        else if (BR.fieldValue == variableId) {
            setFieldValue((java.lang.String) variable);
        }
        else if (BR.isAlert == variableId) {
            setIsAlert((java.lang.Boolean) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.pellatia.onlineleasing.myapplications.ui.viewmodels.CollectionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFieldTitle(@Nullable java.lang.String FieldTitle) {
        this.mFieldTitle = FieldTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fieldTitle);
        super.requestRebind();
    }

    public void setFieldValue(@Nullable java.lang.String FieldValue) {
        this.mFieldValue = FieldValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fieldValue);
        super.requestRebind();
    }

    public void setIsAlert(@Nullable java.lang.Boolean IsAlert) {
        this.mIsAlert = IsAlert;
        synchronized(this) {
            // Marks only the alert bit, but the pass mask includes it, so the colour is picked
            // again together with both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAlert);
        super.requestRebind();
    }

    public void setModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.CollectionsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model's bit also lies inside the pass mask, so setting the model rewrites the
            // title, value and colour even though none of them reads the model.
            mDirtyFlags |= 0x8L;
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits together means a setter that runs during the pass
            // triggers a fresh pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String fieldTitle = mFieldTitle;
        java.lang.String fieldValue = mFieldValue;
        java.lang.Boolean isAlert = mIsAlert;
        com.pellatia.onlineleasing.myapplications.ui.viewmodels.CollectionsViewModel model = mModel;
        // 0x1f covers bits 0x1 through 0x10. For example, setIsAlert alone leaves 0x4, and 0x4 &
        // 0x1f = 4, so all three writes below run.
        if ((dirtyFlags & 0x1fL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, fieldTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, fieldValue);
            // Null and false both take the title's current colour, and only true gives red.
            // Because the title's colour is read at this moment, the value follows whatever colour
            // the title has when the pass runs; a later change to the title's colour reaches the
            // value only on a later pass.
            this.tvValue.setTextColor(isAlert != null && isAlert ? android.graphics.Color.RED : this.tvTitle.getCurrentTextColor());
        }
    }
    /* flag mapping
        flag 0 (0x1L): fieldTitle
        flag 1 (0x2L): fieldValue
        flag 2 (0x4L): isAlert
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
